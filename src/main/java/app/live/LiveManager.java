/*
 * Opens the live room screen through one lazily created instance. setup first rejects an empty
 * live id through callback.onError and starts nothing. Otherwise it packs the parameters into
 * intent extras and starts the room. It then reports success with the live id right away, not once
 * the room has joined.
 */
package app.live;

import android.content.Intent;
import android.text.TextUtils;

import com.alivc.auicommon.common.base.callback.Callbacks;
import com.aliyun.auipusher.LiveRole;
import com.aliyun.auipusher.LiveRoomActivity;

import zuo.biao.library.base.BaseActivity;

/**
 * 进入直播间：检查参数后打开直播间页面（主播推流或观众观看），结果交给回调
 */
public class LiveManager {

    public static LiveManager instance;

    public static LiveManager getInstance() {
        if (instance == null) {
            instance = new LiveManager();
        }
        return instance;
    }

    public void setup(BaseActivity activity, LiveSetupParams params, Callbacks.Lambda callback) {
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(params.liveId)) {
            callback.onError("直播间不存在");
            return;
        }
        activity.startActivity(new Intent(activity, LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_LIVE_ID, params.liveId)
                .putExtra(LiveRoomActivity.EXTRA_USER_NAME, params.userName)
                .putExtra(LiveRoomActivity.EXTRA_TITLE, params.nickname)
                .putExtra(LiveRoomActivity.EXTRA_ANCHOR, params.role == LiveRole.ANCHOR)
                .putExtra(LiveRoomActivity.EXTRA_MEDIA_TYPE, params.mediaType));
        // startActivity only requests the launch, so success here means the screen was asked to
        // open.
        callback.onSuccess(params.liveId);
    }

    /**
     * 进入直播间的参数
     */
    public static class LiveSetupParams {
        public String liveId;
        public String userName;
        public String nickname;
        public String streamName;
        public int mediaType;
        public LiveRole role = LiveRole.AUDIENCE;
    }
}
