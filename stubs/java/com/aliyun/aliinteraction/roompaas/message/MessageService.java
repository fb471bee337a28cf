/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the room message service.
 */
package com.aliyun.aliinteraction.roompaas.message;

import com.alivc.auimessage.listener.InteractionCallback;
import com.alivc.auimessage.model.base.AUIMessageModel;
import com.alivc.auimessage.model.base.InteractionError;
import com.alivc.auimessage.model.lwp.AllUserListResponse;
import com.alivc.auimessage.model.message.JoinGroupMessage;
import com.alivc.auimessage.model.message.LeaveGroupMessage;
import com.aliyun.aliinteraction.roompaas.message.listener.SimpleOnMessageListener;
import com.aliyun.im.AliVCIMInterface;
import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImCancelMuteUserReq;
import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImListGroupUserReq;
import com.aliyun.im.interaction.ImListGroupUserRsp;
import com.aliyun.im.interaction.ImListMuteUsersReq;
import com.aliyun.im.interaction.ImListMuteUsersRsp;
import com.aliyun.im.interaction.ImMuteUserReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImUser;

import java.util.ArrayList;

/**
 * A room's message service over the IM layer: member list, mute and removal of one member, and join and
 * leave events. getMessageService() gives the same service, which also lists the group's members.
 */
public class MessageService implements ImGroupListener {
    /** Message type that tells a member to leave the room (MoveUserOutLiveModel); data is the user id. */
    public static final int TYPE_MOVE_USER_OUT = 40011;

    private final AliVCIMInterface im;
    private final String groupId;
    private final ArrayList<SimpleOnMessageListener> listeners = new ArrayList<>();

    public MessageService(AliVCIMInterface im, String groupId) {
        this.im = im;
        this.groupId = groupId;
        im.getGroupManager().addGroupListener(this);
    }

    public MessageService getMessageService() {
        return this;
    }

    public void addMessageListener(SimpleOnMessageListener listener) {
        listeners.add(listener);
    }

    public void listGroupUser(String groupId, InteractionCallback<AllUserListResponse> callback) {
        ImListGroupUserReq req = new ImListGroupUserReq();
        req.groupId = groupId;
        im.getGroupManager().listGroupUser(req, new ImSdkValueCallback<ImListGroupUserRsp>() {
            @Override
            public void onSuccess(ImListGroupUserRsp rsp) {
                AllUserListResponse response = new AllUserListResponse();
                for (ImUser user : rsp.userList) {
                    AllUserListResponse.UserInfo info = new AllUserListResponse.UserInfo();
                    info.id = user.userId;
                    info.name = user.userExtension;
                    response.userList.add(info);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Error error) {
                callback.onError(new InteractionError(String.valueOf(error.code), error.msg));
            }
        });
    }

    /** Mutes the member, or lifts the mute of one already muted. */
    public void muteUser(String userId, InteractionCallback<String> callback) {
        ImListMuteUsersReq query = new ImListMuteUsersReq();
        query.groupId = groupId;
        im.getGroupManager().listMuteUsers(query, new ImSdkValueCallback<ImListMuteUsersRsp>() {
            @Override
            public void onSuccess(ImListMuteUsersRsp rsp) {
                ArrayList<String> users = new ArrayList<>();
                users.add(userId);
                if (rsp.muteUserList.contains(userId)) {
                    ImCancelMuteUserReq req = new ImCancelMuteUserReq();
                    req.groupId = groupId;
                    req.userList = users;
                    im.getGroupManager().cancelMuteUser(req, reply(userId, callback));
                } else {
                    im.getGroupManager().muteUser(new ImMuteUserReq(groupId, users), reply(userId, callback));
                }
            }

            @Override
            public void onFailure(Error error) {
                callback.onError(new InteractionError(String.valueOf(error.code), error.msg));
            }
        });
    }

    /** Tells the member's room to close, through a group message only that member acts on. */
    public void moveUserOutLive(String userId, InteractionCallback<String> callback) {
        ImSendMessageToGroupReq req = new ImSendMessageToGroupReq();
        req.groupId = groupId;
        req.type = TYPE_MOVE_USER_OUT;
        req.data = userId;
        req.skipMuteCheck = true;
        im.getMessageManager().sendGroupMessage(req, new ImSdkValueCallback<ImSendMessageToGroupRsp>() {
            @Override
            public void onSuccess(ImSendMessageToGroupRsp rsp) {
                callback.onSuccess(userId);
            }

            @Override
            public void onFailure(Error error) {
                callback.onError(new InteractionError(String.valueOf(error.code), error.msg));
            }
        });
    }

    private static ImSdkCallback reply(String userId, InteractionCallback<String> callback) {
        return new ImSdkCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(userId);
            }

            @Override
            public void onFailure(Error error) {
                callback.onError(new InteractionError(String.valueOf(error.code), error.msg));
            }
        };
    }

    /** Reason 1 is a join and 2 a leave. */
    @Override
    public void onMemberChange(String groupId, int reason, ArrayList<ImUser> users, ArrayList<ImUser> extraUsers) {
        if (!this.groupId.equals(groupId)) {
            return;
        }
        for (ImUser user : users) {
            for (SimpleOnMessageListener listener : new ArrayList<>(listeners)) {
                if (reason == 1) {
                    AUIMessageModel<JoinGroupMessage> model = new AUIMessageModel<>();
                    model.senderInfo.userId = user.userId;
                    model.senderInfo.userNick = user.userExtension;
                    listener.onJoinGroup(model);
                } else {
                    AUIMessageModel<LeaveGroupMessage> model = new AUIMessageModel<>();
                    model.senderInfo.userId = user.userId;
                    model.senderInfo.userNick = user.userExtension;
                    listener.onLeaveGroup(model);
                }
            }
        }
    }

    @Override
    public void onExit(String groupId, int reason) {
    }

    @Override
    public void onInfoChange(String groupId, ImGroupInfoStatus status) {
    }

    @Override
    public void onMuteChange(String groupId, ImGroupMuteStatus status) {
    }

    public void release() {
        im.getGroupManager().removeGroupListener(this);
    }
}
