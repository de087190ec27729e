/*
 * A LinearLayoutManager that snaps to one item at a time with a PagerSnapHelper and reports page
 * changes to a PageChangeListener. When attached to a RecyclerView, it binds the snap helper and
 * registers itself for child attach and detach events. The first child that attaches becomes the
 * selected page. Each later attach records lastAttachedPosition. A detach whose position differs
 * from that value selects the last attached page and unselects the detached one. The scroll
 * overrides keep the latest delta in scrollOffset.
 */
package com.renrilin.wallpaper.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.WallpaperItemView;
import unnamed.StringDecoder;

public class WallpaperLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Created once in the constructor and bound to the RecyclerView in onAttachedToWindow, so a
     * fling settles on a single item.
     */
    public final PagerSnapHelper pagerSnapHelper;
    /**
     * Holds only the most recent dx or dy requested, not a running total; its sign follows the
     * scroll direction.
     */
    public int scrollOffset;
    /**
     * May be null; every callback site checks it before calling.
     */
    public PageChangeListener pageChangeListener;
    /**
     * Stays -1 until the first child attaches, and also with an empty adapter, since then no child
     * ever attaches.
     */
    public int selectedPosition = -1;
    /**
     * Compared against the detached child's position to decide whether the visible page changed.
     */
    public int lastAttachedPosition = -1;
    /**
     * Nothing in this class sets it back to true, so the initial selection fires only once.
     */
    public boolean isFirstAttach = true;

    /**
     * 构造布局管理器类，方向只能是水平或者垂直
     *
     * @param context     上下文
     * @param orientation 方向 水平：{@link LinearLayoutManager#HORIZONTAL} or  垂直：{@link LinearLayoutManager#VERTICAL}
     */
    public WallpaperLayoutManager(Context context, @RecyclerView.Orientation int orientation) {
        // reverseLayout is false, so positions run from start to end along the orientation.
        super(context, orientation, false);
        this.pagerSnapHelper = new PagerSnapHelper();
    }

    /**
     * A listener set after the first child attached never gets that initial onPageSelected,
     * because isFirstAttach is already false.
     */
    public void setPageChangeListener(WallpaperLayoutManager.PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        // 绑定到RecyclerView中去
        pagerSnapHelper.attachToRecyclerView(view);
        // Removing before adding keeps this manager registered only once if it is attached to the
        // same RecyclerView again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        final int currentPosition = getPosition(view);
        StringDecoder.decode("");
        String message = StringDecoder.decode("")
                + currentPosition;
        if (isFirstAttach) {
            selectedPosition = currentPosition;
            isFirstAttach = false;
            if (pageChangeListener != null) {
                // Casts to WallpaperItemView, so item views must be of that type;
                // findViewByPosition can return null, which is passed on as is.
                WallpaperItemView currentChild = (WallpaperItemView) findViewByPosition(currentPosition);
                pageChangeListener.onPageSelected(currentChild, selectedPosition);
            }
        }
        // Example: paging forward from page 0 attaches child 1, setting this to 1; when child 0
        // then detaches, 0 != 1, so page 1 becomes selected.
        lastAttachedPosition = currentPosition;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        final int currentPosition = getPosition(view);
        // A child that attached and detached again without another attach in between (a peek and
        // back) reports no page change.
        if (lastAttachedPosition != currentPosition) {
            // 已经选中当前的
            selectedPosition = lastAttachedPosition;
            WallpaperItemView currentChild = (WallpaperItemView) findViewByPosition(lastAttachedPosition);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentChild, selectedPosition);

                StringDecoder.decode("");
                String detachedMessage = StringDecoder.decode("")
                        + currentPosition;
                StringDecoder.decode("");
                String selectedMessage = StringDecoder.decode("")
                        + selectedPosition;

                // The detached view may no longer be found, so onPageUnselected fires only when
                // findViewByPosition still returns it.
                View prevChild = findViewByPosition(currentPosition);
                if(prevChild != null){
                    pageChangeListener.onPageUnselected((WallpaperItemView) prevChild, currentPosition);
                }
            }
            // A failed cast is caught and printed, so a child of another type does not break the
            // detach callback; onDetached runs even with no listener set.
            try {
                WallpaperItemView prevChild = (WallpaperItemView) view;
                prevChild.onDetached();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before super, so it holds the requested delta; the return value is the distance
        // actually scrolled, which can be smaller at an edge.
        scrollOffset = dx;
        int scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return scrollHorizontallyBy;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        int scrollVerticallyBy = super.scrollVerticallyBy(dy, recycler, state);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return scrollVerticallyBy;
    }

    /**
     * onPageSelected may receive a null view when the selected position has no laid-out child;
     * onPageUnselected is only called with a non-null view.
     */
    public interface PageChangeListener {
        void onPageSelected(WallpaperItemView view, int viewPosition);

        void onPageUnselected(WallpaperItemView previousView, int viewPosition);
    }
}
