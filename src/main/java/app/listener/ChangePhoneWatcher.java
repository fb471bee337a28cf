/*
 * Keeps the next button of the change-phone screen enabled only while both the phone field and the
 * code field hold text. Each change reads both fields afresh, so one instance can watch either
 * input and still reflect their combined state.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.ChangePhoneActivity;

public class ChangePhoneWatcher implements TextWatcher {

    public final ChangePhoneActivity activity;

    public ChangePhoneWatcher(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ChangePhoneActivity cp = activity;
        String phone = cp.phoneInput.getText().toString();
        String code = cp.codeInput.getText().toString();
        // The two conditions are exact opposites, so exactly one branch runs; for example, phone
        // filled and code empty disables the button.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            cp.nextButton.setEnabled(false);
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            cp.nextButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
