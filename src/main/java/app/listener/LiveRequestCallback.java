/*
 * Receives results for LiveRequestActivity: server replies and the answer to a storage-permission
 * confirm dialog. The mode given at construction picks how onResponse reads a reply. Mode 0
 * handles the live-request submission (flag 1108). Any other mode treats the reply as a file
 * upload, and on success msg becomes the activity's coverUrl. onConfirm asks the system for
 * storage read and write permissions, or shows why they are needed.
 */
package app.listener;

import android.Manifest;

import com.am1105.duxiuyun.activity.LiveRequestActivity;

import androidx.core.app.ActivityCompat;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import app.util.AppUtils;

public final class LiveRequestCallback implements ResponseCallback, ConfirmDialog.ConfirmCallback {
    public final LiveRequestActivity activity;
    public final int mode;
    public LiveRequestCallback(LiveRequestActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(int flag, String msg, Boolean success) {
        LiveRequestActivity activity = this.activity;
        switch (mode) {
            // In this mode, replies with any flag other than 1108 are ignored.
            case 0:
                // result of submitting the live request
                if (flag == 1108) {
                    activity.c0();
                    if (success) {
                        activity.r0("已提交!");
                        AppUtils.sendBroadcastAction(activity.b, "ACTION_LIVE_REQUEST_LIST");
                        activity.finish();
                    } else {
                        activity.r0(msg);
                    }
                }
                break;
            default:
                // result of a file upload
                activity.c0();
                if (success) {
                    activity.r0("上传成功!");
                    // On success msg is stored as coverUrl instead of being shown.
                    activity.coverUrl = msg;
                } else {
                    activity.r0(msg);
                }
                break;
        }
    }

    @Override
    public void onConfirm(int flag, boolean granted) {
        LiveRequestActivity activity = this.activity;
        if (granted) {
            // The answer comes back under activity.permissionRequestCode, so the activity's
            // permission result handling has to match that code.
            ActivityCompat.requestPermissions(activity.b, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, activity.permissionRequestCode);
        } else {
            activity.r0("您需要同意访问存储权限才能上传证件或图片");
        }
    }
}
