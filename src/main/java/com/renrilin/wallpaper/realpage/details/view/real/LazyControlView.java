/*
 * A control bar that inflates its own layout, attaches a separately inflated row of setting
 * buttons inside the bound button container, and exposes that row's icons and labels as public
 * fields. The action-button, download and set-wallpaper clicks only report events to
 * ActionTracker. The toggle button swaps between the collapsed view and the expanded group of
 * button container, action button and extra view, and resetControls forces the expanded group
 * back. Favorite state reaches the icon's selected flag only through MainThreadPoster, either
 * plainly or with a one-shot Lottie animation.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.WidgetControlViewBinding;
import com.airbnb.lottie.LottieAnimationView;

import unnamed.ActionTracker;
import unnamed.MainThreadPoster;

public class LazyControlView extends ConstraintLayout {

    /**
     * Filled in init from the setting-button row, so these are non-null once a constructor has
     * returned.
     */
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public ImageView downloadIcon;
    public TextView downloadText;
    public ImageView setWallpaperIcon;
    public TextView setWallpaperText;
    
    public WidgetControlViewBinding binding;

    public LazyControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // Passing this as root attaches the layout to this view and returns this view, so the
        // binding below resolves its ids within this control.
        View view = inflate(getContext(), R.layout.widget_control_view, this);
        // The button row is inflated without a parent and is only attached to the container below,
        // so it must be searched directly for its own ids.
        View settingButtons = inflate(getContext(), R.layout.layout_setting_buttons_real, null);
        binding = WidgetControlViewBinding.bind(view);
        binding.buttonContainer.addView(settingButtons);

        favoriteIcon = settingButtons.findViewById(R.id.iv_favorite);
        downloadIcon = settingButtons.findViewById(R.id.iv_download);
        setWallpaperIcon = settingButtons.findViewById(R.id.iv_set_wallpaper);
        favoriteText = settingButtons.findViewById(R.id.tv_favorite);
        downloadText = settingButtons.findViewById(R.id.tv_download);
        setWallpaperText = settingButtons.findViewById(R.id.tv_set_wallpaper);

        // This only logs a favorite click; favorite state changes only through setFavorite or
        // setFavoriteView.
        binding.actionButton.setOnClickListener(v -> {
            ActionTracker.trackFavoriteClick();
        });
        downloadIcon.setOnClickListener(this::onDownloadClick);
        setWallpaperIcon.setOnClickListener(this::onSetWallpaperClick);
        binding.toggleButton.setOnClickListener(this::onToggleClick);
    }

    /**
     * Posts the animated update; passing false only clears the icon's selected state and plays
     * nothing.
     */
    public void setFavorite(boolean favorite) {
        MainThreadPoster.post(() -> applyFavoriteAnimated(favorite));
    }

    public void setFavoriteView(boolean favorite) {
        MainThreadPoster.post(() -> applyFavoriteState(favorite));
    }

    /**
     * Acts only while the collapsed view is visible, restoring the same expanded state as
     * onToggleClick's else branch but without logging a toggle.
     */
    public void resetControls() {
        if (binding.collapsedView.getVisibility() == VISIBLE) {
            binding.collapsedView.setVisibility(GONE);
            binding.buttonContainer.setVisibility(VISIBLE);
            binding.actionButton.setVisibility(VISIBLE);
            binding.extraView.setVisibility(VISIBLE);
        }
    }

    /**
     * The set-wallpaper icon and text are left untouched.
     */
    public void hideAllButtons() {
        favoriteIcon.setVisibility(GONE);
        favoriteText.setVisibility(GONE);
        downloadIcon.setVisibility(GONE);
        downloadText.setVisibility(GONE);
    }

    private void applyFavoriteAnimated(boolean favorite) {
        if (favorite) {
            // The Lottie view is looked up inside the button container; if it is absent, only the
            // icon's selected state changes.
            LottieAnimationView lottieView = binding.buttonContainer.findViewById(R.id.lottie_view);
            if (lottieView != null) {
                lottieView.setVisibility(VISIBLE);
                // The listener removes itself after hiding the view, so repeated favorites do not
                // pile up listeners.
                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        lottieView.setVisibility(GONE);
                        lottieView.removeAnimatorListener(this);
                    }
                });
                lottieView.playAnimation();
            }
        }
        // Set right away, not when the animation ends.
        favoriteIcon.setSelected(favorite);
    }

    private void applyFavoriteState(boolean favorite) {
        favoriteIcon.setSelected(favorite);
    }

    private void onDownloadClick(View view) {
        if (getContext() == null) {
            return;
        }
        ActionTracker.trackDownloadClick();
    }

    private void onSetWallpaperClick(View view) {
        if (getContext() == null) {
            return;
        }
        // The fixed argument 3 is passed as is to the tracker.
        ActionTracker.trackSetWallpaper(3);
    }

    private void onToggleClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as expanded, so the click
        // collapses and logs 1; a visible collapsed view expands and logs 0.
        if (binding.collapsedView.getVisibility() != VISIBLE) {
            ActionTracker.trackToggle(1);
            binding.collapsedView.setVisibility(VISIBLE);
            binding.buttonContainer.setVisibility(GONE);
            binding.actionButton.setVisibility(GONE);
            binding.extraView.setVisibility(GONE);
        } else {
            ActionTracker.trackToggle(0);
            binding.collapsedView.setVisibility(GONE);
            binding.buttonContainer.setVisibility(VISIBLE);
            binding.actionButton.setVisibility(VISIBLE);
            binding.extraView.setVisibility(VISIBLE);
        }
    }

}
