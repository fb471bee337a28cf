/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the base of room components.
 */
package com.aliyun.aliinteraction.uikit.core;

import android.content.Intent;

import com.aliyun.aliinteraction.roompaas.message.MessageService;
import com.aliyun.auipusher.LiveContext;
import com.aliyun.auipusher.LiveRole;

/** A component that keeps the room context it was started with. */
public class BaseComponent implements IComponent {
    public LiveContext liveContext;

    @Override
    public void onInit(LiveContext liveContext) {
        this.liveContext = liveContext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public MessageService getMessageService() {
        return liveContext.messageService;
    }

    public String getGroupId() {
        return liveContext.groupId;
    }

    public String getAnchorId() {
        return liveContext.anchorId;
    }

    /** The user hosts this room. */
    public boolean isOwner() {
        return liveContext.role == LiveRole.ANCHOR;
    }
}
