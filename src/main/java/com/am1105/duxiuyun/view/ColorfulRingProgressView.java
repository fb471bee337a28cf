/*
 * Draws a full ring in bgColor as a track and, over it, an arc whose sweep is 360 × percent / 100,
 * starting at startAngle and painted with a corner-to-corner gradient. Colours, stroke width (8 dp
 * by default), percent and start angle come from XML attributes; setPercent clamps and redraws.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.am1105.duxiuyun.R;

/** A ring that fills clockwise from startAngle to the given percent, in a colour gradient. */
public class ColorfulRingProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int bgColor;
    private final int fgColorStart;
    private final int fgColorEnd;
    private final float strokeWidth;
    private final float startAngle;
    private float percent;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorfulRingProgressView);
        bgColor = a.getColor(R.styleable.ColorfulRingProgressView_bgColor, 0xFFE1E1E1);
        fgColorStart = a.getColor(R.styleable.ColorfulRingProgressView_fgColorStart, 0xFF62C8F9);
        fgColorEnd = a.getColor(R.styleable.ColorfulRingProgressView_fgColorEnd, 0xFF3897E0);
        // The default is 8 dp turned into pixels, e.g. 16 px at density 2.
        strokeWidth = a.getDimension(R.styleable.ColorfulRingProgressView_mstrokeWidth,
                8 * getResources().getDisplayMetrics().density);
        // The XML value is taken as given; only setPercent clamps to 0..100.
        percent = a.getFloat(R.styleable.ColorfulRingProgressView_percent, 0);
        // Canvas angles start at 3 o'clock and grow clockwise, so the default -90 starts the arc
        // at the top.
        startAngle = a.getFloat(R.styleable.ColorfulRingProgressView_startAngle, -90);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        // Round caps extend each end of the arc by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Clamps to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setPercent(int percent) {
        setPercent((float) percent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        // Insetting by half the stroke keeps the band inside the view: stroke 8 on a 100 px view
        // gives an oval from 4 to 96.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(strokeWidth);
        // A shader overrides the paint colour, so it is cleared before the track is drawn in
        // bgColor.
        paint.setShader(null);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), fgColorStart, fgColorEnd, Shader.TileMode.CLAMP));
        // Percent 25 sweeps 90 degrees, from the top to 3 o'clock with the default start.
        canvas.drawArc(oval, startAngle, 360 * percent / 100f, false, paint);
    }
}
