/*
 * Checks a login form field when it loses focus, chosen by mode. Mode 0 checks the phone number
 * with AppUtils.isPhoneNumber, and any other mode checks that the verification code has at least
 * six characters. A failed check disables the login button, gives the field the error background
 * and passes a message string id to q0.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.PhoneLoginActivity;

import app.util.AppUtils;

/**
 * 输入框
 */
public final class PhoneFocusListener implements View.OnFocusChangeListener {

	public final int mode;
	public final PhoneLoginActivity activity;

	public PhoneFocusListener(PhoneLoginActivity activity, int i) {
		this.mode = i;
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		switch (this.mode) {
			case 0:
				PhoneLoginActivity activity = this.activity;
				if (!hasFocus) {
					String phone = activity.phoneInput.getText().toString();
					// An empty field is skipped, so leaving it blank raises no error.
					if (!TextUtils.isEmpty(phone) && !AppUtils.isPhoneNumber(phone)) {
						activity.loginButton.setEnabled(false);
						activity.phoneInput.setBackgroundResource(R.drawable.edit_text_error_bg);
						activity.q0(R.string.phone_check_error);
					}
				}

				break;

			default:
				activity = this.activity;
				if (!hasFocus) {
					String yzm = activity.yzmInput.getText().toString();
					// Only the length is checked: "12345" fails, while any six or more characters
					// pass.
					if (!TextUtils.isEmpty(yzm) && yzm.length() < 6) {
						activity.loginButton.setEnabled(false);
						activity.yzmInput.setBackgroundResource(R.drawable.edit_text_error_bg);
						activity.q0(R.string.yzm_check_error);
					}
				}

				break;
		}
	}
}
