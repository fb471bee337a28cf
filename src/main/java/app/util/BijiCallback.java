/*
 * Receives the page's getCurrentMarkInfo string and checks that it parses to JSON with a position
 * object. It then posts a BijiEditorLauncher, carrying the whole raw string rather than just the
 * position, onto the host activity's UI thread. This happens only when that activity's g0()
 * returns true; otherwise the value is dropped.
 */
package app.util;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import zuo.biao.library.base.BaseActivity;

public class BijiCallback implements ValueCallback {

    public final NotePopup host;

    public BijiCallback(final NotePopup host) {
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
        BijiEditorLauncher editorBijiRunnable = new BijiEditorLauncher(this, str);
        if (activity.g0()) {
            activity.runOnUiThread(editorBijiRunnable);
        }
    }
}
