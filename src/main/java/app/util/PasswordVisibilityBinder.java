/*
 * Toggles a password field between masked and plain text when the eye button next to it is
 * clicked. The button's selected state is the only record of the mode, so each click flips it and
 * then applies the matching transformation to the field.
 */
package app.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import zuo.biao.library.base.BaseActivity;

/**
 * 密码框右侧的眼睛按钮：点一下显示密码，再点一下隐藏；按钮选中表示正在显示
 */
public class PasswordVisibilityBinder implements View.OnClickListener {
    /**
     * The field whose text is masked or shown.
     */
    public final EditText editText;
    /**
     * The toggle button; its selected state means the password is currently shown.
     */
    public final View eyeButton;

    public PasswordVisibilityBinder(BaseActivity activity, EditText editText, View eyeButton) {
        this.editText = editText;
        this.eyeButton = eyeButton;
        // The binder becomes the button's click listener as soon as it is built, so no extra
        // wiring is needed.
        eyeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the new mode from the old selected state: an unselected button means the next
        // state is shown.
        boolean show = !eyeButton.isSelected();
        eyeButton.setSelected(show);
        // HideReturnsTransformationMethod displays the text plainly, and
        // PasswordTransformationMethod masks it.
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor back to the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }
}
