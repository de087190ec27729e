/*
 * Spaces the items of a two-column RecyclerView grid. Every item gets the full spacing above it,
 * and the outer edge of each column gets a full spacing while the inner edge gets half. The two
 * halves meet in the middle, so every gap, edge or centre, is one spacing wide.
 */
package com.renrilin.wallpaper.wxshow.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.StringDecoder;

public class TwoColumnSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public TwoColumnSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = spacing;

        // The column comes from the parity of the adapter position, so items must fill the two
        // columns alternately; e.g. with spacing 20, position 4 gets left 20, right 10 and
        // position 5 gets left 10, right 20.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else {
            outRect.right = spacing;
            outRect.left = spacing / 2;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

}
