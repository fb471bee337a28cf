/*
 * Defers one group or message listener event as a Runnable, holding a type code, the wrapper to
 * call, a string and a second value whose class depends on the code. run() casts back by code.
 * Codes 0 and 1 send a mute-status change and a group-info change to a group listener wrapper.
 * Codes 2 and 3 pass a deleted group message and a received group message through the message
 * dispatcher's static relays.
 */
package com.aliyun.im;

import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImMessage;

public final class ListenerTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String text;
    /**
     * Holds an ImGroupMuteStatus, an ImGroupInfoStatus, a String or an ImMessage, depending on
     * type.
     */
    public final Object status;

    public ListenerTaskRunnable(GroupManager.GroupListenerWrapper target, String text, ImGroupInfoStatus status) {
        this.type = 1;
        this.target = target;
        this.text = text;
        this.status = status;
    }

    public ListenerTaskRunnable(GroupManager.GroupListenerWrapper target, String text, ImGroupMuteStatus status) {
        this.type = 0;
        this.target = target;
        this.text = text;
        this.status = status;
    }

    /**
     * For code 3 the message is stored in status and the string in text. run() passes them back to
     * relayGroupMessage in message-then-string order.
     */
    public ListenerTaskRunnable(ImMessageApi.MessageListenerDispatcher target, ImMessage status, String text) {
        this.type = 3;
        this.target = target;
        this.status = status;
        this.text = text;
    }

    public ListenerTaskRunnable(ImMessageApi.MessageListenerDispatcher target, String text, String status) {
        this.type = 2;
        this.target = target;
        this.text = text;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((GroupManager.GroupListenerWrapper)this.target).notifyMuteChange(this.text, (ImGroupMuteStatus)this.status);
                return;
            case 1:
                ((GroupManager.GroupListenerWrapper)this.target).notifyInfoChange(this.text, (ImGroupInfoStatus)this.status);
                return;
            case 2:
                // The two strings go back in the order onDeleteGroupMessage received them: text
                // first, then status.
                ImMessageApi.MessageListenerDispatcher.relayDeleteGroupMessage((ImMessageApi.MessageListenerDispatcher)this.target, this.text, (String)this.status);
                return;
            default:
                ImMessageApi.MessageListenerDispatcher.relayGroupMessage((ImMessageApi.MessageListenerDispatcher)this.target, (ImMessage)this.status, this.text);
        }
    }
}
