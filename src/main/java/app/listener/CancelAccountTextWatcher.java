/*
 * Keeps the cancel-account send button enabled only while the code field holds at least six
 * characters, and checks again on every text change.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.CancelAccountActivity;

public class CancelAccountTextWatcher implements TextWatcher {
    public final CancelAccountActivity activity;
    public CancelAccountTextWatcher(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads codeInput directly instead of using s; e.g. five characters leave the button
        // disabled, and a sixth enables it.
        String ss = activity.codeInput.getText().toString();
        activity.sendButton.setEnabled(!TextUtils.isEmpty(ss) && ss.length() >= 6);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
