/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit: the live room screen. Streaming needs
 * the kit's pusher and player, which this host has not got, so the room shows no picture; it shows
 * the room, the user's role and the room's chat, which runs through the IM layer
 * (com.aliyun.im.AliVCIMEngine): the user logs in, joins the room's group (created on first use)
 * and sends and receives group messages. The anchor also gets the kit's member sheet
 * (LiveMemberController), through which a member is muted or moved out of the room.
 */
package com.aliyun.auipusher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alivc.auicommon.common.roombase.Const;
import com.aliyun.aliinteraction.roompaas.message.MessageService;
import com.aliyun.aliinteraction.uikit.component.LiveMemberController;
import com.aliyun.im.AliVCIMEngine;
import com.aliyun.im.AliVCIMInterface;
import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImCreateGroupReq;
import com.aliyun.im.interaction.ImCreateGroupRsp;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImUser;

public class LiveRoomActivity extends Activity implements ImMessageListener {
    public static final String EXTRA_LIVE_ID = "liveId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_MEDIA_TYPE = "mediaType";

    public String liveId;
    public TextView statusView;
    public TextView messagesView;
    public EditText input;
    private AliVCIMInterface im;
    public LiveMemberController memberController;
    private MessageService messageService;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getIntent().getStringExtra(EXTRA_LIVE_ID);
        boolean anchor = getIntent().getBooleanExtra(EXTRA_ANCHOR, false);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title == null ? liveId : title);
        statusView = new TextView(this);
        statusView.setText((anchor ? "主播" : "观众") + " · 本机没有推流和播放设备，只有聊天");
        messagesView = new TextView(this);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send(input.getText().toString()));
        Button close = new Button(this);
        close.setText("退出直播间");
        close.setOnClickListener(v -> finish());
        root.addView(titleView);
        root.addView(statusView);
        root.addView(messagesView);
        root.addView(input);
        root.addView(send);
        root.addView(close);
        setContentView(root);

        im = AliVCIMEngine.instance();
        im.init(getApplicationContext(), new ImSdkConfig());
        userId = Const.getUserId().isEmpty() ? "guest" : Const.getUserId();
        messageService = new MessageService(im, liveId);
        if (anchor) {
            memberController = new LiveMemberController(this);
            memberController.getComponent().onInit(new LiveContext(this, liveId, userId, LiveRole.ANCHOR, messageService));
            Button members = new Button(this);
            members.setText("成员");
            members.setOnClickListener(v -> {
                memberController.show();
                ((LiveMemberController.Component) memberController.getComponent()).showMemList();
            });
            root.addView(members, 2);
        }
        ImLoginReq login = new ImLoginReq();
        login.user = new ImUser();
        login.user.userId = userId;
        login.user.userExtension = getIntent().getStringExtra(EXTRA_USER_NAME);
        im.login(login, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                join(anchor);
            }

            @Override
            public void onFailure(Error error) {
                statusView.setText(error.msg);
            }
        });
    }

    private void join(boolean anchor) {
        im.getMessageManager().addMessageListener(this);
        ImJoinGroupReq join = new ImJoinGroupReq();
        join.groupId = liveId;
        im.getGroupManager().joinGroup(join, new ImSdkValueCallback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp rsp) {
            }

            @Override
            public void onFailure(Error error) {
                // the first user of a room opens its chat group
                ImCreateGroupReq create = new ImCreateGroupReq();
                create.groupId = liveId;
                im.getGroupManager().createGroup(create, new ImSdkValueCallback<ImCreateGroupRsp>() {
                    @Override
                    public void onSuccess(ImCreateGroupRsp rsp) {
                        im.getGroupManager().joinGroup(join, null);
                    }

                    @Override
                    public void onFailure(Error e) {
                        statusView.setText(e.msg);
                    }
                });
            }
        });
    }

    public void send(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        ImSendMessageToGroupReq req = new ImSendMessageToGroupReq();
        req.groupId = liveId;
        req.data = text;
        im.getMessageManager().sendGroupMessage(req, new ImSdkValueCallback<ImSendMessageToGroupRsp>() {
            @Override
            public void onSuccess(ImSendMessageToGroupRsp rsp) {
                input.setText("");
            }

            @Override
            public void onFailure(Error error) {
                statusView.setText(error.msg);
            }
        });
    }

    @Override
    public void onRecvGroupMessage(ImMessage message, String dupMid) {
        if (message.type == MessageService.TYPE_MOVE_USER_OUT) {
            if (liveId.equals(message.groupId) && userId.equals(message.data)) {
                finish();
            }
        } else if (liveId.equals(message.groupId)) {
            String name = message.sender == null ? "" : message.sender.userExtension;
            messagesView.append(name + "：" + message.data + "\n");
        }
    }

    @Override
    public void onRecvC2cMessage(ImMessage message) {
    }

    @Override
    public void onDeleteGroupMessage(String groupId, String messageId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (memberController != null) {
            memberController.getComponent().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        im.getMessageManager().removeMessageListener(this);
        messageService.release();
        super.onDestroy();
    }
}
