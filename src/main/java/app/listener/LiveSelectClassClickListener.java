/*
 * Handles the buttons of LiveSelectClassWindow, with mode choosing the action. Mode 0 closes the
 * window, mode 1 sends the live invitation for the selected classes, and any other mode reloads
 * the class list. The invitation reply goes to a LiveSelectClassCallback in mode 3, which falls to
 * that class's default branch.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.LiveSelectClassWindow;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.util.ApiPaths;

public final class LiveSelectClassClickListener implements View.OnClickListener {
    public final LiveSelectClassWindow activity;
    public final int mode;
    public LiveSelectClassClickListener(LiveSelectClassWindow activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        LiveSelectClassWindow activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The send path runs only when j_2.m() returns false.
                if (!androidx.appcompat.widget.j_2.m()) {
                    if (activity.classAdapter.items.size() == 0) {
                        activity.r0("请选择班级");
                    } else {
                        List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> items = activity.classAdapter.items;
                        // Copies the selected ids into an int array in selection order; e.g.
                        // classes with ids 7 and 12 picked in that order give [7, 12].
                        int[] classIds = new int[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            classIds[i] = items.get(i).getId();
                        }
                        activity.p0("生成邀请中...");
                        int liveId = activity.liveId;
                        LiveSelectClassCallback callback = new LiveSelectClassCallback(activity, 3);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userScope", 40);
                        map.put("liveId", liveId);
                        map.put("classIds", classIds);
                        // Request flag 1109 is the code that the callback's default branch checks
                        // before acting.
                        ApiClient.sendRequestWithFlag(map, ApiPaths.liveInvite, true, 1109, callback);
                    }
                }
                break;
            default:
                activity.loadClassList();
                break;
        }
    }
}
