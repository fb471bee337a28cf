/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): hands a call's outcome to the caller's
 * callback on the main thread; a null callback is skipped.
 */
package com.aliyun.im.util;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class CallbackHelper {
    private CallbackHelper() {
    }

    public static void notifySuccess(ImSdkCallback callback) {
        if (callback != null) {
            ThreadDispatcher.post(callback::onSuccess);
        }
    }

    public static <T> void notifySuccess(ImSdkValueCallback<T> callback, T value) {
        if (callback != null) {
            ThreadDispatcher.post(() -> callback.onSuccess(value));
        }
    }

    public static void notifyFailure(ImSdkCallback callback, Error error) {
        if (callback != null) {
            ThreadDispatcher.post(() -> callback.onFailure(error));
        }
    }

    public static <T> void notifyFailure(ImSdkValueCallback<T> callback, Error error) {
        if (callback != null) {
            ThreadDispatcher.post(() -> callback.onFailure(error));
        }
    }
}
