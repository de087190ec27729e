/*
 * Gives typed access to the layout_call_setting layout: a LinearLayout root with a list and a
 * confirm control. inflate creates the tree and bind resolves both children by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;

/** View binding of layout_call_setting.xml. */
public final class LayoutCallSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A TextView, so confirm is handled as a clickable text view, not a Button.
     */
    public final TextView btnConfirm;
    public final RecyclerView recyclerView;

    private LayoutCallSettingBinding(LinearLayout rootView, TextView btnConfirm, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns an unattached root that the caller must add to a container or dialog.
     */
    public static LayoutCallSettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_call_setting, null, false));
    }

    /**
     * Either lookup returns null if its id is absent from the tree.
     */
    public static LayoutCallSettingBinding bind(View rootView) {
        return new LayoutCallSettingBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.btn_confirm),
                rootView.findViewById(R.id.recycler_view));
    }
}
