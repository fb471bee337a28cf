/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): callbacks;
 * Lambda hands a call's outcome to a CallbackWrapper.
 */
package com.alivc.auicommon.common.base.callback;

public class Callbacks {
    public static class Lambda {
        private final CallbackWrapper wrapper;

        public Lambda(CallbackWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onSuccess(Object result) {
            wrapper.onCall(true, result, null);
        }

        public void onError(String message) {
            wrapper.onCall(false, null, message);
        }

        public interface CallbackWrapper {
            void onCall(boolean success, Object result, String message);
        }
    }
}
