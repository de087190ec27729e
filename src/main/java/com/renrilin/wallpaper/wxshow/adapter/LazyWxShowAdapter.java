/*
 * Feeds wallpaper records into the full-screen pager. Each item inflates a holder layout
 * containing a LazyWallpaperDisplayView and binds the record at its position to that view.
 * setRecords swaps the whole list and rebinds everything, and WallpaperViewHolder caches the
 * display view found once at creation.
 */
package com.renrilin.wallpaper.wxshow.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class LazyWxShowAdapter extends RecyclerView.Adapter<LazyWxShowAdapter.WallpaperViewHolder> {
    public final Context                           context;
    /**
     * Starts empty rather than null because getItemCount calls size() on it. setRecords keeps the
     * caller's list reference, so later changes to that list show up only after another notify.
     */
    public List<WallPaperSourceBean.RecordsBean>   records = new ArrayList<>();

    public LazyWxShowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.view_display_wallpaper_holder, parent, false);
        WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(itemView, viewType);
        for (int i = 0; i < 10; i++) {}
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return wallpaperViewHolder;
    }

    public void setRecords(List<WallPaperSourceBean.RecordsBean> records) {
        this.records = records;
        // Every visible holder is rebound, since no per-item change is computed.
        notifyDataSetChanged();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public int getItemCount() {
        int size = records.size();
        for (int i = 0; i < 10; i++) {}
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        // If the inflated layout lacks the display view id, the holder stays blank instead of
        // failing on a null view.
        if (WallpaperViewHolder.getDisplayView(holder) == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // position is expected to lie within records, which holds while getItemCount reports the
        // size of the same list.
        WallPaperSourceBean.RecordsBean recordsBean = records.get(position);
        WallpaperViewHolder.getDisplayView(holder).bindData(recordsBean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public LazyWallpaperDisplayView lazyWallpaperDisplayView;

        public WallpaperViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            // Looked up once here, so each rebind of a recycled holder reuses the cached
            // reference.
            lazyWallpaperDisplayView = itemView.findViewById(R.id.wallpaper_display_view);
        }

        /**
         * Static accessor for the cached display view; it returns null when the layout has no such
         * view.
         */
        public static LazyWallpaperDisplayView getDisplayView(WallpaperViewHolder holder) {
            LazyWallpaperDisplayView displayView = holder.lazyWallpaperDisplayView;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return displayView;
        }
    }
}
