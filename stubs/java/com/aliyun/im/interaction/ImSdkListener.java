/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): connection events.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

import java.util.ArrayList;

public interface ImSdkListener {
    void onConnectFailed(Error error);

    void onConnectSuccess();

    void onConnecting();

    void onDisconnect(int reason);

    void onReconnectSuccess(ArrayList<ImGroupInfo> list);

    void onTokenExpired(ImTokenCallback callback);
}
