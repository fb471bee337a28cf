/*
 * Stand-in for SkeletonLayout (com.faltenreich.skeletonlayout), which no registry serves: while the skeleton is
 * shown (b()), grey blocks cover each child view in place of its content.
 */
package com.faltenreich.skeletonlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SkeletonLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean skeleton;

    public SkeletonLayout(Context context) {
        this(context, null);
    }

    public SkeletonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE6E6E6);
        setWillNotDraw(false);
    }

    /** Shows the skeleton. */
    public void b() {
        skeleton = true;
        invalidate();
    }

    /** Shows the real content. */
    public void showOriginal() {
        skeleton = false;
        invalidate();
    }

    public boolean isSkeleton() {
        return skeleton;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!skeleton) {
            super.dispatchDraw(canvas);
            return;
        }
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }
}
