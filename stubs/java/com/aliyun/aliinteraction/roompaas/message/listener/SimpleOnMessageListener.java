/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the room-event listener components extend.
 */
package com.aliyun.aliinteraction.roompaas.message.listener;

import com.alivc.auimessage.model.base.AUIMessageModel;
import com.alivc.auimessage.model.message.JoinGroupMessage;
import com.alivc.auimessage.model.message.LeaveGroupMessage;
import com.aliyun.aliinteraction.roompaas.message.model.StartLiveModel;
import com.aliyun.aliinteraction.roompaas.message.model.StopLiveModel;

/** Room events; each does nothing until overridden. */
public class SimpleOnMessageListener {

    public void onJoinGroup(AUIMessageModel<JoinGroupMessage> model) {
    }

    public void onLeaveGroup(AUIMessageModel<LeaveGroupMessage> model) {
    }

    public void onStartLive(AUIMessageModel<StartLiveModel> model) {
    }

    public void onStopLive(AUIMessageModel<StopLiveModel> model) {
    }
}
