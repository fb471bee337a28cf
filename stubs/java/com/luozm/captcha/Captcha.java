/*
 * Stand-in for the sliding-puzzle captcha (com.luozm.captcha), which no registry serves: a picture with a gap at a
 * random place and a slider under it. Sliding the piece onto the gap (within 3 of 100) passes; a miss counts as a
 * failure and puts the slider back. Written from the app's caller.
 */
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Random;

public class Captcha extends LinearLayout {

    /** Hears the outcome of each slide. */
    public interface b_2 {
        /** The piece landed on the gap, after this many milliseconds. */
        void onAccess(long time);

        default void onFailed(int failedCount) {
        }

        default void onMaxFailed() {
        }
    }

    public static final int TOLERANCE = 3;
    private final ImageView image;
    private final SeekBar slider;
    private final Random random = new Random();
    private b_2 listener;
    private int maxFailedCount = 3;
    private int failedCount;
    private int target;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        image = new ImageView(context) {
            private final Paint paint = new Paint();

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                int size = getHeight() / 4;
                float gapX = (getWidth() - size) * target / 100f;
                float pieceX = (getWidth() - size) * slider.getProgress() / 100f;
                float top = (getHeight() - size) / 2f;
                paint.setColor(0x99000000);
                canvas.drawRect(gapX, top, gapX + size, top + size, paint);
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(pieceX, top, pieceX + size, top + size, paint);
            }
        };
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int height = (int) (160 * context.getResources().getDisplayMetrics().density);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        slider = new SeekBar(context);
        slider.setMax(100);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                image.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check(seekBar.getProgress());
            }
        });
        a(true);
    }

    public void setCaptchaListener(b_2 listener) {
        this.listener = listener;
    }

    public void setMaxFailedCount(int count) {
        maxFailedCount = count;
    }

    public void setBitmap(int drawableRes) {
        image.setImageResource(drawableRes);
    }

    /** The gap the piece has to reach, from 0 to 100. */
    public int getTarget() {
        return target;
    }

    /** Starts over: a new gap, the slider back at the start, and the failures cleared when asked. */
    public void a(boolean clearFailed) {
        if (clearFailed) {
            failedCount = 0;
        }
        target = 20 + random.nextInt(71);
        slider.setProgress(0);
        image.invalidate();
    }

    /** Judges a slide that stopped at this position. */
    public void check(int position) {
        if (Math.abs(position - target) <= TOLERANCE) {
            if (listener != null) {
                listener.onAccess(SystemClock.elapsedRealtime() - startTime);
            }
            return;
        }
        failedCount++;
        slider.setProgress(0);
        if (listener != null) {
            if (failedCount >= maxFailedCount) {
                listener.onMaxFailed();
            } else {
                listener.onFailed(failedCount);
            }
        }
    }
}
