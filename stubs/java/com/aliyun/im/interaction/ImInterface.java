/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): the engine's interface, kept in memory. One
 * user logs in per process; groups hold members, mute state and messages; a message sent to a
 * group reaches every message listener of this process.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.common.Error;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImInterface {
    private final ArrayList<ImSdkListener> sdkListeners = new ArrayList<>();
    private final LinkedHashMap<String, Group> groups = new LinkedHashMap<>();
    private final Groups groupManager = new Groups();
    private final Messages messageManager = new Messages();
    private ImUser user;
    private long seqnum;

    private static final class Group {
        final ImGroupInfo info = new ImGroupInfo();
        final LinkedHashMap<String, ImUser> users = new LinkedHashMap<>();
        final ArrayList<String> muted = new ArrayList<>();
        final ArrayList<ImMessage> messages = new ArrayList<>();
        boolean muteAll;
    }

    public void addSdkListener(ImSdkListener listener) {
        sdkListeners.add(listener);
    }

    public void removeSdkListener(ImSdkListener listener) {
        sdkListeners.remove(listener);
    }

    public String getCurrentUserId() {
        return user != null ? user.userId : null;
    }

    public AliVCIMGroupInterface getGroupManager() {
        return groupManager;
    }

    public ImMessageInterface getMessageManager() {
        return messageManager;
    }

    public boolean isLogin() {
        return user != null;
    }

    public boolean isLogout() {
        return user == null;
    }

    public void login(ImLoginReq req, ImSdkCallback callback) {
        if (req == null || req.user == null || req.user.userId == null || req.user.userId.isEmpty()) {
            callback.onFailure(new Error(2, "userId is empty"));
            return;
        }
        user = req.user;
        callback.onSuccess();
        for (ImSdkListener listener : new ArrayList<>(sdkListeners)) {
            listener.onConnectSuccess();
        }
    }

    public void logout(ImSdkCallback callback) {
        user = null;
        callback.onSuccess();
        for (ImSdkListener listener : new ArrayList<>(sdkListeners)) {
            listener.onDisconnect(0);
        }
    }

    /** Foreground, background and network events: an in-memory engine has no link to restore. */
    public void notifyAppEvent(int event) {
    }

    private Group group(String groupId, ImSdkCallback callback, ImSdkValueCallback<?> valueCallback) {
        Group group = groups.get(groupId);
        if (group == null) {
            Error error = new Error(404, "group not found: " + groupId);
            if (callback != null) {
                callback.onFailure(error);
            } else {
                valueCallback.onFailure(error);
            }
        }
        return group;
    }

    private final class Groups implements AliVCIMGroupInterface {
        private final ArrayList<ImGroupListener> listeners = new ArrayList<>();

        @Override
        public void addGroupListener(ImGroupListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeGroupListener(ImGroupListener listener) {
            listeners.remove(listener);
        }

        private void muteChanged(String groupId, Group group) {
            ImGroupMuteStatus status = new ImGroupMuteStatus();
            status.muteAll = group.muteAll;
            status.muteUserList = new ArrayList<>(group.muted);
            for (ImGroupListener listener : new ArrayList<>(listeners)) {
                listener.onMuteChange(groupId, status);
            }
        }

        @Override
        public void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
            String groupId = req.groupId != null && !req.groupId.isEmpty() ? req.groupId : "group" + (groups.size() + 1);
            Group group = new Group();
            group.info.groupId = groupId;
            group.info.groupName = req.groupName;
            group.info.groupMeta = req.groupMeta;
            groups.put(groupId, group);
            ImCreateGroupRsp rsp = new ImCreateGroupRsp();
            rsp.groupId = groupId;
            callback.onSuccess(rsp);
        }

        @Override
        public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
            Group group = group(req.groupId, null, callback);
            if (group == null) {
                return;
            }
            if (user != null) {
                group.users.put(user.userId, user);
                ArrayList<ImUser> joined = new ArrayList<>();
                joined.add(user);
                for (ImGroupListener listener : new ArrayList<>(listeners)) {
                    listener.onMemberChange(req.groupId, 1, joined, new ArrayList<>());
                }
            }
            ImJoinGroupRsp rsp = new ImJoinGroupRsp();
            rsp.groupInfo = group.info;
            callback.onSuccess(rsp);
        }

        @Override
        public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
            Group group = group(req.groupId, callback, null);
            if (group != null) {
                if (user != null) {
                    group.users.remove(user.userId);
                    ArrayList<ImUser> left = new ArrayList<>();
                    left.add(user);
                    for (ImGroupListener listener : new ArrayList<>(listeners)) {
                        listener.onMemberChange(req.groupId, 2, left, new ArrayList<>());
                    }
                }
                callback.onSuccess();
            }
        }

        @Override
        public void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
            if (group(req.groupId, callback, null) != null) {
                groups.remove(req.groupId);
                callback.onSuccess();
                for (ImGroupListener listener : new ArrayList<>(listeners)) {
                    listener.onExit(req.groupId, 2);
                }
            }
        }

        @Override
        public void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
            Group group = group(req.groupId, null, callback);
            if (group != null) {
                ImQueryGroupRsp rsp = new ImQueryGroupRsp();
                rsp.groupInfo = group.info;
                callback.onSuccess(rsp);
            }
        }

        @Override
        public void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
            Group group = group(req.groupId, callback, null);
            if (group == null) {
                return;
            }
            if (req.forceUpdateGroupMeta || (req.groupMeta != null && !req.groupMeta.isEmpty())) {
                group.info.groupMeta = req.groupMeta;
            }
            if (req.forceUpdateAdmins || !req.admins.isEmpty()) {
                group.info.admins = new ArrayList<>(req.admins);
            }
            callback.onSuccess();
            ImGroupInfoStatus status = new ImGroupInfoStatus();
            status.groupMeta = group.info.groupMeta;
            status.admins = group.info.admins;
            for (ImGroupListener listener : new ArrayList<>(listeners)) {
                listener.onInfoChange(req.groupId, status);
            }
        }

        @Override
        public void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
            Group group = group(req.groupId, null, callback);
            if (group != null) {
                ImListGroupUserRsp rsp = new ImListGroupUserRsp();
                rsp.userList.addAll(group.users.values());
                callback.onSuccess(rsp);
            }
        }

        @Override
        public void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
            Group group = group(req.groupId, null, callback);
            if (group != null) {
                ImListRecentGroupUserRsp rsp = new ImListRecentGroupUserRsp();
                rsp.userList.addAll(group.users.values());
                callback.onSuccess(rsp);
            }
        }

        @Override
        public void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
            Group group = group(req.groupId, null, callback);
            if (group != null) {
                ImListMuteUsersRsp rsp = new ImListMuteUsersRsp();
                rsp.muteAll = group.muteAll;
                rsp.muteUserList.addAll(group.muted);
                callback.onSuccess(rsp);
            }
        }

        @Override
        public void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
            Group group = group(req.groupId, callback, null);
            if (group != null) {
                group.muteAll = true;
                callback.onSuccess();
                muteChanged(req.groupId, group);
            }
        }

        @Override
        public void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
            Group group = group(req.groupId, callback, null);
            if (group != null) {
                group.muteAll = false;
                callback.onSuccess();
                muteChanged(req.groupId, group);
            }
        }

        @Override
        public void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
            Group group = group(req.groupId, callback, null);
            if (group != null) {
                for (String userId : req.userList) {
                    if (!group.muted.contains(userId)) {
                        group.muted.add(userId);
                    }
                }
                callback.onSuccess();
                muteChanged(req.groupId, group);
            }
        }

        @Override
        public void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
            Group group = group(req.groupId, callback, null);
            if (group != null) {
                group.muted.removeAll(req.userList);
                callback.onSuccess();
                muteChanged(req.groupId, group);
            }
        }
    }

    private final class Messages extends ImMessageInterface {
        private final ArrayList<ImMessageListener> listeners = new ArrayList<>();

        @Override
        public void addMessageListener(ImMessageListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeMessageListener(ImMessageListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void destroy() {
            listeners.clear();
        }

        private ImMessage message(int type, String data, ImMessageLevel level) {
            ImMessage message = new ImMessage();
            message.messageId = "msg" + (++seqnum);
            message.seqnum = seqnum;
            message.timestamp = System.currentTimeMillis();
            message.type = type;
            message.data = data;
            message.sender = user;
            if (level != null) {
                message.level = level;
            }
            return message;
        }

        @Override
        public void sendGroupMessage(ImSendMessageToGroupReq request, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
            Group group = group(request.groupId, null, callback);
            if (group == null) {
                return;
            }
            if (!request.skipMuteCheck && user != null && (group.muteAll || group.muted.contains(user.userId))) {
                callback.onFailure(new Error(403, "muted"));
                return;
            }
            ImMessage message = message(request.type, request.data, request.level);
            message.groupId = request.groupId;
            if (!request.noStorage) {
                group.messages.add(message);
            }
            ImSendMessageToGroupRsp rsp = new ImSendMessageToGroupRsp();
            rsp.messageId = message.messageId;
            callback.onSuccess(rsp);
            for (ImMessageListener listener : new ArrayList<>(listeners)) {
                listener.onRecvGroupMessage(message, message.messageId);
            }
        }

        @Override
        public void sendC2cMessage(ImSendMessageToUserReq request, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
            ImMessage message = message(request.type, request.data, request.level);
            ImSendMessageToUserRsp rsp = new ImSendMessageToUserRsp();
            rsp.messageId = message.messageId;
            callback.onSuccess(rsp);
            if (user != null && user.userId.equals(request.receiverId)) {
                for (ImMessageListener listener : new ArrayList<>(listeners)) {
                    listener.onRecvC2cMessage(message);
                }
            }
        }

        @Override
        public void deleteMessage(ImDeleteMessageReq request, ImSdkCallback callback) {
            Group group = group(request.groupId, callback, null);
            if (group == null) {
                return;
            }
            group.messages.removeIf(message -> message.messageId.equals(request.messageId));
            callback.onSuccess();
            for (ImMessageListener listener : new ArrayList<>(listeners)) {
                listener.onDeleteGroupMessage(request.groupId, request.messageId);
            }
        }

        @Override
        public void listMessage(ImListMessageReq request, ImSdkValueCallback<ImListMessageRsp> callback) {
            Group group = group(request.groupId, null, callback);
            if (group != null) {
                ImListMessageRsp rsp = new ImListMessageRsp();
                rsp.messageList.addAll(group.messages);
                callback.onSuccess(rsp);
            }
        }

        @Override
        public void listHistoryMessage(ImListHistoryMessageReq request, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
            Group group = group(request.groupId, null, callback);
            if (group != null) {
                ImListHistoryMessageRsp rsp = new ImListHistoryMessageRsp();
                rsp.messageList.addAll(group.messages);
                callback.onSuccess(rsp);
            }
        }

        @Override
        public void listRecentMessage(ImListRecentMessageReq request, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
            Group group = group(request.groupId, null, callback);
            if (group != null) {
                ImListRecentMessageRsp rsp = new ImListRecentMessageRsp();
                rsp.messageList.addAll(group.messages);
                callback.onSuccess(rsp);
            }
        }
    }
}
