/*
 * Checks that the page's mark info parses to JSON with a position object. It then posts a
 * TaolunEditorLauncher carrying the raw string onto the host activity's UI thread, but only when
 * the activity's g0() returns true.
 */
package app.util;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import zuo.biao.library.base.BaseActivity;

public class TaolunCallback implements ValueCallback {

    public final NotePopup host;

    public TaolunCallback(final NotePopup host) {
        this.host = host;

    }

    @Override
    public void onReceiveValue(final Object value) {
        String str = (String) value;
        JSONObject json = JSON.parseObject(str);
        if (json == null) {
            return;
        }
        JSONObject data = json.getJSONObject("position");
        if (data == null) {
            return;
        }

        BaseActivity activity = this.host.activity;
        TaolunEditorLauncher editorTaelunRunnable = new TaolunEditorLauncher(this, str);
        if (activity.g0()) {
            activity.runOnUiThread(editorTaelunRunnable);
        }
    }
}
