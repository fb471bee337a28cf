/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the result of a message-service call.
 */
package com.alivc.auimessage.listener;

import com.alivc.auimessage.model.base.InteractionError;

public interface InteractionCallback<T> {

    void onSuccess(T data);

    void onError(InteractionError error);
}
