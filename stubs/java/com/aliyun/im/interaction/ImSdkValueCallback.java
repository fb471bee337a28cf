/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): result of a call that answers a value.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkValueCallback<T> {
    void onSuccess(T value);

    void onFailure(Error error);
}
