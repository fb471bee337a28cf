/*
 * Reads the content text of the page's mark-info position object. It posts a BaikeSearchRunnable
 * for that text on the host activity's UI thread when the activity's g0() returns true. A null
 * parse or a missing position ends it early.
 */
package app.util;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import zuo.biao.library.base.BaseActivity;

public class SelectionCallback implements ValueCallback {

    public final NotePopup host;

    public SelectionCallback(final NotePopup host) {
        this.host = host;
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
        String content = data.getString("content");
        BaseActivity activity = this.host.activity;
        BaikeSearchRunnable baikeSearchRunnable = new BaikeSearchRunnable(this, content);
        if (activity.g0()) {
            activity.runOnUiThread(baikeSearchRunnable);
        }
    }
}
