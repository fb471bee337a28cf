/*
 * Receives callbacks from the Alibaba push SDK. Only a tapped notification leads to any action.
 * Its extra data is parsed as JSON, and the executeType string decides what to open. Type 3 opens
 * a web page built from executeData. Type 4 opens the member screen and type 5 the charge screen,
 * both only for a logged-in user. Every other value, including 0 to 2, opens nothing. When an
 * intent is chosen, it is started as a new task because the receiver's context is not an activity.
 * Other message and notification callbacks do nothing.
 */
package com.am1105.duxiuyun.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.activity.BookMemberActivity;
import com.am1105.duxiuyun.activity.ChargeActivity;

import java.util.Map;
import java.util.Objects;

import util.JsonUtils;

import zuo.biao.library.ui.WebViewActivity;

public class AliReceiver extends MessageReceiver {
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {}

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Objects.toString(extraMap);
    }

    @Override
	public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
	    JSONObject jsonObject = JsonUtils.parseObject(extraMap);
        if (jsonObject == null)
            return;
        // An absent executeType opens nothing, because the comparisons below call equals on it.
        String executeType = jsonObject.getString("executeType");
        if (executeType == null)
            return;
        // Read for every type, but used only by type 3, where it is the third argument to u0.
        String executeData = jsonObject.getString("executeData");
        Intent intent = null;
        if(executeType.equals("0") || executeType.equals("1") || executeType.equals("2"))
            intent = null;
        else if(executeType.equals("3"))
            intent = WebViewActivity.u0(context, "", executeData);
        else if(executeType.equals("4")){
            // When logged out, types 4 and 5 leave intent null, so nothing opens.
            if(MainApplication.instance.isLoggedIn())
                intent = new Intent(context, BookMemberActivity.class).putExtra(Intent.EXTRA_INTENT, 1);
        } else if(executeType.equals("5")){
            if(!MainApplication.instance.isLoggedIn())
                intent = null;
            else
                intent = new Intent(context, ChargeActivity.class);
        }
        if(intent != null){
            // setFlags replaces any flags already on the intent. NEW_TASK is needed to start an
            // activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
        }
	}
	@Override
	public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {}

	@Override
	public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
			int openType, String openActivity, String openUrl) {}

	@Override
	public void onNotificationRemoved(Context context, String messageId) {}
}
