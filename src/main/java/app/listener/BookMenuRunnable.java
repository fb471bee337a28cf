/*
 * Runs one of two UI actions for the book reader, chosen by mode: mode 0 opens the hidden menu
 * layer with its setting panels closed, the more page gone and entry animations on the top and
 * bottom bars; any other mode dismisses the note popup.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.view.BookMenuLayerComponent;

import app.util.AnimUtils;

public final class BookMenuRunnable implements Runnable {

	public final BookReadWebViewActivity.JsBridge navigator;
	public final int mode;

	public BookMenuRunnable(BookReadWebViewActivity.JsBridge navigator, int i) {
		this.mode = i;
		this.navigator = navigator;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				BookMenuLayerComponent layer = this.navigator.activity.menuLayer;
				boolean isVisible = layer.getVisibility() == View.VISIBLE;
				// Nothing happens when the layer is already visible, so repeat posts do not
				// restart the entry animations.
				if (!isVisible) {
					layer.setVisibility(View.VISIBLE);
					layer.listener.closeSettingPanels();
					layer.morePage.setVisibility(View.GONE);
					AnimUtils.startTranslateAnimation(layer.topView, 0.0f, 0.0f, -1.0f, 0.0f, 200, false, null);
					AnimUtils.slideUp(layer.bottomLayout, null);
				}

				break;

			default:
				this.navigator.activity.dismissNotePopup();
				break;
		}
	}
}
