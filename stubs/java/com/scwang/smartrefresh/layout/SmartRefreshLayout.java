/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: a layout around
 * one content view. Pulling down past a threshold while the content is at its top starts a refresh: the listener
 * in R_2 is called and a "refreshing" header shows until f() ends it; d() starts one from code. Pulling up at the
 * bottom asks the load-more listener the same way, until e(). Written from the app's callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import events.UserInfoListener;
import observer.UserInfoObserver;
import refresh.RefreshRequest;

public class SmartRefreshLayout extends FrameLayout implements RefreshRequest {

    /** The refresh listener. */
    public UserInfoObserver R_2;
    /** The load-more listener. */
    public UserInfoListener S_2;
    private final TextView header;
    private final int touchSlop;
    private float downY;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setText("正在刷新...");
        header.setTextColor(Color.GRAY);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh as if the user pulled down: the header shows now and the listener hears it once the pull
     * has played out (a posted step), so a listener set right after this call still hears it.
     */
    public boolean d() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.bringToFront();
        post(() -> {
            if (R_2 != null) {
                R_2.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public void f() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public void e() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && content != null && !content.canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && S_2 != null && content != null && !content.canScrollVertically(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > header.getLayoutParams().height) {
                d();
            } else if (-dy > header.getLayoutParams().height && S_2 != null && !loading) {
                loading = true;
                S_2.onLoadMore(this);
            }
        }
        return true;
    }
}
