/*
 * Handles clicks in the try-read window by mode. Mode 0 closes the window; any other mode, when
 * j_2.m() returns false and AppUtils.checkLoggedIn passes, hands t0 an intent from
 * JiHuoOrBanjiWindow.createIntent with request code 902.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.activity.JiHuoOrBanjiWindow;
import com.am1105.duxiuyun.activity.TryReadWindow;

import app.util.AppUtils;
import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.base.BaseBottomWindow;

public final class TryReadClickListener implements View.OnClickListener {

	public final TryReadWindow window;
	public final int mode;

	public TryReadClickListener(TryReadWindow window, int i) {
		this.mode = i;
		this.window = window;
	}

    @Override
    public final void onClick(View v) {
		switch (this.mode) {
			case 0:
				TryReadWindow window = this.window;

				((BaseBottomWindow) window).finish();
				break;

			default:
				BaseActivity activity = this.window;

				// checkLoggedIn is only reached when j_2.m() is false, because of short-circuit
				// evaluation.
				if (!j_2.m() && AppUtils.checkLoggedIn(activity.b)) {
					activity.t0(JiHuoOrBanjiWindow.createIntent(activity.b, 0), 902, true);
				}

				break;
		}
    }

}
