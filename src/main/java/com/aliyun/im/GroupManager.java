/*
 * Adapts the engine interface's group manager to AliVCIMGroupInterface. Each request method passes
 * its req through untouched and gives the underlying manager an anonymous callback that relays the
 * outcome to the caller's callback through CallbackHelper. Group listeners use the same scheme as
 * SDK listeners in AliVCIMEngine: a ListenerRegistry maps each ImGroupListener to a
 * GroupListenerWrapper, whose event methods post the real call through ThreadDispatcher. The
 * instance keeps the ImInterface it was built with and calls getGroupManager() on it for every
 * operation rather than caching the result.
 */
package com.aliyun.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImCancelMuteAllReq;
import com.aliyun.im.interaction.ImCancelMuteUserReq;
import com.aliyun.im.interaction.ImCloseGroupReq;
import com.aliyun.im.interaction.ImCreateGroupReq;
import com.aliyun.im.interaction.ImCreateGroupRsp;
import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImListGroupUserReq;
import com.aliyun.im.interaction.ImListGroupUserRsp;
import com.aliyun.im.interaction.ImListMuteUsersReq;
import com.aliyun.im.interaction.ImListMuteUsersRsp;
import com.aliyun.im.interaction.ImListRecentGroupUserReq;
import com.aliyun.im.interaction.ImListRecentGroupUserRsp;
import com.aliyun.im.interaction.ImModifyGroupReq;
import com.aliyun.im.interaction.ImMuteAllReq;
import com.aliyun.im.interaction.ImMuteUserReq;
import com.aliyun.im.interaction.ImQueryGroupReq;
import com.aliyun.im.interaction.ImQueryGroupRsp;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImUser;
import com.aliyun.im.util.CallbackHelper;
import com.aliyun.im.util.ThreadDispatcher;

import java.util.ArrayList;

/**
 * Instances come from AliVCIMEngine.getGroupManager, which keeps one per engine and drops it on
 * unInit; an instance a caller still holds after that keeps the old interface.
 */
class GroupManager implements AliVCIMGroupInterface {
    /**
     * Not checked for null here; AliVCIMEngine constructs this class only while its engine is
     * non-null.
     */
    private ImInterface imInterface;
    /**
     * Keeps the wrapper registered for each group listener, so removal can hand that same object
     * back to the underlying manager.
     */
    private ListenerRegistry<ImGroupListener, GroupListenerWrapper> listenerRegistry;

    public GroupManager(ImInterface imInterface) {
        this.imInterface = imInterface;
        listenerRegistry = new ListenerRegistry<>(this::createWrapper);
    }

    /**
     * Handed to listenerRegistry as its wrapper factory.
     */
    GroupListenerWrapper createWrapper(ImGroupListener listener) {
        return new GroupListenerWrapper(listener);
    }

    @Override
    public void addGroupListener(ImGroupListener listener) {
        // A null listener is ignored. Unlike addSdkListener there is no engine check, because this
        // object is created only after init.
        if (listener == null) {
            return;
        }

        // The wrapper, not the caller's listener, is what the underlying manager sees, and it is
        // what removeGroupListener must later pass back.
        GroupListenerWrapper wrapper = listenerRegistry.getOrCreate(listener);
        imInterface.getGroupManager().addGroupListener(wrapper);
    }

