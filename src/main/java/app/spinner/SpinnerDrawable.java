/*
 * Draws twelve rounded bars spaced 30 degrees around the centre, each fainter than the next, with
 * the whole ring turned by `angle`. The animator counts from 30 to 3600 over 10 seconds and
 * repeats. AngleUpdater snaps that count to multiples of 30, giving roughly twelve steps per
 * second. `start` and `stop` only drive that animator.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends Drawable implements Animatable
{

	public Paint paint;
	public int angle = 0;
	public Path path;
	public ValueAnimator animator;
	/**
	 * Overall alpha from setAlpha, scaled into each bar's own alpha in draw.
	 */
	private int alpha = 255;

	public SpinnerDrawable()
	{
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(0xFFAAAAAA);
		path = new Path();

		animator = ValueAnimator.ofInt(30, 3600);
		animator.addUpdateListener(new AngleUpdater(this));
		animator.setDuration(10000);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		canvas.save();
		canvas.translate(bounds.left, bounds.top);

		canvas.rotate(angle, width / 2, height / 2);
		// The radius is half the bar thickness. A width of 200 gives radius 10, a bar from x=150
		// to x=190 and round caps reaching 140 and 200. The minimum of 1 keeps tiny bounds
		// drawable.
		int radius = Math.max(1, width / 20);
		for (int x = 0; x < 12; x++)
		{
			path.reset();
			path.addCircle(width - radius, height / 2, radius, Path.Direction.CW);
			path.addRect(width - radius * 5, height / 2 - radius, width - radius, height / 2 + radius, Path.Direction.CW);
			path.addCircle(width - radius * 5, height / 2, radius, Path.Direction.CW);
			// The base alpha rises from 85 for x=0 to 255, capped, for x=11, then is scaled by the
			// overall alpha. For example, x=0 with alpha 128 gives 85*128/255 = 42.
			paint.setAlpha(Math.min(255, (x + 5) * 17) * alpha / 255);
			// Rotations accumulate on the saved canvas, so the first bar sits 30 degrees past
			// `angle`; restore undoes them all.
			canvas.rotate(30, width / 2, height / 2);
			canvas.drawPath(path, paint);
		}

		canvas.restore();
	}

	@Override
	public boolean isRunning()
	{
		return animator.isRunning();
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start()
	{
		// The guard stops a repeated start from restarting the count at 30.
		if (!animator.isRunning()) animator.start();
	}

	@Override
	public void stop()
	{
		if (animator.isRunning()) animator.cancel();
	}
}
