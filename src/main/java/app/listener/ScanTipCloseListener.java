/*
 * Click listener that closes the scan tip screen by finishing its activity.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.ScanTipShowActivity;

public class ScanTipCloseListener implements View.OnClickListener {
    public final ScanTipShowActivity activity;

    public ScanTipCloseListener(ScanTipShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
