/*
 * Draws the image clipped to the largest circle centred in the view, with a fill colour painted
 * under it and an optional stroked ring on top. The constructor reads border width, colour,
 * overlay flag and fill colour from XML attributes; onDraw fills the disk, clips the image to that
 * disk, then strokes the ring last so it covers the image edge.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.am1105.duxiuyun.R;

/** An image cut to a circle, with an optional ring of border around it. */
public class CircleImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE));
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
        fillPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        // STROKE makes drawCircle paint only a band, so the ring does not cover the image inside
        // it.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // With overlay the image reaches the outer edge and the ring lies over it; otherwise it
        // shrinks by the border width, e.g. a 100×80 view with a 4 px border gives outer 40 and
        // inner 36.
        float inner = borderOverlay ? outer : outer - borderWidth;
        canvas.drawCircle(cx, cy, inner, fillPaint);
        clip.reset();
        clip.addCircle(cx, cy, inner, Path.Direction.CW);
        // The clip is undone by restore so the ring drawn after it is not cut off.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius outer - width/2 puts the band exactly
            // between outer - width and outer: outer 40, width 4 gives radius 38, band 36 to 40.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }
}
