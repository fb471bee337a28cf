/*
 * Part of the MPAndroidChart stand-in (com.github.mikephil.charting): a pie chart. Each entry of the
 * data set is a slice (at least the minimum angle), coloured in turn from the set's colours,
 * labelled through the set's formatter, with an optional hole in the middle.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import q4.k_2;

public class PieChart extends Chart {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minAngle;
    private boolean usePercentValues;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = y4.i_2.d(13);
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinAngleForSlices(float minAngle) {
        this.minAngle = minAngle;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = y4.i_2.d(size);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /**
     * The argument is ignored in this stub, so slices are always painted before the hole circles.
     * In MPAndroidChart the flag decides whether slices are drawn beneath the hole.
     */
    public void setDrawSlicesUnderHole(boolean enabled) {
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.a.b.isEmpty()) {
            return;
        }
        k_2 set = data.a;
        List<PieEntry> entries = set.b;
        float left = getPaddingLeft() + extraLeft, top = getPaddingTop() + extraTop;
        float right = getWidth() - getPaddingRight() - extraRight, bottom = getHeight() - getPaddingBottom() - extraBottom;
        float radius = Math.min(right - left, bottom - top) / 2f;
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.a;
        }
        float[] angles = new float[entries.size()];
        // When the minimum angles add up to more than 360 degrees, this stub gives every slice an
        // equal share. MPAndroidChart instead drops the minimum and sizes slices by value. For
        // example, 4 slices with a minimum of 100 give free = -40, so each slice gets 90 degrees
        // here.
        float free = 360f - minAngle * entries.size();
        for (int i = 0; i < entries.size(); i++) {
            float share = total > 0 ? entries.get(i).a / total : 0f;
            angles[i] = free > 0 ? minAngle + share * free : 360f / entries.size();
        }

        float phase = u.getPhaseY();
        float start = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.a.isEmpty() ? Color.GRAY : set.a.get(i % set.a.size()));
            canvas.drawArc(oval, start, angles[i] * phase, true, paint);
            start += angles[i] * phase;
        }
        if (drawHole) {
            paint.setColor(0x66FFFFFF);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (!drawEntryLabels) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        start = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            double middle = Math.toRadians(start + angles[i] * phase / 2f);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            float value = usePercentValues && total > 0 ? entry.a / total * 100f : entry.a;
            String text = set.f != null ? set.f.c(value, entry) : String.valueOf(value);
            paint.setColor(entryLabelColor);
            paint.setTextSize(set.m > 0 ? set.m : entryLabelTextSize);
            canvas.drawText(text, x, y, paint);
            if (entry.getLabel() != null) {
                paint.setTextSize(entryLabelTextSize);
                canvas.drawText(entry.getLabel(), x, y + paint.getTextSize(), paint);
            }
            start += angles[i] * phase;
        }
    }
}
