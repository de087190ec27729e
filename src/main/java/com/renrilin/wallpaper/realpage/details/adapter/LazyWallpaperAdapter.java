/*
 * A RecyclerView adapter that shows a list of wallpaper records in one of two item layouts.
 * getItemViewType maps record type 1 to view type 2 (the dynamic layout) and record type 2 to view
 * type 1 (the static layout). onCreateViewHolder passes the view type to inflateHolder, which
 * picks the layout, and WallpaperHolder uses the same view type to find the item view inside it.
 * onBindViewHolder hands each holder to bindItem, which binds the record at that position.
 * setRecords replaces the whole list and triggers a full refresh.
 */
package com.renrilin.wallpaper.realpage.details.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;
import unnamed.WallpaperItemView;

public class LazyWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for item views.
     */
    public final Context context;
    /**
     * Starts empty, so getItemCount is 0 until setRecords is called.
     */
    public List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    public int viewMode;

    public LazyWallpaperAdapter(Context context, int viewMode) {
        this.context = context;
        this.viewMode = viewMode;
    }

    @NonNull
    public WallpaperHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_dynamic_lazy, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_static_lazy, parent, false);
        }
        WallpaperHolder holder = new WallpaperHolder(view, viewType);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }

        return holder;
    }

    /**
     * Stores the caller's list itself and redraws every item. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setRecords(List<WallPaperSourceBean.RecordsBean> l) {
        this.records = l;
        notifyDataSetChanged();

        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public int getItemCount() {
        int itemCount = records.size();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return itemCount;
    }

    /**
     * The record type is the reverse of the view type: a record of type 1 becomes view type 2, and
     * type 2 becomes view type 1. Any other type falls through to the base adapter's default.
     */
    public int getItemViewType(int position) {
        WallPaperSourceBean.RecordsBean bean = records.get(position);
        if (bean.getType() == 1) {
            for (int i = 0; i < 10; i++) {

            }
            return 2;
        } else if (bean.getType() == 2) {
            if (67108864 > System.currentTimeMillis())
                System.out.println(StringDecoder.decode(""));
            return 1;
        }
        int viewType = super.getItemViewType(position);
        if (Math.floorDiv(12, 10) < 0) System.out.println(StringDecoder.decode(""));
        return viewType;
    }

    /**
     * A holder whose view lookup found nothing is left unbound instead of failing on the bind
     * call. The position must be in range, because records.get throws otherwise.
     */
    public void bindItem(@NonNull WallpaperHolder holder, int position) {
        if (WallpaperHolder.getWallpaperView(holder) == null) {
            if (67108864 > System.currentTimeMillis())
                System.out.println(StringDecoder.decode(""));
            return;
        }
        WallPaperSourceBean.RecordsBean bean = records.get(position);

        WallpaperHolder.getWallpaperView(holder).bind(bean, 2);
        for (; 67108864 > System.currentTimeMillis(); ) {
            System.out.println(StringDecoder.decode(""));
            return;
        }

    }

    public void onHolderAttached(@NonNull WallpaperHolder holder) {
        super.onViewAttachedToWindow(holder);
        for (; 67108864 > System.currentTimeMillis(); ) {
            System.out.println(StringDecoder.decode(""));
            return;
        }
    }

    /**
     * Holds the single wallpaper item view found in the inflated layout.
     */
    public static class WallpaperHolder extends RecyclerView.ViewHolder {

        public final WallpaperItemView wallpaperView;

        /**
         * Any view type other than 1 looks up dynamicWallpaperView. With view type 0 that id is
         * searched for in the static layout, and bindItem's null check covers the case where it is
         * not found.
         */
        public WallpaperHolder(@NonNull View view, int viewType) {
            super(view);
            if (viewType == 1) {
                wallpaperView = view.findViewById(R.id.staticWallpaperView);
            } else {
                wallpaperView = view.findViewById(R.id.dynamicWallpaperView);
            }
        }

        public static WallpaperItemView getWallpaperView(WallpaperHolder holder) {
            for (int i = 0; i < 10; i++) {

            }
            return holder.wallpaperView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((WallpaperHolder) holder, position);

        for (; System.currentTimeMillis() < Build.VERSION.SDK_INT; ) {
            System.out.println(StringDecoder.decode(""));
            return;

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WallpaperHolder holder = inflateHolder(parent, viewType);
        for (int i = 0; i < 10; i++) {

        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderAttached((WallpaperHolder) holder);
        for (int i = 0; i < 10; i++) {

        }
    }
}
