/*
 * Feeds the animator's integer value into the drawable's `angle`, snapped to 30-degree steps so
 * the spinner jumps one bar at a time, then requests a redraw.
 */
package app.spinner;

import android.animation.ValueAnimator;

public class AngleUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final SpinnerDrawable drawable;
	public AngleUpdater(SpinnerDrawable proxy) {
		this.drawable = proxy;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final int value = (int) animation.getAnimatedValue();
		// Round down to a multiple of 30 degrees
		drawable.angle = value / 30 * 30;
		drawable.invalidateSelf();
	}
}
