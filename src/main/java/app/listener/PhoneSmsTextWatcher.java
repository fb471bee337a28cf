/*
 * Enables the send-code button of PhoneSmsActivity whenever the phone field holds any text and
 * disables it when the field is empty, checked on each change.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.PhoneSmsActivity;

public class PhoneSmsTextWatcher implements TextWatcher {
    public final PhoneSmsActivity activity;
    public PhoneSmsTextWatcher(PhoneSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PhoneSmsActivity activity = this.activity;
        String userNum = activity.phoneInput.getText().toString();
        // The two checks are exclusive, so exactly one setEnabled call runs per change; neither
        // length nor format is checked.
        if (TextUtils.isEmpty(userNum)) {
            activity.sendButton.setEnabled(false);
        }
        if (!TextUtils.isEmpty(userNum)) {
            activity.sendButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
