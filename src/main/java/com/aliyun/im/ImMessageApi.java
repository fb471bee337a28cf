/*
 * Forwards each message operation to the message manager from the ImInterface, wrapping the
 * caller's callback in an anonymous one that reports through CallbackHelper. Listeners are not
 * passed on directly: each user listener maps to a MessageListenerDispatcher kept in a
 * ListenerRegistry, so adding and removing a listener deal with the same wrapper. When the manager
 * fires an event, the dispatcher posts a CallbackTaskRunnable or ListenerTaskRunnable to
 * CallbackDispatcher. That runnable later calls the dispatcher's static relay methods, which hand
 * the event to the user's listener.
 */
package com.aliyun.im;

import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.util.CallbackDispatcher;
import com.aliyun.im.util.CallbackHelper;

class ImMessageApi implements AliVCIMMessageInterface {
    private ImInterface imInterface;
    /**
     * Keyed by the user's listener. The ListenerFunction built over this api creates the
     * dispatcher for a key through wrapListener.
     */
    private ListenerRegistry<ImMessageListener, MessageListenerDispatcher> listenerMap;

    public ImMessageApi(ImInterface imInterface) {
        this.imInterface = imInterface;
        // This constructor gives ListenerFunction type 2, so the registry's factory builds
        // MessageListenerDispatcher instances.
        listenerMap = new ListenerRegistry<>(new ListenerFunction(this));
    }

    /**
     * Static so that ListenerFunction, which sits outside this class, can reach the private
     * factory.
     */
    public static MessageListenerDispatcher wrapListener(ImMessageApi api, ImMessageListener listener) {
        return api.createListenerWrapper(listener);
    }

    private MessageListenerDispatcher createListenerWrapper(ImMessageListener listener) {
        return new MessageListenerDispatcher(listener);
    }

    @Override
    public void addMessageListener(ImMessageListener listener) {
        if (listener == null) {
            return;
        }
        // The registry supplies this listener's dispatcher, building it through ListenerFunction
        // when needed, and the manager is given that wrapper rather than the listener itself.
        MessageListenerDispatcher dispatcher = listenerMap.getOrCreate(listener);
        imInterface.getMessageManager().addMessageListener(dispatcher);
    }

    @Override
    public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback) {
        // The anonymous callback forwards the manager's outcome through CallbackHelper rather than
        // handing the caller's callback straight to the manager. The list and send methods below
        // follow the same pattern.
        this.imInterface.getMessageManager().deleteMessage(req, new ImSdkCallback() {
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }

            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }
        });
    }

    @Override
    public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
        this.imInterface.getMessageManager().listHistoryMessage(req, new ImSdkValueCallback<ImListHistoryMessageRsp>() {
            @Override
            public void onSuccess(ImListHistoryMessageRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback) {
        this.imInterface.getMessageManager().listMessage(req, new ImSdkValueCallback<ImListMessageRsp>() {
            @Override
            public void onSuccess(ImListMessageRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
        this.imInterface.getMessageManager().listRecentMessage(req, new ImSdkValueCallback<ImListRecentMessageRsp>() {
            @Override
            public void onSuccess(ImListRecentMessageRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void removeMessageListener(ImMessageListener listener) {
        if (listener == null) {
            return;
        }
        // The registry returns the wrapper that was given to the manager. Null means this listener
        // was never added or was already removed, so the manager is left alone.
        MessageListenerDispatcher dispatcher = listenerMap.remove(listener);
        if (dispatcher == null) {
            return;
        }
        imInterface.getMessageManager().removeMessageListener(dispatcher);
    }

    @Override
    public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
        this.imInterface.getMessageManager().sendC2cMessage(req, new ImSdkValueCallback<ImSendMessageToUserRsp>() {
            @Override
            public void onSuccess(ImSendMessageToUserRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
        this.imInterface.getMessageManager().sendGroupMessage(req, new ImSdkValueCallback<ImSendMessageToGroupRsp>() {
            @Override
            public void onSuccess(ImSendMessageToGroupRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Wraps one user listener. The on* methods run when the manager fires an event and only queue
     * a task on CallbackDispatcher. The private deliver* methods run later from that task and call
     * the user's listener.
     */
    public class MessageListenerDispatcher implements ImMessageListener {
        private ImMessageListener listener;

        public MessageListenerDispatcher(ImMessageListener listener) {
            this.listener = listener;
        }

        public static void relayGroupMessage(MessageListenerDispatcher dispatcher, ImMessage message, String s) {
            dispatcher.deliverGroupMessage(message, s);
        }

        private void deliverC2cMessage(ImMessage message) {
            // With a null listener the event is dropped without error.
            ImMessageListener delegate = listener;
            if (delegate != null) {
                delegate.onRecvC2cMessage(message);
            }
        }

        private void deliverGroupMessage(ImMessage message, String s) {
            ImMessageListener delegate = listener;
            if (delegate != null) {
                delegate.onRecvGroupMessage(message, s);
            }
        }

        private void deliverDeleteGroupMessage(String s, String s1) {
            ImMessageListener delegate = listener;
            if (delegate != null) {
                delegate.onDeleteGroupMessage(s, s1);
            }
        }

        /**
         * These static relays let the runnable classes in this package reach the private deliver
         * methods.
         */
        public static void relayC2cMessage(MessageListenerDispatcher dispatcher, ImMessage message) {
            dispatcher.deliverC2cMessage(message);
        }

        public static void relayDeleteGroupMessage(MessageListenerDispatcher dispatcher, String s, String s1) {
            dispatcher.deliverDeleteGroupMessage(s, s1);
        }

        @Override
        public void onDeleteGroupMessage(String s, String s1) {
            // The check avoids queuing a task that would do nothing. deliverDeleteGroupMessage
            // checks again when the task runs.
            if (this.listener != null) {
                // This constructor gives ListenerTaskRunnable code 2, whose run() calls
                // relayDeleteGroupMessage with both strings in this order.
                CallbackDispatcher.post(new ListenerTaskRunnable(this, s, s1));
            }
        }

        @Override
        public void onRecvC2cMessage(ImMessage message) {
            if (this.listener != null) {
                // This constructor gives CallbackTaskRunnable code 3, whose run() calls
                // relayC2cMessage.
                CallbackDispatcher.post(new CallbackTaskRunnable(this, message));
            }
        }

        @Override
        public void onRecvGroupMessage(ImMessage message, String s) {
            if (this.listener != null) {
                // This constructor gives ListenerTaskRunnable code 3, whose run() calls
                // relayGroupMessage with the message and string in their original order.
                CallbackDispatcher.post(new ListenerTaskRunnable(this, message, s));
            }
        }
    }
}
