/*
 * Enables the reset-password send button only when both password fields are non-empty. It re-reads
 * both fields on each change, so it can be attached to either field.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.ResetPsdActivity;

public class ResetPsdTextWatcher implements TextWatcher {
    public final ResetPsdActivity act;

    public ResetPsdTextWatcher(ResetPsdActivity activity) {
        super();
        this.act = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ResetPsdActivity activity = act;
        String psdInputStr = activity.psdInput.getText().toString();
        String psdInput2Str = activity.psdInput2.getText().toString();
        // Exactly one of these two branches runs per edit. The two entries are not compared here,
        // so different passwords still enable the button.
        if (TextUtils.isEmpty(psdInputStr) || TextUtils.isEmpty(psdInput2Str)) {
            activity.sendBtn.setEnabled(false);
        }
        if (!TextUtils.isEmpty(psdInputStr) && !TextUtils.isEmpty(psdInput2Str)) {
            activity.sendBtn.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
