/*
 * Handles SelectLiveJiaocaiWindow's buttons by mode. Mode 0 closes, mode 1 returns the chosen
 * textbook to the caller, and any other mode reloads from the first page.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.activity.SelectLiveJiaocaiWindow;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;

public final class SelectLiveJiaocaiClickListener implements View.OnClickListener {
    public final SelectLiveJiaocaiWindow activity;
    public final int mode;
    public SelectLiveJiaocaiClickListener(SelectLiveJiaocaiWindow activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        SelectLiveJiaocaiWindow activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1: {
                SelectLiveJiaocaiWindow.JiaocaiAdapter adapter = activity.adapter;
                // A selectedPosition of -1 means no row has been tapped, so a message is shown and
                // the window stays open.
                if (adapter.selectedPosition == -1) {
                    activity.r0("请选择教材");
                } else {
                    int size = adapter.getData().size();
                    // When the position is past the end of the data, the window closes with no
                    // result set.
                    if (size > activity.adapter.selectedPosition) {
                        activity.selectedCourse = (SubJiaoCaiList.Data.SubJiaoCai) activity.adapter.getData().get(activity.adapter.selectedPosition);
                        // The chosen item is returned with RESULT_OK (-1) under the
                        // android.intent.extra.INTENT key.
                        activity.setResult(-1, new Intent().putExtra("android.intent.extra.INTENT", activity.selectedCourse));
                    }
                    activity.finish();
                }
                break;
            }
            default:
                activity.loadFirstPage();
                break;
        }
    }
}
