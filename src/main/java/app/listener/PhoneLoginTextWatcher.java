/*
 * Shared by the login form's fields, so that any change to their text asks the activity to
 * re-check whether the login button may be pressed. It keeps no state.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.PhoneLoginActivity;

/**
 * 手机号、验证码、密码任一输入变化时重新判断登录按钮能否点击
 */
public class PhoneLoginTextWatcher implements TextWatcher {
    public final PhoneLoginActivity activity;

    public PhoneLoginTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The changed text and positions are ignored, so each keystroke triggers one full re-check
        // in the activity.
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
