/*
 * Reacts to the clear button of the tab screen's search box by setting the activity's keyword to
 * null. The kind argument is accepted but not stored, and no reload is started here.
 */
package app.listener;

import app.util.ClearButtonBinder;

import com.am1105.duxiuyun.activity.StudyTeachSecondTabCommonActivity;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class StudyTeachTabClearer implements ClearButtonBinder.ClearListener,
        ConsecutiveScrollerLayout.g_2 {
    public final StudyTeachSecondTabCommonActivity activity;

    public StudyTeachTabClearer(StudyTeachSecondTabCommonActivity activity, int kind) {
        super();
        this.activity = activity;
    }

    @Override
    public void clear() {
        activity.keyword = null;
    }
}
