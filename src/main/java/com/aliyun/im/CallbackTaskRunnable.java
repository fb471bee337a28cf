/*
 * Packages one deferred callback as a Runnable: each constructor records a type code, the object
 * to notify and the value to pass, and run() switches on that code to cast both back and call the
 * matching notification. Codes 0 to 2 go to an SDK listener wrapper for connect failure, token
 * expiry and reconnect success, and code 3 sends a one-to-one message through the message
 * dispatcher's static relay.
 */
package com.aliyun.im;

import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImTokenCallback;

import java.util.ArrayList;

public final class CallbackTaskRunnable implements Runnable {
    /**
     * Each constructor sets this code, so target and payload always hold the classes that run()
     * casts them to for that code.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public CallbackTaskRunnable(AliVCIMEngine.SdkListenerWrapper target, com.aliyun.im.common.Error payload) {
        this.type = 0;
        this.target = target;
        this.payload = payload;
    }

    public CallbackTaskRunnable(AliVCIMEngine.SdkListenerWrapper target, ImTokenCallback payload) {
        this.type = 1;
        this.target = target;
        this.payload = payload;
    }

    public CallbackTaskRunnable(AliVCIMEngine.SdkListenerWrapper target, ArrayList payload) {
        this.type = 2;
        this.target = target;
        this.payload = payload;
    }

    public CallbackTaskRunnable(ImMessageApi.MessageListenerDispatcher target, ImMessage payload) {
        this.type = 3;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((AliVCIMEngine.SdkListenerWrapper)this.target).notifyConnectFailed((com.aliyun.im.common.Error)this.payload);
                return;
            case 1:
                ((AliVCIMEngine.SdkListenerWrapper)this.target).notifyTokenExpired((ImTokenCallback)this.payload);
                return;
            case 2:
                ((AliVCIMEngine.SdkListenerWrapper)this.target).notifyReconnectSuccess((ArrayList)this.payload);
                return;
            // Any code other than 0 to 2 lands here, and only the message constructor sets a
            // different code, which is 3.
            default:
                ImMessageApi.MessageListenerDispatcher.relayC2cMessage((ImMessageApi.MessageListenerDispatcher)this.target, (ImMessage)this.payload);
        }
    }
}
