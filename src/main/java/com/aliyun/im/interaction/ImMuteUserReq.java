/*
 * Pairs a group ID with a list of user ID strings as a request value; the fields are public, the
 * getters return them, and toString prints both.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class ImMuteUserReq {

    public String groupId = "";

    public ArrayList<String> userList = new ArrayList<String>();

    public ImMuteUserReq() {
    }

    public ImMuteUserReq(
            String groupId,
            ArrayList<String> userList) {
        this.groupId = groupId;
        // The list is stored by reference, so later changes the caller makes to it show through
        // getUserList.
        this.userList = userList;
    }

    public String getGroupId() {
        return groupId;
    }

    public ArrayList<String> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        return "ImMuteUserReq{"
                + "groupId=" + groupId + ","
                + "userList=" + userList
                + "}";
    }
}
