/*
 * Confirms and carries out removing a live session from the study list. After the user accepts the
 * dialog, onConfirm sends an HTTP DELETE with the live id and sourceType 10 under request code
 * 1110. A new listener on the same window receives the reply in onResponse, which on success
 * refreshes the list through a broadcast and closes the window.
 */
package app.listener;

import com.am1105.duxiuyun.activity.LiveMoreActionWindow;

import java.util.HashMap;

import app.api.ApiClient;
import app.util.ApiPaths;
import app.util.AppUtils;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import net.HttpManager;
import text.StringFormatter;

public final class LiveMoreActionListener implements ConfirmDialog.ConfirmCallback, ResponseCallback {

	public final LiveMoreActionWindow activity;

    public LiveMoreActionListener(LiveMoreActionWindow activity, int i) {
		this.activity = activity;
	}

    @Override
    public void onResponse(int code, String message, Boolean isSuccess) {
		LiveMoreActionWindow activity = this.activity;

		// Replies under any other request code are ignored.
		if(code == 1110) {
			if (isSuccess) {
				activity.r0("移除成功!");
				AppUtils.sendBroadcastAction(activity.b, "ACTION_REFRESH_STUDYLIVELIST");
				activity.finish();
			} else activity.r0(message);
		}
    }

	@Override
	public void onConfirm(int index, boolean isSure) {
		LiveMoreActionWindow activity = this.activity;

		// Cancelling the dialog sends nothing.
		if (!isSure) return;

		// Teachers and students use different removal paths, and either one is joined to
		// bookappBaseUrl below.
		String apiUrl = activity.isTeacher ? ApiPaths.teachingLiveStudyRemoveFrom : ApiPaths.studyLiveRemoveFrom;
		int liveId = activity.liveItem.getId();
		int requestCode = 1110;
		LiveMoreActionListener listener = new LiveMoreActionListener(activity, 1);

		HashMap<String, Object> params = new HashMap<>();
		params.put("liveId", liveId);
		params.put("sourceType", 10);
		HttpManager.getInstance().delete(
				params,
				ApiClient.buildHeaders(),
				StringFormatter.format(ApiPaths.bookappBaseUrl, apiUrl),
				true,
				requestCode,
				ApiClient.wrapCallback( listener));
	}
}
