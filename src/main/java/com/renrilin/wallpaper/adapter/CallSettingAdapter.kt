/*
 * A RecyclerView adapter that lists CallItem titles and highlights the selected ones. setItems
 * replaces the list, selectById updates the selection flags, and bindItem picks each row's
 * background from its item's flag. Clicks report the item's itemId, not its position, to a
 * listener set by the caller. Every change triggers a full notifyDataSetChanged refresh.
 */
package com.renrilin.wallpaper.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.wallpaper.R
import unnamed.StringDecoder

class CallSettingAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setItems copies references into this list, so later changes to the caller's list are not
     * seen here, but the CallItem objects are shared and selectById changes them in place.
     */
    private val items = mutableListOf<CallItem>()
    /**
     * Null until setItemClickListener is called; until then, taps on rows do nothing.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    /**
     * mIsSelected is mutable so selection can change without rebuilding the items.
     */
    data class CallItem(val itemId: Int, val title: String, var mIsSelected: Boolean)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<CallItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    /**
     * 设置项目点击监听器
     * @param listener 点击监听器
     */
    fun setItemClickListener(listener: (Int) -> Unit) {
        // Each holder receives the listener when it is bound, so rows bound before this call keep
        // the old listener until they are bound again.
        itemClickListener = listener
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectById(itemId: Int) {
        // Every flag is cleared, then matching ones are set: with ids 1, 2, 3, selectById(2)
        // highlights only the second row. An unknown id leaves none selected, and duplicate ids
        // are all selected.
        items.forEach {
            it.mIsSelected = false
            if (itemId == it.itemId) {
                it.mIsSelected = true
            }
        }
        // A full refresh makes every visible row run bindItem again and pick up its new
        // background.
        notifyDataSetChanged()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCallViewHolder(parent, viewType)
    }

    private fun createCallViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_call_layout, parent, false)
        val holder = CallViewHolder(itemView)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates a CallViewHolder for every viewType.
        bindItem(holder as CallViewHolder, position)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    private fun bindItem(holder: CallViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
        // This looks up the same tv_charge view that the holder already keeps as chargeText.
        val chargeText = holder.itemView.findViewById<TextView>(R.id.tv_charge)
        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if (items[position].mIsSelected) {
            chargeText.background = ContextCompat.getDrawable(mContext, R.drawable.bg_239eff_cnr_15)
        } else {
            chargeText.background = ContextCompat.getDrawable(mContext, R.drawable.bg_f8f8fa_cnr_15)
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))

        }
    }

    override fun getItemCount(): Int {
        val size = items.size
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""))
        }
        return size
    }

    class CallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        private val chargeText: TextView = itemView.findViewById(R.id.tv_charge)

        fun bind(item: CallItem, itemClickListener: ((Int) -> Unit)?) {
            chargeText.text = item.title
            // The click handler is replaced on each bind, so a recycled view reports the itemId of
            // the item it now shows.
            itemView.setOnClickListener {
                itemClickListener?.invoke(item.itemId)
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""))
            }
        }
    }
}
