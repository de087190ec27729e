/*
 * Turns a RecyclerView into a one-page-at-a-time pager and reports which page is selected. It
 * tracks selection through child attach and detach callbacks rather than through scroll state.
 * onAttachedToWindow adds a PagerSnapHelper and registers this manager as the child listener. Each
 * attach records the newest position in lastPosition, and each detach of a different page promotes
 * lastPosition to currentPosition and notifies the listener. The first attach after construction
 * is treated as the initial selection.
 */
package com.renrilin.wallpaper.wxshow.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;

import unnamed.StringDecoder;

public class LazyWallpaperDisplayLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public OnPageChangeListener     listener;
    /**
     * Cleared by the first child attach and never set back, so the initial page is reported as
     * selected once per manager instance.
     */
    public boolean                  isFirstAttach = true;
    /**
     * Both start at -1 until a child is attached; lastPosition then holds the adapter position of
     * the most recently attached child.
     */
    public int                      currentPosition = -1;
    public int                      lastPosition = -1;
    public final PagerSnapHelper    snapHelper = new PagerSnapHelper();
    /**
     * Holds the delta of the latest scroll request, stored before the superclass consumes it, so
     * its sign gives the drag direction even when less than that is actually scrolled.
     */
    public int                      scrollOffset;

    public interface OnPageChangeListener {
        void onPageSelected(LazyWallpaperDisplayView view, int position);
        void onPageUnselected(LazyWallpaperDisplayView view, int position);
    }

    public LazyWallpaperDisplayLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing before adding keeps a single registration if the manager is attached to a
        // window more than once, so each child event is handled once.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int position = getPosition(view);
        StringDecoder.decode("");
        String attachMessage = StringDecoder.decode("") + position;

        //第一次显示时，通知当前页被选中
        if (isFirstAttach) {
            isFirstAttach = false;
            currentPosition = position;
            if (listener != null) {
                // findViewByPosition returns null when no laid-out child has that position, and
                // the listener receives whatever it returns.
                LazyWallpaperDisplayView displayView = (LazyWallpaperDisplayView) findViewByPosition(position);
                listener.onPageSelected(displayView, currentPosition);
            }
        }
        lastPosition = position;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);

        //View被移除时，切换当前选中页
        if (lastPosition != position) {
            currentPosition = lastPosition;
            LazyWallpaperDisplayView displayView = (LazyWallpaperDisplayView) findViewByPosition(currentPosition);
            if (listener != null) {
                listener.onPageSelected(displayView, currentPosition);
                StringDecoder.decode("");
                String detachedMessage = StringDecoder.decode("") + position;
                StringDecoder.decode("");
                String selectedMessage = StringDecoder.decode("") + currentPosition;
                // The detached page is looked up again by position, and unselection is reported
                // only if it is still found.
                LazyWallpaperDisplayView unselectedView = (LazyWallpaperDisplayView) findViewByPosition(position);
                if (unselectedView != null) {
                    listener.onPageUnselected(unselectedView, position);
                }
            }
            //加载预览图
            try {
                LazyWallpaperDisplayView holderLayout = (LazyWallpaperDisplayView) view;
                holderLayout.refreshPreview();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dx;
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return scrolled;
    }
}
