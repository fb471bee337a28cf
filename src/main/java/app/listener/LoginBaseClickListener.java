/*
 * Handles three clicks on LoginBaseActivity, chosen by mode. Mode 0 flips the agreement check
 * mark. Mode 1 opens the user agreement and any other mode opens the privacy policy, both only
 * when j_2.m() returns false.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.am1105.duxiuyun.activity.LoginBaseActivity;

import app.util.AppUtils;

public final class LoginBaseClickListener implements View.OnClickListener {
    public final LoginBaseActivity activity;
    public final int mode;
    public LoginBaseClickListener(LoginBaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        LoginBaseActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // toggle the agreement check mark
                ImageView checkView = activity.checkedIcon;
                // Each click toggles, so two clicks bring the mark back to where it started.
                checkView.setVisibility(checkView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Must follow the line above, since it reads the new visibility of checkedIcon to
                // give uncheckedView the opposite state.
                activity.uncheckedView.setVisibility(activity.checkedIcon.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            }
            case 1:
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
