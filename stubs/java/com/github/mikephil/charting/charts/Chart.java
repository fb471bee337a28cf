/*
 * Part of the MPAndroidChart stand-in (com.github.mikephil.charting, with the obfuscated helper
 * packages n4, p4, q4, r4 and y4 the app calls): the base chart view with its data, description,
 * legend, extra offsets and the animator (field u) whose phaseY scales what is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import q4.j_2;

public abstract class Chart extends View {
    public final n4.a_2 u = new n4.a_2(this);
    protected j_2 data;
    protected final p4.c_2 description = new p4.c_2();
    protected final p4.e_2 legend = new p4.e_2();
    protected float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(j_2 data) {
        this.data = data;
        invalidate();
    }

    public j_2 getData() {
        return data;
    }

    public p4.c_2 getDescription() {
        return description;
    }

    public p4.e_2 getLegend() {
        return legend;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = y4.i_2.d(offset);
    }

    public void setExtraTopOffset(float offset) {
        extraTop = y4.i_2.d(offset);
    }

    public void setExtraRightOffset(float offset) {
        extraRight = y4.i_2.d(offset);
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = y4.i_2.d(offset);
    }
}
