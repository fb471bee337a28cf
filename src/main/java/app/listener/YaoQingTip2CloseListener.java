/*
 * Closes YaoQingTip2ShowActivity when the attached view is clicked, by calling finish on it with
 * no result set.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.YaoQingTip2ShowActivity;

public class YaoQingTip2CloseListener implements View.OnClickListener {
    public final YaoQingTip2ShowActivity activity;
    public YaoQingTip2CloseListener(YaoQingTip2ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