    @Override
    public void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
        // Success carries no payload, so the relay uses the callback-only notifySuccess; the
        // engine's Error object is passed to notifyFailure as it is.
        imInterface.getGroupManager().cancelMuteAll(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
        // Relayed exactly like cancelMuteAll; no field of req is read at this layer.
        imInterface.getGroupManager().cancelMuteUser(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
        // Only success or an Error reaches the caller; the relay callback holds no state of its
        // own.
        imInterface.getGroupManager().closeGroup(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
        // Value-returning requests use ImSdkValueCallback, and the response object goes to
        // notifySuccess together with the caller's callback, typed as ImCreateGroupRsp throughout.
        imInterface.getGroupManager().createGroup(req, new ImSdkValueCallback<ImCreateGroupRsp>() {
            @Override
            public void onSuccess(ImCreateGroupRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
        // The ImJoinGroupRsp from the underlying manager reaches the caller as the same object,
        // with no copy or change here.
        imInterface.getGroupManager().joinGroup(req, new ImSdkValueCallback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
        // No payload on success; failures are relayed through notifyFailure like every other
        // operation in this class.
        imInterface.getGroupManager().leaveGroup(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
        // Fields of req are interpreted only by the underlying manager; this layer relays the
        // ImListGroupUserRsp it returns.
        imInterface.getGroupManager().listGroupUser(req, new ImSdkValueCallback<ImListGroupUserRsp>() {
            @Override
            public void onSuccess(ImListGroupUserRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
        // Same value relay as listGroupUser, typed for the mute-list response.
        imInterface.getGroupManager().listMuteUsers(req, new ImSdkValueCallback<ImListMuteUsersRsp>() {
            @Override
            public void onSuccess(ImListMuteUsersRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
        // Same value relay as listGroupUser, typed for the recent-user response.
        imInterface.getGroupManager().listRecentGroupUser(req, new ImSdkValueCallback<ImListRecentGroupUserRsp>() {
            @Override
            public void onSuccess(ImListRecentGroupUserRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
        // No payload on success; the request is forwarded unmodified.
        imInterface.getGroupManager().modifyGroup(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
        // Relayed like muteUser and cancelMuteAll, with no payload on success.
        imInterface.getGroupManager().muteAll(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
        // Relayed like muteAll; the ImMuteUserReq is forwarded unmodified.
        imInterface.getGroupManager().muteUser(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackHelper.notifySuccess(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
        // The ImQueryGroupRsp is handed to the caller's callback through notifySuccess.
        imInterface.getGroupManager().queryGroup(req, new ImSdkValueCallback<ImQueryGroupRsp>() {
            @Override
            public void onSuccess(ImQueryGroupRsp rsp) {
                CallbackHelper.notifySuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackHelper.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void removeGroupListener(ImGroupListener listener) {
        if (listener == null) {
            return;
        }

        // Removal goes through the registry's wrapper. If none is held for this listener, nothing
        // is sent to the underlying manager, so removing an unknown listener does nothing.
        GroupListenerWrapper wrapper = listenerRegistry.remove(listener);
        if (wrapper == null) {
            return;
        }
        imInterface.getGroupManager().removeGroupListener(wrapper);
    }

    // Forwards group events to the wrapped listener through the dispatcher.
    public class GroupListenerWrapper implements ImGroupListener {
        /**
         * Set only in the constructor; each event is checked against null before posting and again
         * when the posted task runs.
         */
        private ImGroupListener listener;

        public GroupListenerWrapper(ImGroupListener listener) {
            this.listener = listener;
        }

        @Override
        public void onExit(String groupId, int reason) {
            if (listener == null) {
                return;
            }
            // The listener call happens when the posted task runs, not during onExit itself;
            // groupId and reason are captured by the lambda.
            ThreadDispatcher.post(()-> notifyExit(groupId, reason));
        }

        @Override
        public void onInfoChange(String groupId, ImGroupInfoStatus status) {
            if (listener == null) {
                return;
            }
            // status is captured by reference, so the listener receives the same ImGroupInfoStatus
            // object the engine passed.
            ThreadDispatcher.post(() -> notifyInfoChange(groupId, status));
        }

        @Override
        public void onMemberChange(String groupId, int reason, ArrayList<ImUser> users, ArrayList<ImUser> extraUsers) {
            if (listener == null) {
                return;
            }
            // users and extraUsers are the lists the engine passed, captured by reference; changes
            // made to them before the task runs are visible to the listener.
            ThreadDispatcher.post(()-> notifyMemberChange(groupId, reason, users, extraUsers));
        }

        @Override
        public void onMuteChange(String groupId, ImGroupMuteStatus status) {
            if (listener == null) {
                return;
            }
            ThreadDispatcher.post(() -> notifyMuteChange(groupId, status));
        }

        /**
         * Called only from the task posted by onExit.
         */
        private void notifyExit(String groupId, int reason) {
            if (listener != null) {
                listener.onExit(groupId, reason);
            }
        }

        void notifyInfoChange(String groupId, ImGroupInfoStatus status) {
            if (listener != null) {
                listener.onInfoChange(groupId, status);
            }
        }

        /**
         * Called only from the task posted by onMemberChange, with both lists as received.
         */
        private void notifyMemberChange(String groupId, int reason, ArrayList<ImUser> users, ArrayList<ImUser> extraUsers) {
            if (listener != null) {
                listener.onMemberChange(groupId, reason, users, extraUsers);
            }
        }

        void notifyMuteChange(String groupId, ImGroupMuteStatus status) {
            if (listener != null) {
                listener.onMuteChange(groupId, status);
            }
        }
    }
}
