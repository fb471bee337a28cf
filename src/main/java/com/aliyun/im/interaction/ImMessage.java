/*
 * Holds one IM message as a plain value object with these parts: group and message IDs, an integer
 * type, the sender, a string payload, a sequence number, a timestamp, a level, a repeat count and
 * a total count. Fields are public and mutable, the getters return them directly, and toString
 * prints them all for logging.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

@Keep
public final class ImMessage {

    public String groupId = "";

    public String messageId = "";

    public int type = 0;

    public ImUser sender;

    public String data = "";

    public long seqnum = 0L;

    public long timestamp = 0L;

    /**
     * Defaults to NORMAL, and the full constructor keeps that default when it is passed a null
     * level, so a null can reach this field only by assigning it directly.
     */
    public ImMessageLevel level = ImMessageLevel.NORMAL;

    public int repeatCount = 1;

    public int totalMsgs = 0;

    /**
     * Leaves every field at its default: empty strings, zero numbers, NORMAL level, repeatCount 1
     * and a null sender.
     */
    public ImMessage() {
    }

    public ImMessage(
            String groupId,
            String messageId,
            int type,
            ImUser sender,
            String data,
            long seqnum,
            long timestamp,
            ImMessageLevel level,
            int repeatCount,
            int totalMsgs) {
        this.groupId = groupId;
        this.messageId = messageId;
        this.type = type;
        this.sender = sender;
        this.data = data;
        this.seqnum = seqnum;
        this.timestamp = timestamp;
        // Only level is guarded here; a null groupId, messageId, data or sender is stored as given
        // and replaces the empty-string default.
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
        this.totalMsgs = totalMsgs;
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

    public String getMessageId() {
        return messageId;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public ImUser getSender() {
        return sender;
    }

    public long getSeqnum() {
        return seqnum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalMsgs() {
        return totalMsgs;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ImMessage{"
                + "groupId=" + groupId + ","
                + "messageId=" + messageId + ","
                + "type=" + type + ","
                + "sender=" + sender + ","
                + "data=" + data + ","
                + "seqnum=" + seqnum + ","
                + "timestamp=" + timestamp + ","
                + "level=" + level + ","
                + "repeatCount=" + repeatCount + ","
                + "totalMsgs=" + totalMsgs
                + "}";
    }
}
