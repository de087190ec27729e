/*
 * Gives typed access to the views merged by widget_control_view: five image views, a text view and
 * a button container. The caller inflates the layout into a parent and passes that parent to bind,
 * which looks up each child by id once and keeps it in a final field.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;

/** View binding of widget_control_view.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class WidgetControlViewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView actionButton;
    /**
     * The only LinearLayout here, found by id button_container; a view of another class under that
     * id throws ClassCastException.
     */
    public final LinearLayout buttonContainer;
    public final ImageView collapsedView;
    /**
     * The single TextView among the image fields, so it holds text rather than an image.
     */
    public final TextView extraView;
    public final ImageView hiddenView;
    public final ImageView previewView;
    public final ImageView toggleButton;

    private WidgetControlViewBinding(View rootView, ImageView actionButton, LinearLayout buttonContainer, ImageView collapsedView, TextView extraView, ImageView hiddenView, ImageView previewView, ImageView toggleButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.collapsedView = collapsedView;
        this.extraView = extraView;
        this.hiddenView = hiddenView;
        this.previewView = previewView;
        this.toggleButton = toggleButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Parameters are matched by position; five are ImageView, so swapping any two of those lookups
     * would compile and bind the wrong views.
     */
    public static WidgetControlViewBinding bind(View rootView) {
        return new WidgetControlViewBinding(rootView,
                rootView.findViewById(R.id.action_button),
                rootView.findViewById(R.id.button_container),
                rootView.findViewById(R.id.collapsed_view),
                rootView.findViewById(R.id.extra_view),
                rootView.findViewById(R.id.hidden_view),
                rootView.findViewById(R.id.preview_view),
                rootView.findViewById(R.id.toggle_button));
    }
}
