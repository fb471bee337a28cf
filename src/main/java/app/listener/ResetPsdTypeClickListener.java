/*
 * On any click, builds an intent for MCaptchaActivity from the activity's b and passes it to t0 on
 * ResetPsdSeletTypeActivity with 2043 and true.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.MCaptchaActivity;
import com.am1105.duxiuyun.activity.ResetPsdSeletTypeActivity;

public class ResetPsdTypeClickListener implements View.OnClickListener {

    public final ResetPsdSeletTypeActivity resetPsdTypeActivity;

    public ResetPsdTypeClickListener(ResetPsdSeletTypeActivity resetPsdTypeActivity) {
        this.resetPsdTypeActivity = resetPsdTypeActivity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so every view this listener is set on leads to the same
        // call.
        resetPsdTypeActivity.t0(MCaptchaActivity.createIntent(resetPsdTypeActivity.b), 2043, true);
    }
}
