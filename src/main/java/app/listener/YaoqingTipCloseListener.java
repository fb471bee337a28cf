/*
 * Closes YaoqingTipShowActivity when the attached view is clicked, by calling finish on it with no
 * result set.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.YaoqingTipShowActivity;

public class YaoqingTipCloseListener implements View.OnClickListener {
    public final YaoqingTipShowActivity activity;
    public YaoqingTipCloseListener(YaoqingTipShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
