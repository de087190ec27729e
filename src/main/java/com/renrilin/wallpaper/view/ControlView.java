/*
 * A ConstraintLayout that inflates its own layout, adds a separately inflated row of favorite,
 * download and set-wallpaper buttons into binding.buttonContainer, and wires clicks to
 * ActionTracker events plus Sensors Data click tracking. A download click checks a permission
 * through PermissionUtil, asks the hosting FragmentActivity for it when missing, and tracks the
 * download only once it is granted. Favorite state changes are posted to the main thread through
 * MainThreadPoster: setFavorite can play a Lottie animation, while setFavoriteView only updates
 * the selected state. Every constructor runs init, so the fields are set by the time construction
 * returns.
 */
package com.renrilin.wallpaper.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.WidgetControlViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ActionTracker;
import unnamed.MainThreadPoster;
import unnamed.MessageUtil;
import unnamed.PermissionUtil;
import unnamed.StringDecoder;

public class ControlView extends ConstraintLayout {

    /**
     * These six views come from the buttons layout, not from the binding, and are looked up inside
     * it in init.
     */
    public ImageView favoriteButton;
    public ImageView downloadButton;
    public ImageView setWallpaperButton;
    public TextView favoriteText;
    public TextView downloadText;
    public TextView setWallpaperText;

    public WidgetControlViewBinding binding;

    public ControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The widget layout attaches to this view because this is passed as root; the buttons layout
     * is inflated with no parent and added to buttonContainer by hand, so its views are found
     * through buttonsLayoutView.
     */
    public final void init() {
        View rootView = ViewGroup.inflate(getContext(), R.layout.widget_control_view, this);
        View buttonsLayoutView = ViewGroup.inflate(getContext(), R.layout.layout_setting_buttons, null);
        binding = WidgetControlViewBinding.bind(rootView);

        binding.buttonContainer.addView(buttonsLayoutView);
        binding.hiddenView.setVisibility(View.GONE);

        favoriteButton = buttonsLayoutView.findViewById(R.id.iv_favorite);
        downloadButton = buttonsLayoutView.findViewById(R.id.iv_download);
        setWallpaperButton = buttonsLayoutView.findViewById(R.id.iv_set_wallpaper);
        favoriteText = buttonsLayoutView.findViewById(R.id.tv_favorite);
        downloadText = buttonsLayoutView.findViewById(R.id.tv_download);
        setWallpaperText = buttonsLayoutView.findViewById(R.id.tv_set_wallpaper);

        // Preview and favorite clicks only record tracking events here; they do not change any
        // favorite state.
        binding.previewView.setOnClickListener(view -> {
            ActionTracker.trackPreview();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        favoriteButton.setOnClickListener(v -> {
            ActionTracker.trackFavorite();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        downloadButton.setOnClickListener(this::onDownloadClick);
        setWallpaperButton.setOnClickListener(v -> {
            ActionTracker.trackSetWallpaper(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void showGuide() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setUserGuide(boolean userGuide) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Hides the favorite and download icons and labels, while set-wallpaper and preview stay
     * visible.
     */
    public void hideButtons() {
        favoriteButton.setVisibility(View.GONE);
        favoriteText.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Posting to the main thread lets callers on any thread use this; the animation plays only
     * when isFavorite is true.
     */
    public void setFavorite(boolean isFavorite) {
        MainThreadPoster.post(() -> animateFavorite(isFavorite));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Same posting as setFavorite, but only the selected state changes and no animation plays.
     */
    public void setFavoriteView(boolean isFavorite) {
        MainThreadPoster.post(() -> updateFavoriteView(isFavorite));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {

        // With no context the click is still recorded for Sensors Data, but nothing else happens.
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // When the permission is missing, the request needs the context to be a FragmentActivity
        // because of this cast, and the download is tracked later in onPermissionResult.
        if (PermissionUtil.hasPermission(getContext(), StringDecoder.decode(""))) {
            ActionTracker.trackDownload();
        } else {
            PermissionUtil.with((FragmentActivity) getContext())
                    .permission(StringDecoder.decode(""))
                    .request(this::onPermissionResult);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The download is tracked only if every requested permission was granted; otherwise a message
     * is shown through MessageUtil.
     */
    private void onPermissionResult(boolean isAllGranted, List granted, List denied) {
        if (isAllGranted) {
            ActionTracker.trackDownload();
        } else {
            MessageUtil.showMessage(getContext(), StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * lottie_view is looked up inside buttonContainer, and nothing plays if it is absent.
     */
    private void animateFavorite(boolean isFavorite) {
        if (isFavorite) {
            LottieAnimationView lottieView = binding.buttonContainer.findViewById(R.id.lottie_view);
            if (lottieView != null) {
                lottieView.setVisibility(VISIBLE);
                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener hides the view and removes itself at the end, so repeated
                        // favorites do not pile up listeners on the same view.
                        lottieView.setVisibility(GONE);
                        lottieView.removeAnimatorListener(this);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(StringDecoder.decode(""));
                        }
                    }
                });
                lottieView.playAnimation();
            }
        }
        // The selected state is set whether or not an animation played, which also clears it when
        // isFavorite is false.
        favoriteButton.setSelected(isFavorite);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void updateFavoriteView(boolean isFavorite) {
        favoriteButton.setSelected(isFavorite);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
