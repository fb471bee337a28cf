/*
 * An EditText that keeps the caret at the end of its text and ignores a touch-down that comes
 * within 500 ms of the previous one.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public long lastClickTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection, whether from a tap mid-text or a range drag, collapses to the end of the
        // text.
        this.setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // lastClickTime is updated even when a touch is swallowed, so taps at 0, 300 and 600
            // ms drop the second and third, because each is measured from the one before.
            if (now - lastClickTime < 500) {
                lastClickTime = now;
                return true;
            } else {
                lastClickTime = now;
            }
        }
        return super.onTouchEvent(event);
    }
}
