/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the room context handed to components.
 */
package com.aliyun.auipusher;

import android.app.Activity;

import com.aliyun.aliinteraction.roompaas.message.MessageService;

/** What a room's components share: the room screen, its group, its anchor, the user's role and the message service. */
public class LiveContext {
    private final Activity activity;
    public final String groupId;
    public final String anchorId;
    public final LiveRole role;
    public final MessageService messageService;

    public LiveContext(Activity activity, String groupId, String anchorId, LiveRole role, MessageService messageService) {
        this.activity = activity;
        this.groupId = groupId;
        this.anchorId = anchorId;
        this.role = role;
        this.messageService = messageService;
    }

    public Activity getActivity() {
        return activity;
    }
}
