/*
 * Declares the message operations as an abstract API: registering and removing listeners, sending
 * single-chat and group messages, listing messages three ways, deleting a message, and destroying
 * the instance. Each request method takes a request object and a callback object. The nested
 * CppProxy implements every method by passing a stored native handle, together with the request
 * and callback, to a matching native method. It releases the native object at most once, on the
 * first call to destroy() or when it is finalized, whichever comes first.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IM消息接口
 */
@Keep
public abstract class ImMessageInterface {

    /**
     * 添加消息监听
     *
     * @param listener 消息监听器
     */
    public abstract void addMessageListener(ImMessageListener listener);

    /**
     * 删除消息
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public abstract void deleteMessage(ImDeleteMessageReq request, ImSdkCallback callback);

    /**
     * Releases the underlying implementation; in CppProxy, calls after the first have no further
     * effect.
     */
    public abstract void destroy();

    /**
     * 拉取历史消息
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public abstract void listHistoryMessage(ImListHistoryMessageReq request, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

    /**
     * 拉取消息
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public abstract void listMessage(ImListMessageReq request, ImSdkValueCallback<ImListMessageRsp> callback);

    /**
     * 拉取最新消息
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public abstract void listRecentMessage(ImListRecentMessageReq request, ImSdkValueCallback<ImListRecentMessageRsp> callback);

    /**
     * 移除消息监听
     *
     * @param listener 消息监听器
     */
    public abstract void removeMessageListener(ImMessageListener listener);

    /**
     * 发送单聊消息
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public abstract void sendC2cMessage(ImSendMessageToUserReq request, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

    /**
     * 发送群组消息
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public abstract void sendGroupMessage(ImSendMessageToGroupReq request, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

    /**
     * Java side of a native object: it keeps the native handle, and each public method forwards
     * its arguments, with that handle first, to the private native method of the same name plus a
     * Native suffix.
     */
    @Keep
    public static final class CppProxy extends ImMessageInterface {

        /**
         * Becomes true once the native object has been released; because it is flipped atomically,
         * destroy and finalize can both call djinniPrivateDestroy while the native release still
         * runs only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * No Java code in this class calls this private constructor, which is why the
         * unused-declaration warning is suppressed. A zero handle is rejected with a
         * RuntimeException, so every instance carries a nonzero nativeRef.
         */
        @SuppressWarnings("UnusedDeclaration")
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void addMessageListenerNative(
                long nativeRef,
                ImMessageListener listener);

        @Override
        public void addMessageListener(ImMessageListener listener) {
            addMessageListenerNative(nativeRef, listener);
        }

        private native void deleteMessageNative(
                long nativeRef,
                ImDeleteMessageReq request,
                ImSdkCallback callback);

        @Override
        public void deleteMessage(ImDeleteMessageReq request, ImSdkCallback callback) {
            deleteMessageNative(nativeRef, request, callback);
        }

        private native void nativeDestroy(long nativeRef);

        @Override
        public void destroy() {
            djinniPrivateDestroy();
        }

        public void djinniPrivateDestroy() {
            // getAndSet returns the previous value, so the first caller sees false and releases
            // the native object, and every later caller sees true and skips it. For example,
            // destroy() followed by finalization releases once, at destroy().
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            // Runs when the garbage collector finalizes an instance that was never destroyed, so
            // the native side is still released; after an explicit destroy() it does nothing.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void listHistoryMessageNative(
                long nativeRef,
                ImListHistoryMessageReq request,
                ImSdkValueCallback<ImListHistoryMessageRsp> callback);

        @Override
        public void listHistoryMessage(ImListHistoryMessageReq request, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
            listHistoryMessageNative(nativeRef, request, callback);
        }

        private native void listMessageNative(
                long nativeRef,
                ImListMessageReq request,
                ImSdkValueCallback<ImListMessageRsp> callback);

        @Override
        public void listMessage(ImListMessageReq request, ImSdkValueCallback<ImListMessageRsp> callback) {
            listMessageNative(nativeRef, request, callback);
        }

        private native void listRecentMessageNative(
                long nativeRef,
                ImListRecentMessageReq request,
                ImSdkValueCallback<ImListRecentMessageRsp> callback);

        @Override
        public void listRecentMessage(ImListRecentMessageReq request, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
            listRecentMessageNative(nativeRef, request, callback);
        }

        private native void removeMessageListenerNative(
                long nativeRef,
                ImMessageListener listener);

        @Override
        public void removeMessageListener(ImMessageListener listener) {
            removeMessageListenerNative(nativeRef, listener);
        }

        private native void sendC2cMessageNative(
                long nativeRef,
                ImSendMessageToUserReq request,
                ImSdkValueCallback<ImSendMessageToUserRsp> callback);

        @Override
        public void sendC2cMessage(ImSendMessageToUserReq request, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
            sendC2cMessageNative(nativeRef, request, callback);
        }

        private native void sendGroupMessageNative(
                long nativeRef,
                ImSendMessageToGroupReq request,
                ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

        @Override
        public void sendGroupMessage(ImSendMessageToGroupReq request, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
            sendGroupMessageNative(nativeRef, request, callback);
        }
    }
}
