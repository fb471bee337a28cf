/*
 * Handles three buttons of the live QR window by mode: 0 closes the window, 1 saves the share view
 * as an image, and any other mode copies the join code out of the QR content.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.activity.LiveQRSaveWindow;

import app.util.AppUtils;
import app.util.PermissionUtil;
import app.widget.QrCodeDialog;
import dialog.ConfirmDialog;
import zuo.biao.library.base.BaseBottomWindow;

public final class LiveQRSaveClickListener implements View.OnClickListener {

	public final LiveQRSaveWindow window;
	public final int mode;

    public LiveQRSaveClickListener(LiveQRSaveWindow window, int i) {
		this.mode = i;
		this.window = window;
	}

	@Override
	public final void onClick(View v) {
		switch (this.mode) {
			case 0:
				LiveQRSaveWindow window = this.window;

				((BaseBottomWindow) window).finish();
				break;

			case 1:
				window = this.window;
				if (!j_2.m()) {
					// Without storage permission, a dialog explains why the permission is needed
					// instead of saving.
					if (PermissionUtil.hasStoragePermission(window.b)) {
						AppUtils.saveViewAsImage(window.b, window.createShareView());
					} else {
						new ConfirmDialog(window.b, "权限使用说明", "保存此二维码需要存储权限", "好的", "不申请", 0, new com.airbnb.lottie.d_2(window)).show();
					}
				}

				break;

			default:
				// 复制二维码内容中的加入码
				window = this.window;
				// Takes the text after the first "joinCode=" up to any second one; content without
				// that marker throws ArrayIndexOutOfBoundsException here.
				String joinCode = window.qrContent.split("joinCode=")[1];
				QrCodeDialog.copyText(window.b, joinCode);
				window.r0("已复制");
				break;
		}
	}

}
