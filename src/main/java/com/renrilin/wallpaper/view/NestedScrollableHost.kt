/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, for each touch gesture, whether
 * the pager or the child gets it. onInterceptTouchEvent passes every event to handleTouchEvent,
 * which finds the nearest ViewPager2 ancestor and reads its orientation. It then sets or clears
 * the parent's disallow-intercept flag, and ViewGroup forwards that request up to the pager. The
 * start point of the touch is saved on the down event and reused by the later move events.
 */
package com.renrilin.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    /**
     * Only the first child is checked for scrollability, and any other children are ignored.
     */
    private val child get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Walks up through ancestors of any depth, so the pager does not have to be the direct parent.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) means the content moves toward its start,
        // so the sign is flipped. For example, dx = 30 checks canScrollHorizontally(-1).
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return
        // If the child cannot scroll either way along the pager's axis, the flag is never touched
        // and the pager behaves normally.
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) return
        val parent = parent
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // Claims the gesture at once on down, so the pager cannot take it before the
                // direction is known.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager's axis is halved, so it must clearly dominate. In a
                // horizontal pager, dx = 40 and dy = 30 give 20 against 30, and the gesture counts
                // as perpendicular.
                val scaledDx = abs(dx) * (if (isVpHorizontal) .5f else 1f)
                val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else .5f)

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // A perpendicular gesture is released to the ancestors. A parallel one stays
                    // with the child only while the child can still scroll that way; otherwise the
                    // pager takes it.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent?.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent?.requestDisallowInterceptTouchEvent(false)
                        }

                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // Only observes the event; returning super's result leaves this view's own interception
        // unchanged.
        return super.onInterceptTouchEvent(e)
    }

}
