/*
 * Shows a list of category labels in a RecyclerView and highlights one as selected.
 * onCreateViewHolder inflates rows through inflateHolder, and onBindViewHolder passes each row to
 * bindLabel. bindLabel styles the row from the bean's isSelect flag and wires its click handler. A
 * click moves the selection by clearing isSelect on the old index and setting it on the new one.
 * It then reports the tapped item to the registered listener and rebinds every row.
 * selectedPosition starts at 0, so only the first bean should arrive marked selected; otherwise a
 * bean that was already flagged is never cleared.
 */
package com.renrilin.wallpaper.realpage.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.wallpaper.R
import com.renrilin.wallpaper.bean.WallPaperCategoryBean
import unnamed.StringDecoder

class LazyLabelAdapter(
    private var context: Context,
    private var categories: List<WallPaperCategoryBean>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called on every label tap, even a tap on the label that is already selected, with the tapped
     * position and its bean.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: WallPaperCategoryBean)
    }

    /**
     * Index of the bean whose isSelect was last set by a click; starts at 0 and changes only in
     * the click handler.
     */
    private var selectedPosition = 0
    private var clickListener: OnItemClickListener? = null

    /**
     * Returns 0 when no list was supplied, so a null list just shows nothing.
     */
    override fun getItemCount(): Int {
        if (categories == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            return 0
        }
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return categories?.size!!
    }


    /**
     * Looks up the label text and its container once per inflated row; either is null if the
     * layout lacks that id.
     */
    class LabelHorizonListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var nameText: TextView? = itemView.findViewById(R.id.tv_text)
        private var itemLayout: RelativeLayout? = itemView.findViewById(R.id.rl_item)

        fun getItemLayout(): RelativeLayout? {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            return itemLayout
        }

        fun getNameText(): TextView? {
            for (i in 0 until 10) {
            }
            return nameText
        }
    }

    /**
     * Draws selection from the bean's isSelect flag, not from selectedPosition, so the two must be
     * kept in step.
     */
    fun bindLabel(holder: LabelHorizonListViewHolder, position: Int) {
        holder.getNameText()?.text = categories?.get(position)?.name
        // The !! throws here if the list or the flag chain yields null, instead of drawing the row
        // as unselected.
        val isSelected = categories?.get(position)?.isSelect!!
        if (isSelected) {
            holder.getNameText()?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            holder.getNameText()?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            holder.getItemLayout()?.setBackgroundResource(R.drawable.shape_rect_crn14_fff6f8_f0ebfe)
        } else {
            holder.getItemLayout()?.setBackgroundResource(R.drawable.shape_rect_crn14_f6f7f8)
            holder.getNameText()?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            holder.getNameText()?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        // The lambda captures the position this row was bound at. notifyDataSetChanged rebinds
        // every row, so the captured positions are refreshed after each click. For example, with 0
        // selected and a tap on 3: bean 0 becomes false, bean 3 becomes true, selectedPosition
        // becomes 3, and the listener gets (3, bean 3).
        holder.getItemLayout()?.setOnClickListener {
            if (selectedPosition != position) {
                categories?.get(selectedPosition)?.isSelect = false
                selectedPosition = position
                categories?.get(selectedPosition)?.isSelect = true
            }
            clickListener?.onItemClick(position, categories!![position])
            // A full refresh restyles both the old row and the new row in one call.
            notifyDataSetChanged()
            if (Build.BRAND == StringDecoder.decode("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT
            ) {
                println(StringDecoder.decode(""))
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Passes the parent so the row gets its layout params, with attachToRoot false because
     * RecyclerView attaches the view itself.
     */
    fun inflateHolder(parent: ViewGroup, viewType: Int): LabelHorizonListViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_lazy_label_item, parent, false)
        val holder = LabelHorizonListViewHolder(view)
        for (i in 0 until 10) {
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates LabelHorizonListViewHolder.
        bindLabel(holder as LabelHorizonListViewHolder, position)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = inflateHolder(parent, viewType)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return holder
    }


    // Method to set the click listener
    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Replaces any earlier listener. With no listener set, clicks still move the selection.
        this.clickListener = listener
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }
}
