/*
 * Measures pointer velocity from touch down to touch up and reports a fling on release. It does
 * this only for listeners that are FlingListener instances. The tracker is recycled on release and
 * on reset, so each gesture starts from a fresh one.
 */
package com.am1105.duxiuyun.reader;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * 抬起手指时按速度报告快速滑动：速度（像素/秒）不低于 minVelocity 才报告
 */
public class FlingDetector extends TouchGestureRecognizer {

    public interface FlingListener extends TouchGestureRecognizer.GestureListener {
        void onFling(TouchGestureRecognizer recognizer, View view, PointF point, PointF speed);
    }

    public float minVelocity = 0.0F;
    public VelocityTracker tracker;

    @Override
    public void handleTouch(View sender, MotionEvent event, boolean fromSynth, GestureListener listener) {
        if (!(listener instanceof FlingListener)) {
            return;
        }
        // A new tracker is taken at every down, or when none exists because of an earlier up or
        // reset; any stale one is recycled first.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || tracker == null) {
            if (tracker != null) {
                tracker.recycle();
            }
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The unit 1000 gives velocities in pixels per second.
            tracker.computeCurrentVelocity(1000);
            PointF speed = new PointF(tracker.getXVelocity(), tracker.getYVelocity());
            // The tracker is released before the callback, so the next event starts a new one.
            tracker.recycle();
            tracker = null;
            // The speed magnitude must reach minVelocity; for example, speed (300,400) has
            // magnitude 500 and is dropped when minVelocity is 600. The non-zero check stops a
            // still release from firing at the default of 0.
            if (Math.hypot(speed.x, speed.y) >= minVelocity && (speed.x != 0 || speed.y != 0)) {
                ((FlingListener) listener).onFling(this, sender, new PointF(event.getX(), event.getY()), speed);
            }
        }
    }

    @Override
    public void onReset(View sender, boolean fromCancel) {
        // Dropping the tracker keeps a cancelled gesture's movements out of the next one.
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
    }
}
