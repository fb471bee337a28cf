/*
 * A six-box verification-code input. An EditText with a hidden cursor receives the typing, and its
 * changes go to a CodeTextWatcher built around this view. codeViews holds the display TextViews
 * tv_0 to tv_5 in order, editContent holds the text reported by getEditContent, and
 * inputCompleteListener is the callback for completion.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

public class VerifyCodeView extends RelativeLayout {

    public static final int INITIAL_INDEX = 0;
    /**
     * Stays null until something assigns it, so getEditContent can return null before any input.
     */
    public String editContent;
    public TextView[] codeViews;
    public EditText editText;
    public InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance inflates
        // the layout and attaches the watcher.
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = View.inflate(context, R.layout.view_verify_code, this);
        // Index i holds tv_i, giving the display order of the six boxes.
        codeViews = new TextView[6];
        codeViews[0] = view.findViewById(R.id.tv_0);
        codeViews[1] = view.findViewById(R.id.tv_1);
        codeViews[2] = view.findViewById(R.id.tv_2);
        codeViews[3] = view.findViewById(R.id.tv_3);
        codeViews[4] = view.findViewById(R.id.tv_4);
        codeViews[5] = view.findViewById(R.id.tv_5);
        editText = view.findViewById(R.id.edit_text_view);
        // The cursor is hidden, so the six TextViews act as the visible input while the EditText
        // only takes keystrokes.
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new CodeTextWatcher(this));
    }


    public String getEditContent() {
        return editContent;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /** All six digits are in; getEditContent() holds them. */
        void inputComplete();
    }

    public EditText getEditText() {
        return editText;
    }

}
