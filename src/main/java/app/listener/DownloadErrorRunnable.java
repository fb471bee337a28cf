/*
 * Runnable for the download screen that passes a message built from the failed download's
 * exception text to r0 and then closes the activity.
 */
package app.listener;

import com.am1105.duxiuyun.activity.DownloadResActivity;

public class DownloadErrorRunnable implements Runnable {
    public final Exception exception;
    public final DownloadResActivity activity;

    public DownloadErrorRunnable(DownloadResActivity activity, Exception it) {
        this.activity = activity;
        this.exception = it;
    }

    @Override
    public void run() {
        activity.r0(android.support.v4.media.e_2.a("error:").append(exception.getMessage()).toString());
        // Zero transition resources are given right before finish, so the screen closes without a
        // custom animation.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
