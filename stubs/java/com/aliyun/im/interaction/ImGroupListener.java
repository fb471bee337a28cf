/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): group events.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public interface ImGroupListener {
    void onExit(String groupId, int reason);

    void onInfoChange(String groupId, ImGroupInfoStatus status);

    void onMemberChange(String groupId, int reason, ArrayList<ImUser> users, ArrayList<ImUser> extraUsers);

    void onMuteChange(String groupId, ImGroupMuteStatus status);
}
