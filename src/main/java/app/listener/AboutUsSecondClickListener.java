/*
 * Second click handler for the about screen: it uses the same early-return check as the first,
 * then hands the activity's b field to AppUtils.openUserAgreement.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.AboutUsActivity;

import app.util.AppUtils;

public class AboutUsSecondClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsSecondClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (androidx.appcompat.widget.j_2.m()) {return;}
        AppUtils.openUserAgreement(activity.b);
    }
}
