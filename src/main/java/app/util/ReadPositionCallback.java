/*
 * Receives a string result and parses it as JSON. Only when it holds a position object is the raw
 * string, together with this callback, passed to a JiucuoLauncher run on the holder activity's UI
 * thread, and only if that activity's g0 check passes.
 */
package app.util;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import zuo.biao.library.base.BaseActivity;

public class ReadPositionCallback implements ValueCallback {
    public final NotePopup holder;

    public ReadPositionCallback(NotePopup holder){
        this.holder = holder;
    }

    @Override
    public void onReceiveValue(Object value) {
        final String result = (String) value;
        JSONObject json = JSON.parseObject(result);
        //只有包含position字段时才处理
        if(json!=null && json.getJSONObject("position")!=null){
            BaseActivity activity = holder.activity;
            JiucuoLauncher runnable = new JiucuoLauncher(this, result);
            if (activity.g0()) {
                activity.runOnUiThread(runnable);
            }
        }
    }
}
