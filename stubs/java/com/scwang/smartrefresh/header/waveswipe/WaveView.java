/*
 * Stand-in for SmartRefreshLayout's wave header view (com.scwang.smartrefresh.header.waveswipe): a view that
 * draws a wave of height i; the app's animation listeners move i and end the wave with b().
 */
package com.scwang.smartrefresh.header.waveswipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import animation.WaveAnimatorListener;
import animation.WaveUpdateListener;

public class WaveView extends View {

    /** The wave's current height, from 0 to 1 of the view. */
    public float i;
    /** Whether a wave is running. */
    public boolean k;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF62C8F9);
    }

    /** Runs one wave from 0 to full height. */
    public void startWave() {
        k = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new WaveUpdateListener(this));
        animator.addListener(new WaveAnimatorListener(this));
        animator.start();
    }

    /** The wave has ended: it falls flat. */
    public void b() {
        i = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float h = getHeight() * i;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h * 0.6f);
        path.quadTo(w / 2f, h * 1.2f, 0, h * 0.6f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
