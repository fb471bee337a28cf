/*
 * Handles the reply to request 1119 from the task detail window. It reads one resource's fields
 * from the response data and passes them, with the task's dbook id, to AppUtils.openResource.
 * Failures hand the response text to r0.
 */
package app.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.RenwuDetailWindow;

import app.util.AppUtils;
import app.util.JsonDataUtil;
import callback.ResponseCallback;

public class RenwuDetailCallback implements ResponseCallback {
    public final RenwuDetailWindow window;
    public RenwuDetailCallback(RenwuDetailWindow activity) {
        this.window = activity;
    }

    @Override
    public void onResponse(int i, String code, Boolean success) {
        // Replies for other request ids are ignored entirely, including the c0 call.
        if (i == 1119) {
            window.c0();
            if (success) {
                JSONObject object = JsonDataUtil.getDataObject(code);
                // A reply with no data object ends silently after c0 has already run.
                if (object == null) {
                    return;
                }
                // getIntValue turns a missing id or fileId into 0, while getInteger leaves a
                // missing fileCategory as null.
                int id = object.getIntValue("id");
                String fileName = object.getString("fileName");
                String name = object.getString("name");
                String fileUrl = object.getString("fileUrl");
                Integer category = object.getInteger("fileCategory");
                String coverUrl = object.getString("coverUrl");
                int fileId = object.getIntValue("fileId");
                // An empty display name falls back to fileName.
                if (TextUtils.isEmpty(name)) {
                    name = fileName;
                }
                AppUtils.openResource(window.b,category, name, fileUrl, coverUrl, fileId, fileName, id,window.taskItem.getDbookId());
            } else {
                window.r0(code);
            }
        }
    }
}
