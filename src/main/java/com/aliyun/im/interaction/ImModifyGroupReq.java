/*
 * Carries a target group ID, a group metadata string and an admin list of string IDs, with a
 * boolean flag beside each of the last two.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class ImModifyGroupReq {

    public String groupId = "";

    public boolean forceUpdateGroupMeta = false;

    public String groupMeta = "";

    public boolean forceUpdateAdmins = false;

    public ArrayList<String> admins = new ArrayList<String>();

    public ImModifyGroupReq() {
    }

    /**
     * Leaves both force flags false; the five-argument constructor chains here first and then sets
     * them.
     */
    public ImModifyGroupReq(
            String groupId,
            String groupMeta,
            ArrayList<String> admins) {
        this.groupId = groupId;
        this.groupMeta = groupMeta;
        this.admins = admins;
    }

    public ImModifyGroupReq(
            String groupId,
            boolean forceUpdateGroupMeta,
            String groupMeta,
            boolean forceUpdateAdmins,
            ArrayList<String> admins) {
        this(groupId, groupMeta, admins);
        this.forceUpdateGroupMeta = forceUpdateGroupMeta;
        this.forceUpdateAdmins = forceUpdateAdmins;
    }

    public ArrayList<String> getAdmins() {
        return admins;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMeta() {
        return groupMeta;
    }

    /**
     * Prints only groupId, groupMeta and admins. The two force flags don't appear here and have no
     * getters, so read them from the public fields.
     */
    @Override
    public String toString() {
        return "ImModifyGroupReq{"
                + "groupId=" + groupId + ","
                + "groupMeta=" + groupMeta + ","
                + "admins=" + admins
                + "}";
    }
}
