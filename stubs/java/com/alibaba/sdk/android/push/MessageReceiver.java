/*
 * Part of the Aliyun mobile push stand-in (com.alibaba.sdk.android.push): the app's push receiver.
 * A push arrives as a broadcast whose action names the event (ACTION_* below) and whose extras
 * carry "title", "summary", "content", "messageId" and "extraMap" (the JSON of the extra fields).
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            Map<String, String> extras = new HashMap<>();
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : JSON.parseObject(extraMap).entrySet()) {
                    extras.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            onNotification(context, title, summary, extras);
        } else if (ACTION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    public abstract void onMessage(Context context, CPushMessage message);

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    /**
     * In this stub onReceive never calls this method or onNotificationReceivedInApp, unlike the
     * Aliyun push SDK, which calls them for a clicked notification with no open action and for a
     * notification shown in the app.
     */
    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    public abstract void onNotificationRemoved(Context context, String messageId);
}
