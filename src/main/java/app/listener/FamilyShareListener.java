/*
 * Reports the result of a share started from FamilyShareWindow. Cancel and error show a
 * QrCodeDialog on the window's b with a cancelled or failed message. Completion passes a success
 * message to r0. No callback finishes the window.
 */
package app.listener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.am1105.duxiuyun.activity.FamilyShareWindow;

import java.util.HashMap;

import app.widget.QrCodeDialog;

public class FamilyShareListener implements PlatformActionListener {
    public final FamilyShareWindow window;
    public FamilyShareListener(FamilyShareWindow familyShareWindow) {
        this.window = familyShareWindow;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        QrCodeDialog.show(this.window.b, "分享取消");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        this.window.r0("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        QrCodeDialog.show(this.window.b, "分享失败");
    }
}
