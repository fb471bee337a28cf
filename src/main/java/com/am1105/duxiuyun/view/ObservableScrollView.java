/*
 * A NestedScrollView that reports scrolling to a listener on every scroll change, and reports a
 * stop once 200 ms pass with no further change, by debouncing a Handler message whose what is 1.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {
    public ScrollStatusListener scrollStatusListener;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view; only message 1 is acted on.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ScrollStatusListener listener = scrollStatusListener;
                if (listener != null) {
                    listener.onScrollStopped();
                }
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending messages on detach stops a stop callback from firing after the view has
        // left the window.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener registered, nothing is posted, so a listener set later gets no stop for
        // scrolling that happened before it was set.
        if (scrollStatusListener != null) {
            scrollStatusListener.onScrolling();
            // Each change removes the pending message and posts it again, so the stop fires 200 ms
            // after the last change; changes at 0, 100 and 250 ms give a stop at 450 ms.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(1, 200);
        }

    }


    public void setOnScrollStatusListener(ScrollStatusListener scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }


    public interface ScrollStatusListener {
        void onScrolling();

        void onScrollStopped();
    }

}
