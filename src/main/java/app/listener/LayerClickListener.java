/*
 * Supplies click listeners that do nothing for three layers, as shared constant instances keyed by
 * mode.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.LiveQRSaveWindow;
import com.am1105.duxiuyun.view.BookMenuLayerComponent;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;

/**
 * 控件点击监听器
 */
public final class LayerClickListener implements View.OnClickListener {
	/**
	 * onClick ignores its view, so one shared instance can be set on any number of views.
	 */
	public static final LayerClickListener LIVE_QR_LISTENER = new LayerClickListener(0);
	public static final LayerClickListener BOOK_MENU_LISTENER = new LayerClickListener(1);
	public static final LayerClickListener BOOK_NAV_LISTENER = new LayerClickListener(2);

	/**
	 * Every mode, including values outside 0 to 2, reaches an empty branch.
	 */
	public final int mode;

	public LayerClickListener(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {
		// The click changes no state; the listener only keeps taps from reaching the views below.
		switch (this.mode) {
			case 0:
				break;

			case 1:
				break;

			default:
				break;
		}
	}
}
