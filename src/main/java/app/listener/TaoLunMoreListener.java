/*
 * Runs the delete flow for a discussion item shown in TaoLunMoreWindow. On a positive answer to
 * dialog request 0, onConfirm builds the delete URL from the isTeacher flag and the item id. It
 * sends the request with a new type-2 listener as callback under code 1094. That listener's
 * default branch broadcasts ACTION_DELETE_TAOLUN and finishes the window on success, or passes the
 * message to r0. A type-1 instance instead handles code 1092, broadcasting ACTION_REPLY_TAOLUN and
 * ACTION_REFRESH_RENWU.
 */
package app.listener;

import com.am1105.duxiuyun.activity.TaoLunMoreWindow;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import dialog.ConfirmDialog;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.AppUtils;

public final class TaoLunMoreListener implements ConfirmDialog.ConfirmCallback, ResponseCallback {


    public final int type;
    public final TaoLunMoreWindow taoLunWindow;

    public TaoLunMoreListener(TaoLunMoreWindow taoLunWindow,int type) {
        this.type = type;
        this.taoLunWindow = taoLunWindow;
    }

    @Override
    public void onResponse(int requestCode, String message, Boolean success) {
        // Any type other than 1 takes the delete branch; the requestCode check in each branch
        // ignores responses for other requests.
        switch (type) {
            case 1:
                TaoLunMoreWindow window1 = taoLunWindow;
                if (requestCode == 1092) {
                    if (success) {
                        AppUtils.sendBroadcastAction(window1.b, "ACTION_REPLY_TAOLUN");
                        AppUtils.sendBroadcastAction(window1.b, "ACTION_REFRESH_RENWU");
                    } else {
                        window1.r0(message);
                    }
                }
                break;
            default:
                TaoLunMoreWindow window = taoLunWindow;
                if (requestCode == 1094) {
                    if (success) {
                        AppUtils.sendBroadcastAction(window.b, "ACTION_DELETE_TAOLUN");
                        window.finish();
                    } else {
                        window.r0(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onConfirm(int requestCode, boolean choice) {
        TaoLunMoreWindow taoLunWindow = this.taoLunWindow;
        // Both conditions are needed: a declined dialog or any other requestCode sends nothing.
        if (choice && requestCode == 0) {
            // Teachers and students use different endpoint prefixes. The id is appended to the
            // prefix and also sent in the params map; for example, id 42 with the student prefix
            // gives studyDiscussDeleteDiscussPrefix + "42".
            final String url = taoLunWindow.isTeacher ? ApiPaths.teachingDiscussDeleteDiscussPrefix : ApiPaths.studyDiscussDeleteDiscussPrefix;
            final int id = taoLunWindow.item.getId();

            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            // A fresh type-2 listener is used rather than this, so the response reaches the delete
            // branch whatever this instance's type is.
            final TaoLunMoreListener listener = new TaoLunMoreListener(taoLunWindow, 2);
            ApiClient.sendRequest(params, (url + id), 1094, listener);
        }
    }
}
