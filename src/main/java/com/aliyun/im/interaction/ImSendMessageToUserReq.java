/*
 * Describes a message to one user: an integer type, a string payload, a receiver ID, an audit-skip
 * flag and a level.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

@Keep
public final class ImSendMessageToUserReq {

    public int type = 0;

    public String data = "";

    /**
     * Unlike the other string fields, receiverId has no default and is null after the no-argument
     * constructor.
     */
    public String receiverId;

    public boolean skipAudit = false;

    public ImMessageLevel level = ImMessageLevel.NORMAL;

    public ImSendMessageToUserReq() {
    }

    public ImSendMessageToUserReq(
            int type,
            String data,
            String receiverId,
            boolean skipAudit,
            ImMessageLevel level) {
        this.type = type;
        this.data = data;
        this.receiverId = receiverId;
        this.skipAudit = skipAudit;
        // Follows the same null rule as the other request types: a null level keeps NORMAL.
        if (level != null) {
            this.level = level;
        }
    }

    public String getData() {
        return data;
    }

    public ImMessageLevel getLevel() {
        return level;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public boolean getSkipAudit() {
        return skipAudit;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ImSendMessageToUserReq{"
                + "type=" + type + ","
                + "data=" + data + ","
                + "receiverId=" + receiverId + ","
                + "skipAudit=" + skipAudit + ","
                + "level=" + level
                + "}";
    }
}
