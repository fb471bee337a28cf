package com.aliyun.im.interaction;

import androidx.annotation.Keep;

/**
 * IM消息监听
 */
@Keep
public interface ImMessageListener {

    /**
     * 删除群组消息通知
     *
     * @param groupId   对应信息的群组ID
     * @param messageId 对应信息的信息ID
     */
    void onDeleteGroupMessage(
            String groupId,
            String messageId);

    /**
     * 接收单聊消息通知
     *
     * @param message 接收消息回调数据
     */
    void onRecvC2cMessage(
            ImMessage message);

    /**
     * 接收群组消息通知
     *
     * @param message 接收消息回调数据
     * @param dupMid  重复消息ID
     */
    void onRecvGroupMessage(
            ImMessage message,
            String dupMid);
}
