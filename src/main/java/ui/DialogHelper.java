package ui;

import com.am1105.duxiuyun.MainApplication;

import app.api.ApiClient;
import dialog.ConfirmDialog;

/**
 * 登录过期对话框的按钮：“重新登录”转到登录页，“暂不登录”只关闭对话框
 */
public final class DialogHelper {

    public static final ConfirmDialog.ConfirmCallback defaultListener = (requestCode, positive) -> {
        if (positive) {
            ApiClient.logout(MainApplication.instance);
        }
    };

    private DialogHelper() {
    }
}
