/*
 * A list item view for a live wallpaper that shows a thumbnail and can start a video player. The
 * constructors inflate the layout and create the binding. bind() then stores the record and index,
 * loads the thumbnail, and may start playback. applyWallpaper() shows a menu mask and wires the
 * apply and download buttons to WallPaperSetter.applyLiveWallpaper. That menu closes when either
 * button is pressed or when the video view is tapped. onDetached() puts the thumbnail back and
 * resets the player.
 */
package com.renrilin.wallpaper.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ViewDynamicWallpaperBinding;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.WallpaperCallback;
import unnamed.WallpaperItemView;
import unnamed.FavoriteManager;
import unnamed.FavoriteCallback;
import unnamed.WallPaperSetter;

public class DynamicWallpaperView extends ConstraintLayout implements WallpaperItemView {


    /**
     * Every constructor calls initView, so binding exists before any other method runs; without it
     * each binding access would throw a NullPointerException.
     */
    public DynamicWallpaperView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Set only by bind(); onDetached, setLocked, download and both button handlers read it, so
     * bind() must come first.
     */
    public WallPaperSourceBean.RecordsBean data;
    public int index;
    public ViewDynamicWallpaperBinding binding;
    public VideoPlayView videoPlayView;

    public DynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getWallpaperType() {
        // The constant 1 is the same type value that LazyWallpaperDisplayView.bindData treats as a
        // live wallpaper.
        return 1;
    }

    @Override
    public void applyWallpaper(WallpaperCallback callback, boolean isOfflineMode, int index) {
        if (getContext() == null) return;
        binding.menuLayout.menuMask.setVisibility(VISIBLE);
        // The lambdas capture this call's index, callback and offline flag, so each call replaces
        // the listeners set by the previous one.
        binding.menuLayout.applyButton.setOnClickListener(v -> onApplyClick(index, callback, isOfflineMode, v));
        binding.menuLayout.downloadButton.setOnClickListener(v -> onDownloadClick(index, callback, isOfflineMode, v));
    }

    @Override
    public void setLocked(boolean isFavorite) {
        FavoriteManager.getInstance().setFavorite(data, isFavorite, new FavoriteCallback(this));
    }

    @Override
    public void bind(WallPaperSourceBean.RecordsBean data, int index) {
        this.data = data;
        this.index = index;
        binding.coverImage.setVisibility(VISIBLE);
        // The small source URL serves as the cover shown over the player.
        Glide.with(getContext()).load(data.getSourceUrlSmall()).into(binding.coverImage);
        resetState();
        // The item index is passed as the player state, so only the item at index 2 starts
        // playback; for example, bind(record, 2) calls startPlayback, while bind(record, 0) shows
        // the cover only.
        onPlayerState(index);
    }

    @Override
    public void onDetached() {
        if (getContext() != null) {
            binding.coverImage.setVisibility(VISIBLE);
            // Reloads the cover from the stored record, so a prior bind() is required, then resets
            // the player beneath it.
            Glide.with(getContext()).load(this.data.getSourceUrlSmall()).into(binding.coverImage);
            binding.videoPlayView.reset();
        }
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return data;
    }

    @Override
    public void download(WallpaperCallback callback, boolean isOfflineMode) {
        // Downloading goes through the static path with MODE_STATIC, even though getWallpaperType
        // reports 1.
        WallPaperSetter.getInstance().downloadStaticWallpaper(data, callback, isOfflineMode, WallPaperSetter.MODE_STATIC);
    }

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }


    public final void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this view, and the binding
        // wraps it.
        View view = ViewGroup.inflate(context, R.layout.view_dynamic_wallpaper, this);
        this.binding = ViewDynamicWallpaperBinding.bind(view);
        binding.videoPlayView.setOnClickListener(v -> onViewClick(v));
    }

    public void onPlayerState(int state) {
        if (state == 2) {
            binding.videoPlayView.startPlayback();
        }
    }

    public final void resetState() {

    }

    @SensorsDataInstrumented
    private void onViewClick(View v) {
        // A tap on the video only dismisses the menu mask when it is showing; otherwise it is only
        // tracked.
        if (binding.menuLayout.menuMask.getVisibility() == View.VISIBLE) {
            binding.menuLayout.menuMask.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(int index, WallpaperCallback callback, boolean isOfflineMode, View v) {
        // Differs from onApplyClick only in the false flag; the cast requires the view to sit in
        // an Activity context, or it throws ClassCastException.
        WallPaperSetter.getInstance().applyLiveWallpaper((Activity) getContext(), data, false, index, callback, isOfflineMode, 1);
        binding.menuLayout.menuMask.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onApplyClick(int index, WallpaperCallback callback, boolean isOfflineMode, View v) {
        WallPaperSetter.getInstance().applyLiveWallpaper((Activity) getContext(), data, true, index, callback, isOfflineMode, 1);
        binding.menuLayout.menuMask.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
