/*
 * Runs after the filter panel animation of the study list screen. Every kind clears the activity's
 * animating flag. Kinds other than 0 also set the filter layout to GONE, so it is hidden and takes
 * no space.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.StudyTeachSecondListCommonActivity;

public final class StudyTeachHideRunnable implements Runnable {
    public final int kind;
    public final StudyTeachSecondListCommonActivity activity;

    public StudyTeachHideRunnable(StudyTeachSecondListCommonActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.animating = false;
                break;
            default:
                StudyTeachSecondListCommonActivity act = activity;
                act.animating = false;
                act.shaixuanLayout.setVisibility(View.GONE);
                break;
        }
    }
}
