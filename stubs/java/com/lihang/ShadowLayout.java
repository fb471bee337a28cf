/*
 * Stand-in for ShadowLayout (com.lihang), which no registry serves: a frame with a rounded background whose
 * colour and stroke change when it is selected. Written from the app's callers.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    private int layoutBackground = Color.WHITE;
    private Integer layoutBackgroundTrue;
    private Integer strokeColor;
    private Integer strokeColorTrue;
    private final int strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(6 * density);
        strokeWidth = Math.max(1, (int) density);
        setBackground(background);
        apply();
    }

    /** Background colour when not selected. */
    public void setLayoutBackground(int color) {
        layoutBackground = color;
        apply();
    }

    /** Background colour when selected. */
    public void setLayoutBackgroundTrue(int color) {
        layoutBackgroundTrue = color;
        apply();
    }

    /** Stroke colour when not selected. */
    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    /** Stroke colour when selected. */
    public void setStrokeColorTrue(int color) {
        strokeColorTrue = color;
        apply();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        apply();
    }

    private void apply() {
        boolean selected = isSelected();
        background.setColor(selected && layoutBackgroundTrue != null ? layoutBackgroundTrue : layoutBackground);
        Integer stroke = selected && strokeColorTrue != null ? strokeColorTrue : strokeColor;
        background.setStroke(stroke != null ? strokeWidth : 0, stroke != null ? stroke : Color.TRANSPARENT);
        invalidate();
    }
}
