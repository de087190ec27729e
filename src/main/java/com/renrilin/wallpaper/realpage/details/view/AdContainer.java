/*
 * A ConstraintLayout that inflates view_ad_container into itself and keeps a view binding for it.
 * All three constructors call initBinding, so the binding is ready as soon as the view exists.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.ViewAdContainerBinding;

import unnamed.StringDecoder;

public class AdContainer extends ConstraintLayout {

    public ViewAdContainerBinding binding;

    public AdContainer(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public ViewAdContainerBinding getBinding() {
        ViewAdContainerBinding containerBinding = binding;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return containerBinding;
    }

    /**
     * Passing this as the root attaches the layout to the container and returns the container
     * itself. The binding therefore finds its child views inside this container.
     */
    public final void initBinding(Context context) {
        View v = inflate(context, R.layout.view_ad_container, this);
        binding = ViewAdContainerBinding.bind(v);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }
}
