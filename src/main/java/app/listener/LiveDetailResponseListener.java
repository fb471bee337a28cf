/*
 * Handles two server responses for the live detail screen, picked by mode: mode 0 reacts only to
 * action 1110, a booking request, and any other mode only to action 1111, the detail load.
 * Responses with any other action code are ignored.
 */
package app.listener;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.activity.LiveDetailActivity;
import com.am1105.duxiuyun.bean.LiveDetailBean;

import callback.ResponseCallback;
import app.util.AppUtils;

public final class LiveDetailResponseListener implements ResponseCallback {
    public final LiveDetailActivity activity;
    public final int mode;

    public LiveDetailResponseListener(LiveDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(int action, String response, Boolean sccuess) {
        switch (mode){
            case 0:
                if (action == 1110) {
                    // On success shows the booking message and broadcasts
                    // ACTION_REFRESH_STUDYLIVELIST; on failure the response text itself is passed
                    // to r0.
                    if (sccuess) {
                        activity.r0("预约成功");
                        AppUtils.sendBroadcastAction(activity.b, "ACTION_REFRESH_STUDYLIVELIST");
                    } else {
                        activity.r0(response);
                    }
                }
                break;

            default:
                if (action == 1111) {
                    // c0 runs before the success check, so it is called on both outcomes.
                    activity.c0();
                    if (sccuess) {
                        LiveDetailBean liveDetailBean = JSON.parseObject(response, LiveDetailBean.class);
                        // If the parsed bean or its data is null, liveItem keeps its old value and
                        // bindData is skipped.
                        if (null != liveDetailBean && null != liveDetailBean.data) {
                            activity.liveItem = liveDetailBean.data;
                            activity.bindData();
                        }
                    } else {
                        activity.r0(response);
                    }
                }
                break;
        }


    }
}
