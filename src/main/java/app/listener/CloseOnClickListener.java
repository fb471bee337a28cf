/*
 * Click handler that calls finish on the activity it was built with, on every click of the view it
 * is set on.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.CommonBackTitleActivity;

public class CloseOnClickListener implements View.OnClickListener {
    public final CommonBackTitleActivity activity;

    public CloseOnClickListener(CommonBackTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
