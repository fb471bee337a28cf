/*
 * Click handler for the about screen that, unless the j_2.m() check returns true, passes the
 * activity's b field to AppUtils.openPrivacyPolicy.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.AboutUsActivity;

import app.util.AppUtils;
import zuo.biao.library.base.BaseActivity;

public class AboutUsClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click where j_2.m() is true is dropped before anything opens.
        if (androidx.appcompat.widget.j_2.m()) {return;}
        AppUtils.openPrivacyPolicy(((BaseActivity)activity).b);
    }
}
