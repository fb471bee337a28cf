/*
 * Draws waveCount bars from the bottom edge, left to right, each waveWidth wide with waveSpace
 * between them and as tall as its entry in currentHeights. While the view is attached, a 600 ms
 * animator repeating forever drives WaveAnimationUpdater and WaveRepeatListener, both given this
 * view; the height arrays are public so they can reach them. resetWaves fills targetHeights and is
 * the only code here that sets them.
 */
package com.am1105.duxiuyun.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.am1105.duxiuyun.R;

import java.util.Random;

import app.reader.ui.WaveAnimationUpdater;
import app.reader.ui.WaveRepeatListener;

/**
 * A loading mark of bars rising to random heights: each repeat of the animation picks new target
 * heights and the bars grow to them.
 */
public class WaveLoadingView extends View {

    public final int waveCount;
    public final float[] currentHeights;
    public final float[] targetHeights;
    private final float waveWidth;
    private final float waveSpace;
    private final float waveHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private ValueAnimator animator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveLoadingView);
        paint.setColor(a.getColor(R.styleable.WaveLoadingView_wave_color, 0xFF62C8F9));
        // The count is fixed here and sizes both height arrays; 0 draws nothing.
        waveCount = a.getInt(R.styleable.WaveLoadingView_wave_count, 5);
        waveHeight = a.getDimension(R.styleable.WaveLoadingView_wave_height, 24 * density);
        waveSpace = a.getDimension(R.styleable.WaveLoadingView_wave_space, 4 * density);
        waveWidth = a.getDimension(R.styleable.WaveLoadingView_wave_width, 4 * density);
        a.recycle();
        currentHeights = new float[waveCount];
        targetHeights = new float[waveCount];
        // Targets are set once here so the first cycle has heights to reach; currentHeights start
        // at 0.
        resetWaves();
    }

    /** New target heights for the next rise. */
    public void resetWaves() {
        for (int i = 0; i < waveCount; i++) {
            // nextFloat is in [0, 1), so each target lies from 30% up to just under 100% of
            // waveHeight: with waveHeight 24 px, 7.2 px to almost 24 px.
            targetHeights[i] = waveHeight * (0.3f + 0.7f * random.nextFloat());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a fresh animator, so a view that is detached and attached again
        // starts animating anew.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new WaveAnimationUpdater(this));
        animator.addListener(new WaveRepeatListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the update callbacks once the view is off screen.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight();
        for (int i = 0; i < waveCount; i++) {
            // Bars start at the left edge and are not centred: with 4 px width and 4 px space, bar
            // i starts at i × 8 px and 5 bars span 36 px.
            float left = i * (waveWidth + waveSpace);
            canvas.drawRect(left, bottom - currentHeights[i], left + waveWidth, bottom, paint);
        }
    }
}
