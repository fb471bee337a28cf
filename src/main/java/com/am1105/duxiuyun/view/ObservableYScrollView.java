/*
 * A NestedScrollView that debounces scroll-stop events like ObservableScrollView and also drives a
 * MineFragment header. Across the first headerOffset pixels of scroll, the header background fades
 * in, and past that the title and clickedLayout are shown.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.am1105.duxiuyun.R;

import app.fragment.MineFragment;

public class ObservableYScrollView extends NestedScrollView {
    /**
     * Uses ObservableScrollView's listener type; the stop callback comes from message 1 posted
     * below.
     */
    public ObservableScrollView.ScrollStatusListener scrollStatusListener;
    public ObservableScrollListener observableScrollListener;
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ObservableScrollView.ScrollStatusListener listener = scrollStatusListener;
                if (listener != null) {
                    listener.onScrollStopped();
                }
            }
        }
    };

    public ObservableYScrollView(Context context) {
        super(context);
    }

    public ObservableYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableYScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A non-null observableScrollListener must be a MineFragment, since every branch casts it
        // to reach headerLayout, headerOffset and its views.
        if (observableScrollListener != null) {
            // Only the alpha of the fixed colour changes. At the top or above it, the header is
            // transparent and the title and clickedLayout are hidden. Between the top and
            // headerOffset, alpha is 255 times t divided by headerOffset, so with headerOffset 200
            // and t 50 it is 63.75, truncated to 63. At headerOffset or beyond, it is opaque and
            // both views are shown.
            if (t <= 0) {
                ((MineFragment) observableScrollListener).headerLayout.setBackgroundColor(Color.argb(0, 255, 235, 152));
                ((MineFragment) observableScrollListener).findView(R.id.title).setVisibility(View.GONE);
                ((MineFragment) observableScrollListener).clickedLayout.setVisibility(GONE);
            } else if (t > 0 && t < ((MineFragment) observableScrollListener).headerOffset) {
                ((MineFragment) observableScrollListener).findView(R.id.title).setVisibility(View.GONE);
                ((MineFragment) observableScrollListener).clickedLayout.setVisibility(GONE);
                //滑动距离占比
                float scale = t / (float) ((MineFragment) observableScrollListener).headerOffset;
                //0～255变化
                float alpha = (255 * scale);
                ((MineFragment) observableScrollListener).headerLayout.setBackgroundColor(Color.argb((int) alpha, 255, 235, 152));
            } else {
                ((MineFragment) observableScrollListener).findView(R.id.title).setVisibility(View.VISIBLE);
                ((MineFragment) observableScrollListener).clickedLayout.setVisibility(VISIBLE);
                ((MineFragment) observableScrollListener).headerLayout.setBackgroundColor(Color.argb(255, 255, 235, 152));
            }
        }
        // Same debounce as ObservableScrollView: every change reposts message 1, so the stop fires
        // 200 ms after the last change.
        if (scrollStatusListener != null) {
            scrollStatusListener.onScrolling();
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(1, 200);
        }

    }

    public void setOnObservableScrollViewListener(ObservableScrollListener observableScrollListener) {
        this.observableScrollListener = observableScrollListener;
    }

    public void setOnScrollStatusListener(ObservableScrollView.ScrollStatusListener scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }

    /**
     * Has no methods; the scroll handler uses it only through a cast to MineFragment.
     */
    public interface ObservableScrollListener {

    }

}
