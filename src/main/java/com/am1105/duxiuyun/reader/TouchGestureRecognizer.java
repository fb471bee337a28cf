package com.am1105.duxiuyun.reader;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base class for all gesture recognizers.
 */

public abstract class TouchGestureRecognizer {
	/**
	 * Marker type. Subclasses check for their own sub-interface.
	 */
	public interface GestureListener {}

	public abstract void handleTouch(View sender, MotionEvent event, boolean fromSynth, GestureListener listener);

	public void handleLongPress(View sender, MotionEvent event, boolean fromSynth, GestureListener listener) {}
	public abstract void onReset(View sender, boolean fromCancel);

	/**
	 * Is this gesture recognizer enabled? True by default
	 */
	public boolean enabled = true;
	/**
	 * "Active" means that the touch event has occupied this gesture recognizer, other recognizers
	 * will not continue to receive this event. It's a runtime flag, which is set and reset by itself
	 */
	public boolean active = false;

	/**
	 * Get the direction from the first point to the second, counter-clockwise from the
	 * positive x axis, with upwards being 90.
	 * @param a the first point
	 * @param b the second point
	 * @return the direction in degrees, from 0 to 360
	 */
	public double angleBetween(PointF a, PointF b){
		// flip the y axis, so upwards is positive
		PointF flippedA = new PointF(a.x, -a.y);
		PointF flippedB = new PointF(b.x, -b.y);

		double rad;
		// Vertical and horizontal cases are handled apart to avoid dividing by zero. Two equal
		// points fall into this branch and give 270.
		if(flippedB.x == flippedA.x){
			if (flippedB.y > flippedA.y) rad = Math.PI / 2.0;
			else rad = 3.0 * Math.PI / 2.0;
		}
		else if(flippedB.y == flippedA.y){
			if (flippedB.x > flippedA.x) rad = 0.0;
			else rad = Math.PI;
		}
		else{
			// For example, a flipped delta of (-1, 1) gives atan(-1) = -45°, and the shift below
			// gives 135.
			rad = Math.atan((double)(flippedB.y-flippedA.y) / (flippedB.x-flippedA.x));
			// atan only covers quadrants 1 and 4, shift quadrants 2, 3 and 4 into the 0 to 2 pi range
			if (flippedB.x < flippedA.x && flippedB.y > flippedA.y
					|| flippedB.x < flippedA.x && flippedB.y < flippedA.y) rad += Math.PI;
			else if(flippedB.x > flippedA.x && flippedB.y < flippedA.y) rad += 2.0 * Math.PI;
		}
		return Math.toDegrees(rad);
	}

	/**
	 * Get distance between two points on a 2d plane(the absolute value)
	 * @param a the first point
	 * @param b the second point
	 * @return the distance
	 */
	public double distanceBetween(PointF a, PointF b){
		return Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2));
	}

	/**
	 * Send a touch event to this gesture recognizer, not as a long press
	 * @param sender the view who is sending the touch, must be the same target as last called
	 * @param event the event detail
	 * @param listener the listener, runtime reference should be included here
	 */
	public final void process(View sender, MotionEvent event, boolean fromSynth, GestureListener listener){
		dispatchTouch(sender, event, fromSynth, false, listener);
	}

	/**
	 * Send a touch event to this gesture recognizer
	 * @param sender the view who is sending the touch, must be the same target as last called
	 * @param event the event detail
	 * @param listener the listener, runtime reference should be included here
	 */
	public final void dispatchTouch(View sender, MotionEvent event, boolean fromSynth, boolean fromLongPress, GestureListener listener){
		// A disabled recognizer drops events entirely until reset or setActive(true) enables it
		// again.
		if(!enabled) return;
		if (fromLongPress) {
			handleLongPress(sender, event, fromSynth, listener);
		} else {
			handleTouch(sender, event, fromSynth, listener);
		}
	}
	/**
	 * Re-enable and deactivate this gesture recognizer, then let it clear its own state
	 */

	public final void reset(View sender, boolean fromCancel) {
		// Flags are cleared before onReset, so the subclass sees enabled and inactive state while
		// clearing its own fields.
		setEnabled(true);
		setActive(false);
		onReset(sender, fromCancel);
	}
	/**
	 * Set this gesture recognizer's active state
	 */
	public final void setActive(boolean active) {
		this.active = active;
		// Activating forces enabled, and disabling forces inactive, so active always implies
		// enabled.
		if (active) {
			setEnabled(true);
		}
	}

	/**
	 * Set the recognizer enabled or disabled.
	 * Disabling also clears the active state.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) setActive(false);
	}

	/**
	 * Whether an angle is inside a specified range
	 * @param a the first point
	 * @param b the second point
	 * @param startAngle 起始角度
	 * @param endAngle 结束角度
	 * @return true if the angle between those two vectors are in between the
	 * 			specified start and end angle
	 */
	public boolean isAngleInRange(PointF a, PointF b, double startAngle, double endAngle){

		// get the actual angle and normalize it, so here we get the processed rotation of current touch pointers
		// start and end angle are also normalized, so check up them with the angle we got above works fine
		double angle = angleBetween(a, b);
		// Directions over 180 are folded down by 180, so opposite directions count as the same.
		// For example, 270 becomes 90.
		if (Double.compare(angle, 180) > 0) angle -= 180;
		double normalizedAngle = normalizeAngle(angle, startAngle, startAngle + 360);
		if(Double.compare(normalizedAngle, startAngle) >= 0 && Double.compare(normalizedAngle, endAngle) <= 0) return true;

		angle = angleBetween(a, b);
		if (Double.compare(angle, 180) > 0) angle -= 180;
		// The mirror 180 - angle is tested too. For example, 170 fails a 0..20 range, but its
		// mirror 10 passes. With the defaults of 0..180, every direction passes.
		normalizedAngle = normalizeAngle(180 - angle, startAngle, startAngle + 360);
		// here we get the angle of the touch pointers, then normalized them, they are still the same
		// but now we check the mirrored angle
		return Double.compare(normalizedAngle, startAngle) >= 0 && Double.compare(normalizedAngle, endAngle) <= 0;
	}

	/**
	 * Normalize an angle keeping it in a range
	 * @param angle the angle to normalize
	 * @param min the minimum angle value
	 * @param max the maximum angle value
	 * @return the normalized angle
	 */
	public double normalizeAngle(double angle, double min, double max){
		// Steps by 360 until the value lands in min..max. The range must be at least 360 wide, or
		// there may be no value to stop at.
		while (angle < min || angle > max){
			if(Double.compare(angle, min) < 0) angle += 360;
			else angle -= 360;
		}
		return angle;
	}
}
