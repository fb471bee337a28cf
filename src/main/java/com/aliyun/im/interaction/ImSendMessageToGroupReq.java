/*
 * Describes a message to post to a group: the target group ID, an integer type, a string payload,
 * three boolean flags (skipMuteCheck, skipAudit, noStorage), a level and a repeat count. All are
 * public fields, each with a getter.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

@Keep
public final class ImSendMessageToGroupReq {

    public String groupId = "";

    public int type = 0;

    public String data = "";

    public boolean skipMuteCheck = false;

    public boolean skipAudit = false;

    public boolean noStorage = false;

    public ImMessageLevel level = ImMessageLevel.NORMAL;

    /**
     * Defaults to 1; the full constructor stores any value it is given, including zero or negative
     * ones, without checking.
     */
    public int repeatCount = 1;

    /**
     * Starts with all three booleans false, type 0, empty strings, NORMAL level and repeatCount 1.
     */
    public ImSendMessageToGroupReq() {
    }

    public ImSendMessageToGroupReq(
            String groupId,
            int type,
            String data,
            boolean skipMuteCheck,
            boolean skipAudit,
            boolean noStorage,
            ImMessageLevel level,
            int repeatCount) {
        this.groupId = groupId;
        this.type = type;
        this.data = data;
        this.skipMuteCheck = skipMuteCheck;
        this.skipAudit = skipAudit;
        this.noStorage = noStorage;
        // A null level keeps NORMAL; every other argument, null strings included, is stored as
        // given.
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
    }

    public String getData() {
        return data;
    }

    public String getGroupId() {
        return groupId;
    }

    public ImMessageLevel getLevel() {
        return level;
    }

    public boolean getNoStorage() {
        return noStorage;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public boolean getSkipAudit() {
        return skipAudit;
    }

    public boolean getSkipMuteCheck() {
        return skipMuteCheck;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ImSendMessageToGroupReq{"
                + "groupId=" + groupId + ","
                + "type=" + type + ","
                + "data=" + data + ","
                + "skipMuteCheck=" + skipMuteCheck + ","
                + "skipAudit=" + skipAudit + ","
                + "noStorage=" + noStorage + ","
                + "level=" + level + ","
                + "repeatCount=" + repeatCount
                + "}";
    }
}
