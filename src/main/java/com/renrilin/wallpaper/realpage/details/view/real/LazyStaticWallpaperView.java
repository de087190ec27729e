/*
 * A list item view that shows one static wallpaper record and runs the actions on it. bind stores
 * the record and its position, then loads the record's source URL into the image view with Glide,
 * using the loading drawable both while loading and on error. The stored record feeds the later
 * actions: setLocked passes it to WallpaperLoadManager, applyWallpaper opens a dialog and sends
 * the chosen apply type to WallPaperSetter, and download hands it to WallPaperSetter in static
 * mode. These actions read data, so bind must run first. onDetached cancels the animation that
 * bind can start.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ViewStaticWallpaperLazyBinding;
import com.bumptech.glide.Glide;

import unnamed.WallpaperCallback;
import unnamed.ApplyWallpaperDialog;
import unnamed.WallpaperItemView;
import unnamed.WallpaperLoadManager;
import unnamed.StringDecoder;
import unnamed.StaticWallpaperLoadCallback;
import unnamed.ListHelper;
import unnamed.WallPaperSetter;
import unnamed.OnApplyTypeSelectedListener;

public class LazyStaticWallpaperView extends ConstraintLayout implements WallpaperItemView {

    /**
     * Record from the last bind, null until bind runs; every action method passes this field on as
     * it is.
     */
    public WallPaperSourceBean.RecordsBean data;
    public ViewStaticWallpaperLazyBinding binding;

    /**
     * Position from the last bind; applyWallpaper uses its own position argument, not this field.
     */
    public int position;

    /**
     * Inflates the layout with this view as its parent, then binds it; all three constructors call
     * this, so binding is set before any other method can run.
     */
    public final void inflateView(Context context){
        View inflate = ViewGroup.inflate(context, R.layout.view_static_wallpaper_lazy, this);
        binding = ViewStaticWallpaperLazyBinding.bind(inflate);
    }

    public LazyStaticWallpaperView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public LazyStaticWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LazyStaticWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    @Override
    public void bind(WallPaperSourceBean.RecordsBean data, int position) {
        this.data = data;
        this.position = position;
        Glide.with(getContext()).load(data.getSourceUrl())
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivWallpaper);
        // Only position 2 starts the animation; binding a recycled view to another position does
        // not stop one started earlier, only onDetached cancels it.
        playAnimationFor(position);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void playAnimationFor(int position){
        if(position == 2){
            binding.animationView.playAnimation();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onDetached(){
        binding.animationView.cancelAnimation();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        WallPaperSourceBean.RecordsBean data = this.data;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return data;
    }

    @Override
    public int getWallpaperType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        // Fixed type code for this view; applyWallpaper passes the same value 2 to
        // ApplyWallpaperDialog.
        return 2;
    }

    @Override
    public void setLocked(boolean isSet) {
        // The callback wraps this view, and isSet is passed through unchanged.
        WallpaperLoadManager.getInstance().load(data, isSet, new StaticWallpaperLoadCallback(this));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    @RequiresApi(api = 24)
    public void applyWallpaper(WallpaperCallback callback, boolean isSet, int position) {
        // Without a context there is nothing to show the dialog on, so the call ends with no
        // callback.
        if(getContext()==null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        // The listener runs when the user picks an option; getContext() is cast to Activity there,
        // so this view must live in an Activity context.
        ApplyWallpaperDialog.show(getContext(), this, 2, position, new OnApplyTypeSelectedListener() {
            @Override
            public void onSelected(int clickType, boolean isPermissionGrant) {
                // The choice is recorded before dispatch, so a value other than 1, 2 or 3 is still
                // recorded but applies nothing.
                ListHelper.recordApplyType(clickType);
                if (clickType == 1) {
                    WallPaperSetter.getInstance().applyWallpaper((Activity) getContext(), data, position, callback, isSet, 1);
                } else if (clickType == 2) {
                    WallPaperSetter.getInstance().applyWallpaper((Activity) getContext(), data, position, callback, isSet, 2);
                } else if (clickType == 3) {
                    WallPaperSetter.getInstance().applyWallpaper((Activity) getContext(), data, position, callback, isSet, 3);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void download(WallpaperCallback callback, boolean isSet) {
        // Uses the same download call as live wallpapers, told apart by MODE_STATIC.
        WallPaperSetter.getInstance().downloadLiveWallpaper(data, callback, isSet, WallPaperSetter.MODE_STATIC);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
