/*
 * Stand-in for ConsecutiveScroller (com.donkingliang.consecutivescroller), which no registry serves: a vertical
 * layout whose children scroll together as one page. A child that fills the height (match_parent) gets the
 * layout's height, so a pager below a header scrolls up to the top and stays. The scroll listener hears each
 * scroll, and I(view) tells whether a view has reached the top (is sticking). Written from the app's callers.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.List;

public class ConsecutiveScrollerLayout extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** Hears every vertical scroll. */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    /** Hears when the sticking views change. */
    public interface g_2 {
        default void onStickyChange(List<View> stickyViews) {
        }
    }

    /** Hears when the view sticking at the top changes. */
    public interface i_2 {
        default void onStickyChange(View oldStickyView, View newStickyView) {
        }
    }

    private OnScrollChangeListener scrollListener;
    private g_2 permanentStickyListener;
    private i_2 stickyListener;
    private final OverScroller scroller;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    private int contentHeight;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    /**
     * This listener and the one from setOnPermanentStickyChangeListener are only stored and never
     * called in this stub, unlike the library, which calls them when the sticking views change.
     */
    public void setOnStickyChangeListener(i_2 listener) {
        stickyListener = listener;
    }

    public void setOnPermanentStickyChangeListener(g_2 listener) {
        permanentStickyListener = listener;
    }

    /** Whether the view has scrolled up to the top of the layout. */
    public boolean I(View view) {
        return view != null && view.getParent() == this && view.getTop() <= getScrollY() && getScrollY() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            contentHeight += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        int old = getScrollY();
        int target = Math.max(0, Math.min(y, maxScroll()));
        super.scrollTo(0, target);
        if (target != old && scrollListener != null) {
            scrollListener.onScrollChange(this, target, old, dragging ? SCROLL_STATE_DRAGGING : SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                // Takes a move only while the layout itself can still scroll and never passes the
                // rest of the gesture on to a scrolling child, unlike the library, which scrolls
                // its children and itself as one gesture.
                if (Math.abs(dy) > touchSlop && canScrollVertically(dy > 0 ? 1 : -1)) {
                    dragging = true;
                    lastY = event.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            // Lifting the finger only ends the drag and starts no fling, unlike the library, which
            // flings on release; the scroller is never started here, so computeScroll has nothing
            // to run.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
