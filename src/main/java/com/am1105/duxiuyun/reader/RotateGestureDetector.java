/*
 * Detects a rotate-style drag by comparing each move event with a saved snapshot of an earlier
 * event. With one pointer it measures that pointer's displacement. With two it measures the
 * midpoint's displacement, and restarts if the fingers turn more than 10 degrees or pinch beyond
 * the touch slop. Rotation starts once the displacement reaches startRadius in a direction
 * accepted by isAngleInRange between minAngle and maxAngle. After that, each displacement of at
 * least activeRadius is reported to a RotateListener and the snapshot is replaced, so the reported
 * deltas are incremental.
 */
package com.am1105.duxiuyun.reader;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.reader.view.TouchTracker;

public class RotateGestureDetector extends TouchGestureRecognizer {
	public interface RotateListener extends TouchGestureRecognizer.GestureListener {
		void onRotate(TouchGestureRecognizer detector, View sender, PointF origin, PointF delta);
	}
	/**
	 * Snapshot that later events are measured from. A null target is treated as "nothing saved
	 * yet".
	 */
	public final TouchTracker startTouch = new TouchTracker(0);
    /**
     * Thresholds are compared as squared distances. minAngle and maxAngle are in degrees.
     */
    public float activeRadius = 1;
    public float minAngle = 0;
    public float maxAngle = 180;
    public int startRadius = 0;
    public boolean rotating = false;

	public RotateGestureDetector() {
		this.activeRadius = 1;
	}

    @Override
	public void handleTouch(View sender, MotionEvent event, boolean fromSynth, TouchGestureRecognizer.GestureListener listener) {
		TouchTracker trackedEvent = new TouchTracker(sender, event);

		// Without a RotateListener, including a null one, the recognizer disables itself until the
		// next reset.
		if (!(listener instanceof RotateListener)) {
			setEnabled(false);
			return;
		}
		RotateListener onRotateListener = (RotateListener)listener;

		// Any non-move event drops the snapshot, so measurement restarts from the next move.
		if (((MotionEvent) trackedEvent.events).getActionMasked() != MotionEvent.ACTION_MOVE) {
			saveTouchState(null);
			return;
		}
		if (startTouch.target == null) {
			saveTouchState(trackedEvent);
			return;
		}

		// More than two pointers, or a change in pointer count, re-anchors the snapshot on this
		// event and reports nothing.
		if (trackedEvent.getPointerCount() > 2 ||
				trackedEvent.getPointerCount() != startTouch.getPointerCount()) {
			saveTouchState(trackedEvent);
			return;
		}

        PointF startPointer = null;
        PointF currentPointer = null;
        double  startDistance;
        double  currentDistance;
        double  startAngle;
        double  currentAngle;

		if (trackedEvent.getPointerCount() == 1) {
			// compare the start and current position of the touch
            startPointer = new PointF();
			startTouch.getPointerPosition(0, startPointer);
            currentPointer = new PointF();
			trackedEvent.getPointerPosition(0, currentPointer);
            currentPointer.offset(-startPointer.x, -startPointer.y);
            // Squared distance avoids a square root. For example, an offset of (3,4) gives 25,
            // which passes a startRadius of 5.
            currentDistance = Math.pow(currentPointer.x, 2) + Math.pow(currentPointer.y, 2);
            if(!rotating){
                // In start
                if(Double.compare(currentDistance, Math.pow(startRadius, 2)) >= 0){
                    trackedEvent.toLocalPoint(startPointer);
                    trackedEvent.toContentOffset(currentPointer);
                    // The snapshot is saved even when the direction is rejected, so the next move
                    // is measured from here.
                    if(isAngleInRange(new PointF(0, 0), currentPointer, minAngle, maxAngle)) rotating = true;
                    saveTouchState(trackedEvent);
                }
                return;
            }
            // Active
            if(Double.compare(currentDistance, Math.pow(activeRadius, 2)) < 0){
                return;
            }
            trackedEvent.toLocalPoint(startPointer);
            trackedEvent.toContentOffset(currentPointer);
            onRotateListener.onRotate(this, (View)trackedEvent.target, startPointer, currentPointer);
            saveTouchState(trackedEvent);
            return;
		}

		// compare the positions of both touches
		int point1ID = ((MotionEvent) startTouch.events).getPointerId(0);
		int point1Index = ((MotionEvent) trackedEvent.events).findPointerIndex(point1ID);
		int point2ID = ((MotionEvent) startTouch.events).getPointerId(1);
		int point2Index = ((MotionEvent) trackedEvent.events).findPointerIndex(point2ID);

		// A pointer from the snapshot has lifted, so the gesture is abandoned.
		if (point1Index < 0 || point2Index < 0) {
			setEnabled(false);
			return;
		}

		startPointer = new PointF();
		startTouch.getPointerPosition(0, startPointer);
		PointF point2 = new PointF();
		startTouch.getPointerPosition(1, point2);
		currentPointer = new PointF();
		trackedEvent.getPointerPosition(point1Index, currentPointer);
		PointF currentPoint2 = new PointF();
		trackedEvent.getPointerPosition(point2Index, currentPoint2);

		startAngle = angleBetween(startPointer, point2);
		currentAngle = angleBetween(currentPointer, currentPoint2);
		startDistance = distanceBetween(startPointer, point2);
		currentDistance = distanceBetween(currentPointer, currentPoint2);

		// the fingers turned or pinched too much: restart tracking from here
		if (Math.abs(currentAngle - startAngle) > 10 ||
			Math.abs(currentDistance - startDistance) > ViewConfiguration.get(((View)trackedEvent.target).getContext()).getScaledTouchSlop()){
			saveTouchState(trackedEvent);
			return;
		}

		// Example: start fingers at (0,0) and (100,0) give origin (50,0). Current fingers at
		// (10,20) and (110,20) give a midpoint displacement of (10,20).
		PointF origin = new PointF(
                (startPointer.x + point2.x) / 2.0f,
                (startPointer.y + point2.y) / 2.0f
        );
		currentPointer = new PointF(
				(currentPointer.x + currentPoint2.x) / 2.0f - origin.x,
				(currentPointer.y + currentPoint2.y) / 2.0f - origin.y
		);

        if(!rotating){
            // In start
            if(Double.compare(Math.pow(currentPointer.x, 2) + Math.pow(currentPointer.y, 2), Math.pow(startRadius, 2)) >= 0){
                trackedEvent.toLocalPoint(origin);
                trackedEvent.toContentOffset(currentPointer);
                if(isAngleInRange(new PointF(0, 0), currentPointer, minAngle, maxAngle)) rotating = true;
                saveTouchState(trackedEvent);
            }
            return;
        }
        // Active
        if(Double.compare(Math.pow(currentPointer.x, 2) + Math.pow(currentPointer.y, 2), Math.pow(activeRadius, 2)) < 0){
            return;
        }
		trackedEvent.toLocalPoint(origin);
		trackedEvent.toContentOffset(currentPointer);
		onRotateListener.onRotate(this, (View)trackedEvent.target, origin, currentPointer);
		saveTouchState(trackedEvent);


	}

	@Override
	public void onReset(View sender, boolean fromCancel) {
		saveTouchState(null);
        rotating = false;
	}

	/**
	 * A MotionEvent copy is stored, so the snapshot survives the caller's event being reused.
	 */
	public final void saveTouchState(TouchTracker newTouch) {
		startTouch.reset();
		if (newTouch != null) {
			startTouch.target = (View)newTouch.target;
			startTouch.events = MotionEvent.obtain((MotionEvent) newTouch.events);
		}
	}

}
