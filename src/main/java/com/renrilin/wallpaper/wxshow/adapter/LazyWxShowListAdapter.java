/*
 * Shows wallpaper thumbnails in a list and opens a full view when one is tapped. setData stores
 * the records together with their category id and page number. Binding loads each small image with
 * Glide and sets a click listener. That listener reports an analytics event, hands the whole list
 * to ListHelper and starts an ARouter route carrying the tapped position, the category id and the
 * page. The static getters read those fields from the adapter instance inside the listener.
 */
package com.renrilin.wallpaper.wxshow.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiang.yun.component.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventReporter;
import com.bumptech.glide.Glide;
import unnamed.ListHelper;
import unnamed.StringDecoder;

public class LazyWxShowListAdapter extends RecyclerView.Adapter<LazyWxShowListAdapter.ImageViewHolder> {
    public final Context                           context;
    public List<WallPaperSourceBean.RecordsBean>   records = new ArrayList<>();
    /**
     * Category and page describe the set currently shown; they are only passed on with the route
     * and do not affect what is bound here.
     */
    public int categoryId;
    public int page;

    public LazyWxShowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the field from the given adapter; the click listener calls it through the enclosing
     * instance.
     */
    public static int getCategoryId(LazyWxShowListAdapter adapter) {
        int categoryId = adapter.categoryId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return categoryId;
    }

    public static List<WallPaperSourceBean.RecordsBean> getRecords(LazyWxShowListAdapter adapter) {
        List<WallPaperSourceBean.RecordsBean> records = adapter.records;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return records;
    }

    public static int getPage(LazyWxShowListAdapter adapter) {
        int page = adapter.page;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return page;
    }

    @Override
    public int getItemCount() {
        int size = records.size();
        for (int i = 0; i < 10; i++) {}
        return size;
    }

    /**
     * All three values are replaced together, so a later click sends a category and page that
     * match the list. notifyDataSetChanged rebinds every holder, which also replaces the click
     * listeners and their captured positions.
     */
    public void setData(List<WallPaperSourceBean.RecordsBean> records,int categoryId,int page) {
        this.records = records;
        this.categoryId = categoryId;
        this.page = page;
        notifyDataSetChanged();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder,@SuppressLint("RecyclerView")final int position) {
        final WallPaperSourceBean.RecordsBean recordsBean = records.get(position);
        // The loading drawable is shown both while the small image loads and if loading fails, so
        // a broken URL leaves the placeholder visible.
        Glide.with(this.context).load(recordsBean.getSourceUrlSmall())
                .placeholder(R.drawable.icon_lazy_home_loading)
                .error(R.drawable.icon_lazy_home_loading)
                .into(ImageViewHolder.getImage(holder));
        //图片点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The listener captures position and recordsBean at bind time. Because setData rebinds
            // all holders, these match the list until it is next replaced.
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //埋点
                EventReporter.report(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        recordsBean.getType(),
                        recordsBean.getCategoryName(),
                        recordsBean.getId(),
                        recordsBean.getTitle(),
                        StringDecoder.decode(""));

                WallPaperSourceBean.RecordsBean selectData = LazyWxShowListAdapter.getRecords(LazyWxShowListAdapter.this).get(position);

                // The full list, not only the tapped record, is handed to ListHelper before
                // navigation, and the position sent with the route is an index into this same
                // list.
                ListHelper.setRecords(LazyWxShowListAdapter.getRecords(LazyWxShowListAdapter.this));
                // The category id is sent as a string built by concatenation, while position and
                // page are sent as ints; the other int extras are fixed values.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .withInt(StringDecoder.decode(""), position) //当前点击壁纸的位置
                        .withInt(StringDecoder.decode(""), 1)
                        .withString(StringDecoder.decode(""), ""+LazyWxShowListAdapter.getCategoryId(LazyWxShowListAdapter.this))
                        .withInt(StringDecoder.decode(""), 2)
                        .withInt(StringDecoder.decode(""), LazyWxShowListAdapter.getPage(LazyWxShowListAdapter.this))
                        .navigation();
                // The analytics click hook runs last, after navigation has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item inflates the list-cell layout that holds a rounded image view.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_wx_show_list, parent, false);
        final ImageViewHolder holder = new ImageViewHolder(itemView, viewType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return holder;
    }

    /**
     * Caches the rounded image view found once at creation, so each bind only loads into it.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView image;

        public ImageViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_item_img);
        }

        /**
         * Static accessor used while binding; Glide loads into whatever view it returns.
         */
        public static RoundImageView getImage(ImageViewHolder holder) {
            RoundImageView image = holder.image;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return image;
        }
    }
}
