/*
 * Binds wallpaper records into a RecyclerView and picks an ad holder or a wallpaper holder for
 * each record by its isAdType flag. Both holders use one row layout. onBindViewHolder toggles that
 * layout's views and loads images through Glide tied to the fragment. onViewRecycled clears the
 * wallpaper image and the ad container before a row is reused. Taps on a wallpaper image go to the
 * listener with the bound position and are reported to SensorsDataAutoTrackHelper.
 */
package com.renrilin.wallpaper.realpage.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.wallpaper.R
import com.renrilin.wallpaper.bean.WallPaperSourceBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xiang.yun.component.views.RoundImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LazyHomeListAdapter(
    fragment: Fragment,
    activity: Activity,
    list: ArrayList<WallPaperSourceBean.RecordsBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val fragment: Fragment
    /**
     * Taken from the fragment in init, so the fragment must already be attached when the adapter
     * is built. requireContext throws otherwise.
     */
    private var context: Context
    /**
     * These codes are returned by getItemViewType and read back in onCreateViewHolder: 1 picks
     * LazyPaperViewHolder and 2 picks WallPaperViewHolder.
     */
    val adViewType = 1
    val normalViewType = 2
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    private var records = ArrayList<WallPaperSourceBean.RecordsBean>()
    lateinit var activity: Activity

    /**
     * The passed list is kept as is, not copied. getRecords hands back the caller's own list, and
     * that list's size drives getItemCount.
     */
    init {
        records = list
        this.activity = activity
        this.fragment = fragment
        context = fragment.requireContext()
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * For example, records [ad, wallpaper] give view types 1 then 2, so a LazyPaperViewHolder then
     * a WallPaperViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records[position].isAdType) {
            adViewType
        } else {
            normalViewType
        }
    }

    fun getFragment(): Fragment {
        return fragment
    }

    fun getRecords(): ArrayList<WallPaperSourceBean.RecordsBean> {
        return records
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LazyPaperViewHolder) {
            if (records[position].type == 2) {
                holder.getSmallIcon()?.visibility = View.GONE
            }
            // Ad rows hide the small icon, mask and picture and show only the loading image,
            // whatever the record's type.
            holder.getSmallIcon().visibility = View.GONE
            holder.getMaskTop().visibility = View.GONE
            holder.getItemImage().visibility = View.GONE
            holder.getLoadingImage().visibility = View.VISIBLE
            // The shadow drawable is still loaded into the mask, cropped and rounded by 40 px like
            // each image here.
            holder?.getMaskTop()?.let {
                Glide.with(getFragment())
                    .load(R.drawable.bg_item_shadow).apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(40))
                    ).into(it)
            }
        } else if (holder is WallPaperViewHolder) {
            // The shared layout's ad area is hidden for wallpaper rows. The small icon shows
            // unless the record's type is 2.
            holder.getAdLayout().visibility = View.GONE
            if (records[position].type == 2) {
                holder.getSmallIcon()?.visibility = View.GONE
            } else {
                holder.getSmallIcon()?.visibility = View.VISIBLE
            }
            // Placeholder and error both use the loading drawable, so a failed load looks the same
            // as one still in progress.
            holder.getItemImage()?.let { imgItemView ->
                Glide.with(getFragment())
                    .load(getRecords()[position].sourceUrlSmall).apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(40))
                    ).placeholder(R.drawable.icon_lazy_home_loading)
                    .error(R.drawable.icon_lazy_home_loading)
                    .into(imgItemView)
                // The listener captures this bind's position and is replaced on every rebind. It
                // reports the index the row had when it was last bound.
                imgItemView.setOnClickListener {
                    itemClickListener?.onItemClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            holder?.getMaskTop()?.let {
                Glide.with(getFragment())
                    .load(R.drawable.bg_item_shadow).apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(40))
                    ).into(it)
            }
        }
    }

    /**
     * Clearing the Glide target cancels a pending load, so a late image cannot land in a reused
     * row. The ad container is emptied too.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // 如果你使用Glide来异步加载图片，在这里取消加载
        if (holder is WallPaperViewHolder) {
            holder.getItemImage()?.let {
                it.setImageDrawable(null)
                Glide.with(getContext()).clear(it)
            }
            holder.getAdContainer().removeAllViews()
        }
        super.onViewRecycled(holder)
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Both view types inflate the same row layout. Only the holder class decides how its views are
     * read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.adapter_lazy_home_list_item, parent, false)
        return if (viewType == adViewType) {
            LazyPaperViewHolder(itemView)
        } else {
            WallPaperViewHolder(itemView)
        }
    }

    /**
     * Views are typed non-null here, so each id must exist in the row layout.
     */
    class LazyPaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun getSmallIcon(): ImageView {
            return smallIcon
        }


        fun getItemImage(): ImageView {
            return itemImage
        }

        fun getLoadingImage(): RoundImageView {
            return loadingImage
        }

        fun getMaskTop(): ImageView {
            return maskTop
        }

        private val itemImage: ImageView = itemView.findViewById(R.id.iv_item_img)
        private val smallIcon: ImageView = itemView.findViewById(R.id.iv_small_icon)
        private val maskTop: ImageView = itemView.findViewById(R.id.view_mask_top)
        private val loadingImage: RoundImageView =
            itemView.findViewById(R.id.loadingImg)
        private val adContainer: FrameLayout = itemView.findViewById(R.id.fl_ad_container)
        private val adLayout: RelativeLayout = itemView.findViewById(R.id.ll_ad_container)
    }

    /**
     * Holds the same views as LazyPaperViewHolder, but the picture, small icon and mask are
     * nullable. That is why binding reaches them with safe calls.
     */
    class WallPaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun getAdLayout(): RelativeLayout {
            return adLayout
        }

        fun getAdContainer(): FrameLayout {
            return adContainer
        }

        fun getItemImage(): ImageView? {
            return itemImage
        }

        fun getSmallIcon(): ImageView? {
            return smallIcon
        }

        fun getMaskTop(): ImageView? {
            return maskTop
        }

        private val itemImage: ImageView? = itemView.findViewById(R.id.iv_item_img)
        private val smallIcon: ImageView? = itemView.findViewById(R.id.iv_small_icon)
        private val maskTop: ImageView? = itemView.findViewById(R.id.view_mask_top)
        private val loadingImage: RoundImageView =
            itemView.findViewById(R.id.loadingImg)
        private val adContainer: FrameLayout = itemView.findViewById(R.id.fl_ad_container)
        private val adLayout: RelativeLayout = itemView.findViewById(R.id.ll_ad_container)
    }

    /**
     * Receives the bound position of a tapped wallpaper image.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
