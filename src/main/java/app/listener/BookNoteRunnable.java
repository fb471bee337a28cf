/*
 * Carries out reader requests that carry a string value, chosen by mode. Mode 0 switches screen
 * orientation and rearranges the content area, mode 1 turns paging on the PagesView on or off, and
 * mode 2 shows a confirm dialog with the value as its text. Any other mode treats the value as
 * JSON that shows, moves or dismisses the note popup. The popup helper is created on first use and
 * stored on the activity, so its window and erase flag carry over between runs.
 */
package app.listener;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.reader.PagesView;

import app.player.MultiActionClickListener;
import app.util.AppUtils;
import app.util.AnimUtils;
import app.util.HighlightClickListener;
import app.util.NotePopup;
import app.util.ReadBookPrefs;
import dialog.ConfirmDialog;
import prompt.PromptCallback;
import zuo.biao.library.base.BaseActivity;

public final class BookNoteRunnable implements Runnable {

	public final int mode;
	public final BookReadWebViewActivity.JsBridge jsItem;
	public final String value;

	public BookNoteRunnable(BookReadWebViewActivity.JsBridge jsItem, String value, int i) {
		this.mode = i;
		this.jsItem = jsItem;
		this.value = value;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				BookReadWebViewActivity.JsBridge jsItem = this.jsItem;
				String value = this.value;
				jsItem.activity.dismissNotePopup();
				// Only the exact string "horizontal" selects landscape; any other value gives
				// portrait, and a null value throws here.
				boolean isHorizontal = value.equals("horizontal");

				jsItem.activity.setRequestedOrientation(!isHorizontal ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				// In landscape the content is raised above the menu and its margins are cleared so
				// it takes the full area; in portrait the menu parent is raised instead, and the
				// content is inset by the top and bottom menu heights.
				if (isHorizontal) {
					jsItem.activity.contentLayout.bringToFront();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jsItem.activity.contentLayout.getLayoutParams();
					params.setMargins(0, 0, 0, 0);
					jsItem.activity.contentLayout.setLayoutParams(params);
				} else {
					jsItem.activity.findViewById(R.id.menuParent).bringToFront();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jsItem.activity.contentLayout.getLayoutParams();
					params.setMargins(0, jsItem.activity.getResources().getDimensionPixelOffset(R.dimen.menu_top_height), 0, jsItem.activity.getResources().getDimensionPixelOffset(R.dimen.menu_bottom_height));
					jsItem.activity.contentLayout.setLayoutParams(params);
				}

				break;

			case 1:
				jsItem = this.jsItem;
				value = this.value;
				if (jsItem.activity.pagesView != null) {
					PagesView pagesView = jsItem.activity.pagesView;
					// Only "true" enables paging and any other string disables it; nothing is done
					// while pagesView is null.
					boolean flag = value.equals("true");
					pagesView.setEnabled(flag);
				}

				break;

			case 2:
				jsItem = this.jsItem;
				value = this.value;
				BaseActivity baseActivity = jsItem.activity;
				baseActivity = baseActivity.b;
				PromptCallback callback = PromptCallback.INSTANCE;
				new ConfirmDialog(baseActivity, "提示", value, false, 101, callback).show();
				break;

			default:
				jsItem = this.jsItem;
				String jsonStr = this.value;
				BookReadWebViewActivity activity = jsItem.activity;
				if (activity.popupHelper == null) {
					activity.popupHelper = new NotePopup(activity.b, activity, activity.contentLayout);
				}
				NotePopup popup = activity.popupHelper;
				JSONObject jsonObject = JSON.parseObject(jsonStr);
				// A missing "visible" key reads as false and dismisses the popup.
				boolean visible = jsonObject.getBooleanValue("visible");

				if (!visible) {
					popup.dismissPopup();
				} else {
					String lineType = jsonObject.getString("lineType");
					// A non-empty lineType puts the popup in erase mode; a null or empty lineType
					// means draw mode.
					popup.erase = !TextUtils.isEmpty(lineType);

					float top = jsonObject.getFloatValue("top");
					float left = jsonObject.getFloatValue("left");
					float density = popup.activity.getResources().getDisplayMetrics().density;
					// top and left arrive in dp and are scaled by display density; with density 3,
					// a left of 40 gives a dpLeft of 120.
					int dpLeft = (int) (left * density);

					int popupHeight = AppUtils.dpToPx(popup.activity, 122.0F);
					int popupWidth = AppUtils.dpToPx(popup.activity, 344.0F);
					int arrowWidth = AppUtils.dpToPx(popup.activity, 8.0F);
					int menuHeight = popup.activity.getResources().getDimensionPixelSize(R.dimen.menu_top_height);
					int yPos = (int) (top * density);
					int threshold = dpToPxCheck(popup, 48.0F);
					// 上方空间不足时弹窗显示在文字下方
					boolean showBelow = yPos - popupHeight < -threshold;

					// Worked case with popupHeight 244 px and threshold 96 px: a yPos of 100 gives
					// 100 - 244 = -144, which is below -96, so the popup goes below the text; a
					// yPos of 400 gives 156, so it goes above.
					if (showBelow) {
						// Below the text, the offset steps past the top menu height, the arrow
						// width and one line height from ReadBookPrefs.
						yPos += (menuHeight + arrowWidth);
						yPos += ReadBookPrefs.getInstance().getLineHeight();
					} else {
						// Above the text, the popup is lifted by its own height and then shifted
						// down by the top menu height.
						yPos -= popupHeight;
						yPos += menuHeight;
					}

					// An open popup is not rebuilt: its position and arrow move only in erase
					// mode, while the underline view is refreshed every time.
					if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
						if (popup.erase) {
							popup.popupWindow.update(0, yPos, -1, -1);
							popup.updateArrowPosition(dpLeft, popupWidth, arrowWidth, popup.popupWindow.getContentView());
						}
						popup.updateUnderlineView(popup.popupWindow.getContentView());
					} else {
						int layoutId = showBelow ? R.layout.view_book_note_revert : R.layout.view_book_note;
						View contentView = LayoutInflater.from(popup.activity).inflate(layoutId, null);

						popup.popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
						popup.popupWindow.setAnimationStyle(R.style.popwindowAnimation);
						popup.popupWindow.showAtLocation(popup.anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yPos);
						popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));

						// A new popup centres its arrow on half the screen width, whereas an
						// update places it at dpLeft.
						int arrowLeft = AnimUtils.getScreenWidth(popup.activity) / 2;
						popup.updateArrowPosition(arrowLeft, popupWidth, arrowWidth, contentView);

						// Outside a class, the taolun item and its spacer are set to GONE, so they
						// take no space.
						if (!popup.listener.isInClass()) {
							contentView.findViewById(R.id.taolunSpace).setVisibility(View.GONE);
							contentView.findViewById(R.id.taolun).setVisibility(View.GONE);
						}

						// INVISIBLE in draw mode keeps the row's space, so the popup layout does
						// not shift between modes.
						contentView.findViewById(R.id.huaxianStyleLayout)
								.setVisibility(popup.erase ? View.VISIBLE : View.INVISIBLE);
						ImageView erasedImage = contentView.findViewById(R.id.huaxianI);
						TextView erasedTitle = contentView.findViewById(R.id.huaxianT);
						erasedTitle.setText(popup.erase ? "擦除" : "划线");
						erasedImage.setBackgroundResource(popup.erase
								? R.drawable.booknote_cancel : R.drawable.booknote_gaoliang);

						// Each item gets a HighlightClickListener with its own code: 0 for the
						// style row, 1 to 3 for the colors, 4 to 8 for the action items and 9 to
						// 11 for the line styles. Only huaxian uses MultiActionClickListener,
						// which receives the content view.
						contentView.findViewById(R.id.huaxianStyleLayout)
								.setOnClickListener(new HighlightClickListener(popup, 0));
						contentView.findViewById(R.id.huaxian).setOnClickListener(new MultiActionClickListener(popup, contentView));
						contentView.findViewById(R.id.fuzhi).setOnClickListener(new HighlightClickListener(popup, 0x04));
						contentView.findViewById(R.id.biji).setOnClickListener(new HighlightClickListener(popup, 0x05));
						contentView.findViewById(R.id.taolun).setOnClickListener(new HighlightClickListener(popup, 0x06));
						contentView.findViewById(R.id.baike).setOnClickListener(new HighlightClickListener(popup, 0x07));
						contentView.findViewById(R.id.jiucuo).setOnClickListener(new HighlightClickListener(popup, 0x08));
						contentView.findViewById(R.id.lineStyle1).setOnClickListener(new HighlightClickListener(popup, 0x09));
						contentView.findViewById(R.id.lineStyle2).setOnClickListener(new HighlightClickListener(popup, 0x0a));
						contentView.findViewById(R.id.lineStyle3).setOnClickListener(new HighlightClickListener(popup, 0x0b));
						contentView.findViewById(R.id.color1).setOnClickListener(new HighlightClickListener(popup, 1));
						contentView.findViewById(R.id.color2).setOnClickListener(new HighlightClickListener(popup, 0x02));
						contentView.findViewById(R.id.color3).setOnClickListener(new HighlightClickListener(popup, 0x03));
					}
				}
				break;
		}
	}

	private static int dpToPxCheck(NotePopup popup, float dp) {
		return AppUtils.dpToPx(popup.activity, dp);
	}
}
