/*
 * Handles the teaching-book request screen's submit response and its storage-permission dialog. A
 * successful submit shows a success message and finishes the activity, while a failure passes the
 * response text to r0. Confirming the dialog requests write and read external storage under the
 * activity's requestCode; declining explains why the permission is needed.
 */
package app.listener;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.am1105.duxiuyun.activity.TeachBookRequestActivity;

import dialog.ConfirmDialog;
import callback.ResponseCallback;

public final class TeachBookRequestListener implements ResponseCallback, ConfirmDialog.ConfirmCallback {
    public final TeachBookRequestActivity activity;

    public TeachBookRequestListener(TeachBookRequestActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int action, String response, Boolean success) {
        // c0 runs before either outcome; the action code is not checked.
        activity.c0();
        if (success) {
            activity.r0("提交成功！");
            activity.finish();
        } else {
            activity.r0(response);
        }
    }

    @Override
    public void onConfirm(int action, boolean sureOrCancel) {
        if (sureOrCancel) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // The grant or denial comes back through the activity's permission-result callback
            // with this request code.
            ActivityCompat.requestPermissions(activity.b, permissions, activity.requestCode);
        } else {
            activity.r0("您需要同意访问存储权限才能上传证件或图片");
        }
    }
}
