/*
 * Manages a note-action popup for the reader and prepares its content view. dismissPopup closes
 * the popup only if popupWindow is set and showing. updateUnderlineView switches one row between
 * underline and erase according to the erase flag. updateArrowPosition shifts the popup's arrow so
 * it points at a given x position on screen.
 */
package app.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

import app.reader.ui.ReaderController;
import zuo.biao.library.base.BaseActivity;

public class NotePopup {

    public final BaseActivity activity;
    public final ReaderController listener;
    public PopupWindow popupWindow;
    public boolean erase;
    public View anchorView;

    public NotePopup(BaseActivity activity, ReaderController listener, View anchorView) {
        this.activity = activity;
        this.listener = listener;
        this.anchorView = anchorView;
    }

    public void dismissPopup() {
        boolean isShowing = popupWindow != null && popupWindow.isShowing();
        if (isShowing) {
            // Closing is posted through runOnUiThread, so dismissPopup may be called from any
            // thread; on the UI thread it runs at once.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public final void updateUnderlineView(View view) {
        // INVISIBLE rather than GONE keeps the style row's space, so toggling erase does not
        // resize the popup.
        view.findViewById(R.id.huaxianStyleLayout).setVisibility(erase ? View.VISIBLE : View.INVISIBLE);
        ImageView image = (ImageView) view.findViewById(R.id.huaxianI);
        TextView text = (TextView) view.findViewById(R.id.huaxianT);
        text.setText(erase ? "擦除" : "划线");
        image.setBackgroundResource(erase ? R.drawable.booknote_cancel : R.drawable.booknote_gaoliang);
    }

    public final void updateArrowPosition(int xAxis, int selectPopupWidth, int arrowMarginLeft, View view) {
        ImageView arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
        int screenWidth = AnimUtils.getScreenWidth(activity);
        // The popup's left edge is taken to be at (screenWidth - selectPopupWidth) / 2. For
        // example, xAxis 500 on a 1080 px screen with a 600 px popup and arrowMarginLeft 20 gives
        // 500 - 240 - 20 = 240 px. The result is floored at 6 dp.
        int left = xAxis - (screenWidth - selectPopupWidth) / 2 - arrowMarginLeft;
        params.leftMargin = Math.max(AppUtils.dpToPx(activity, 6.0F), left);
        arrowImage.setLayoutParams(params);
    }
}
