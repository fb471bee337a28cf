/*
 * Receives the page's getCurrentMarkInfo string. When it parses to JSON with a position object,
 * the code posts a MarkPositionRunnable built from this callback and that object onto the host
 * activity's UI thread, provided the activity's g0() returns true. Unlike the editor callbacks, it
 * passes only the position object.
 */
package app.util;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import highlight.MarkPositionRunnable;
import zuo.biao.library.base.BaseActivity;

public class PositionHighlightCallback implements ValueCallback {

    public final NotePopup holder;

    public PositionHighlightCallback(NotePopup holder) {
        this.holder = holder;

    }
    @Override
    public void onReceiveValue(final Object value) {
        JSONObject json = JSON.parseObject((String) value);
        if (json == null) {
            return;
        }
        JSONObject data = json.getJSONObject("position");
        if (data == null) {
            return;
        }
        BaseActivity activity = this.holder.activity;
        MarkPositionRunnable markPositionRunnable = new MarkPositionRunnable(this, data);
        if (activity.g0()) {
            activity.runOnUiThread(markPositionRunnable);
        }
    }
}
