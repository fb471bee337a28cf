/*
 * Posts a self-reposting Runnable on the view's message queue that scrolls the horizontal list by
 * STEP_PX every FRAME_MS, about 125 pixels a second, while running is set. startScroll and
 * stopScroll set the flag and manage the posted callback, touch events pause and resume it, and
 * detaching from the window stops it.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.ui.AutoScrollAdapter;

/**
 * A horizontal row that keeps drifting to the left by itself. startScroll begins after the
 * interval (ms); a touch holds the row still until the finger lifts.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public static final long FRAME_MS = 16;
    public static final int STEP_PX = 2;
    /**
     * Delay in ms before the first step after startScroll; 0 until set, so stepping begins almost
     * at once.
     */
    private int interval;
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // The flag is checked as well as the callback removed, so a step already underway when
            // stopScroll runs does not repost.
            if (running) {
                scrollBy(STEP_PX, 0);
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setAdapter(AutoScrollAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void startScroll() {
        // Clearing any pending step first keeps a single posting chain; a second startScroll would
        // otherwise double the speed.
        removeCallbacks(step);
        running = true;
        postDelayed(step, interval);
    }

    public void stopScroll() {
        running = false;
        removeCallbacks(step);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down pauses; lifting or a cancelled gesture restarts after the full
            // interval again.
            stopScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startScroll();
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting before detach so no step keeps running against a detached view.
        stopScroll();
        super.onDetachedFromWindow();
    }
}
