/*
 * Reports the result of a share for ShareWindow and closes the window afterwards. Cancel and error
 * show a QrCodeDialog on the window's b, and completion passes a success message to r0. Every
 * callback then calls finish on the window.
 */
package app.listener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.am1105.duxiuyun.activity.ShareWindow;

import java.util.HashMap;

import app.widget.QrCodeDialog;

public class ShareActionListener implements PlatformActionListener {
    public final ShareWindow window;
    public ShareActionListener(ShareWindow shareWindow) {
        this.window = shareWindow;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        QrCodeDialog.show(this.window.b, "分享取消");
        this.window.finish();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        this.window.r0("分享成功");
        this.window.finish();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        QrCodeDialog.show(this.window.b, "分享失败");
        this.window.finish();
    }
}
