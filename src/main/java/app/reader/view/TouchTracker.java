/*
 * Plays one of two roles chosen at construction. Given a View and a MotionEvent, it turns pointer
 * positions into screen, local and content coordinates through ViewGeometry's pooled matrices. In
 * mode 1 it tracks Glide requests in a weakly held set plus a pending list, and restarts, cancels
 * or resumes them. Both roles share the untyped target and events fields and cast them on each
 * call, so each method must be used only in the mode that fills those fields as it expects.
 */
package app.reader.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Mode 0 holds a view and a touch event, mode 1 tracks image requests.
 */
public class TouchTracker {
    public final int mode;

    /**
     * Mode 0: the View; mode 1: a WeakHashMap-backed set, so requests referenced nowhere else can
     * drop out.
     */
    public Object target = null;

    /**
     * Mode 0: the MotionEvent; mode 1: requests cleared while paused.
     */
    public Object events = null;

    /**
     * Mode 0: whether reset recycles the event. Mode 1: whether restarted requests wait in events.
     */
    public boolean paused = false;

    public void restartRequests() {
        // Iterates a snapshot copy so that clearing or beginning requests cannot disturb the set
        // being read; only unfinished, uncleared requests are touched.
        for (Request request : (ArrayList<Request>) Util.getSnapshot((Set<Request>) target)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (paused) {
                    ((List<Request>) events).add(request);
                } else {
                    request.begin();
                }
            }
        }
    }

    /**
     * Stops tracking the given request and clears it.
     *
     * @return {@code true} if the request was tracked or is null.
     */
    public boolean cancel(Request request) {
        if (request == null) return true;
        boolean isRunning = ((Set<Request>) target).remove(request);
        // The list removal is the left operand, so it always runs and the request leaves both
        // collections.
        boolean toCancel = ((List<Request>) events).remove(request) || isRunning;
        if (toCancel) request.clear();
        return toCancel;
    }

    /**
     * Starts any requests that are not complete or currently running.
     */
    public void resume() {
        paused = false;
        // Requests queued in events are still in the tracked set, so this loop begins them too and
        // the list can just be emptied afterwards.
        for (Request request : (ArrayList<Request>) Util.getSnapshot((Set<Request>) target)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        ((List<Request>) events).clear();
    }

    public int getPointerCount() {
        return ((MotionEvent) events).getPointerCount();
    }

    public PointF getPointerPosition(int pointerIndex, PointF pointF) {
        // Scroll is added first because computeMatrix starts by undoing scroll: an event x of 10
        // with scrollX 5 enters the matrix as 15.
        pointF.set(
                ((MotionEvent) events).getX(pointerIndex) + ((View) target).getScrollX(),
                ((MotionEvent) events).getY(pointerIndex) + ((View) target).getScrollY());
        View view = (View) target;
        Matrix matrix = ViewGeometry.matrixPool.acquire();
        float[] coords = ViewGeometry.pointArrayPool.acquire();
        ViewGeometry.computeMatrix(matrix, view);
        coords[0] = pointF.x;
        coords[1] = pointF.y;
        matrix.mapPoints(coords);
        pointF.x = coords[0];
        pointF.y = coords[1];
        ViewGeometry.matrixPool.release(matrix);
        ViewGeometry.pointArrayPool.release(coords);
        return pointF;
    }

    public void reset() {
        switch (mode) {
            case 0:
                // The event is recycled only when paused marks it as owned here; the request role
                // empties both collections but leaves paused as it was.
                if (events != null && paused) ((MotionEvent) events).recycle();
                target = null;
                events = null;
                paused = false;
                break;
            default:
                ((Set<?>) target).clear();
                ((List<?>) events).clear();
                break;
        }
    }

    public PointF toContentOffset(PointF pointF) {
        View view = (View) target;
        // The pooled point starts at (0, 0), so this maps the screen origin too, and subtracting
        // it cancels any pure translation: with only a shift of (100, 50), both points move alike
        // and the result equals the input.
        PointF oppOffset = ViewGeometry.pointPool.acquire();
        ViewGeometry.mapPoint(pointF, view);
        ViewGeometry.mapPoint(oppOffset, view);
        pointF.set(
                pointF.x - oppOffset.x,
                pointF.y - oppOffset.y);
        ViewGeometry.pointPool.release(oppOffset);
        return pointF;
    }

    public PointF toLocalPoint(PointF pointF) {
        ViewGeometry.mapPoint(pointF, (View) target);
        // The inverse map yields content coordinates that include scroll; removing the scroll
        // gives a position relative to the visible top-left, so content x 120 with scrollX 20
        // becomes 100.
        pointF.offset(
                -((View) target).getScrollX(),
                -((View) target).getScrollY());
        return pointF;
    }

    public TouchTracker(View control, MotionEvent moEv) {
        mode = 0;
        target = control;
        events = moEv;
    }

    /**
     * Modes other than 1 leave target and events null.
     */
    public TouchTracker(int userMode) {
        mode = userMode;
        switch (userMode) {
            case 1:
                this.target = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
                this.events = new ArrayList<Request>();
                break;
            default: break;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return super.toString() + "{numRequests=" + ((Set<?>) target).size()
                        + ", isPaused=" + paused + "}";
            default: return super.toString();
        }
    }
}
