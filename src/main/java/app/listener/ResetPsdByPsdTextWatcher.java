/*
 * Keeps the send button of the change-password screen enabled only while the old, new and confirm
 * fields all hold text. It re-reads all three fields on every edit, so it works the same whichever
 * field it is attached to.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.ResetPsdByPsdActivity;

public class ResetPsdByPsdTextWatcher implements TextWatcher {
    public final ResetPsdByPsdActivity act;

    public ResetPsdByPsdTextWatcher(ResetPsdByPsdActivity activity) {
        super();
        this.act = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ResetPsdByPsdActivity activity = act;
        String newPsdInputStr = activity.newPsdInput.getText().toString();
        String confirmPsdInputStr = activity.confirmPsdInput.getText().toString();
        String oldPsdInputStr = activity.oldPsdInput.getText().toString();
        // The two conditions are exact opposites, so exactly one runs on each edit, and new and
        // confirm are not compared here. For example, typing into old and new with confirm still
        // empty leaves the button disabled.
        if (TextUtils.isEmpty(newPsdInputStr) || TextUtils.isEmpty(confirmPsdInputStr) || TextUtils.isEmpty(oldPsdInputStr)) {
            activity.sendBtn.setEnabled(false);
        }
        if (!TextUtils.isEmpty(newPsdInputStr) && !TextUtils.isEmpty(confirmPsdInputStr) && !TextUtils.isEmpty(oldPsdInputStr)) {
            activity.sendBtn.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
