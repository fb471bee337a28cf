/*
 * On click, starts the screen for resetting the password with the old one, handing the intent to
 * the activity's t0 together with -1 and true.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.activity.ResetPsdByPsdActivity;
import com.am1105.duxiuyun.activity.ResetPsdSeletTypeActivity;

public class ResetPsdTypeClickListener2 implements View.OnClickListener {
    public final ResetPsdSeletTypeActivity activity;

    public ResetPsdTypeClickListener2(ResetPsdSeletTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳转到通过原密码重置密码的界面
        activity.t0(new Intent(activity.b, ResetPsdByPsdActivity.class), -1, true);
    }
}
