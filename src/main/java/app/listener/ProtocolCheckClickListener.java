/*
 * Handles ProtocolCheckWindow's buttons by mode. Mode 0 closes without a result, and mode 1 closes
 * with result -1 (RESULT_OK). Mode 2 opens the user agreement and any other mode opens the privacy
 * policy, each only when j_2.m() returns false.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.ProtocolCheckWindow;

import app.util.AppUtils;

public final class ProtocolCheckClickListener implements View.OnClickListener {
    public final ProtocolCheckWindow activity;
    public final int mode;
    public ProtocolCheckClickListener(ProtocolCheckWindow activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        ProtocolCheckWindow activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // setResult must come before finish for the caller to receive it.
                activity.setResult(-1);
                activity.finish();
                break;
            case 2:
                if (!androidx.appcompat.widget.j_2.m()) {
                    AppUtils.openUserAgreement(activity.b);
                }
                break;
            default:
                if (!androidx.appcompat.widget.j_2.m()) {
                    AppUtils.openPrivacyPolicy(activity.b);
                }
                break;
        }
    }
}
