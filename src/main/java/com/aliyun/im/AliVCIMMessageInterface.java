package com.aliyun.im;

import androidx.annotation.Keep;

import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;

/**
 * 管理消息
 */
@Keep
public interface AliVCIMMessageInterface {
    /**
     * @brief 添加消息相关监听器
     * @param listener 监听器对象
     */
    void addMessageListener(ImMessageListener listener);

    /**
     * @brief 删除消息
     * @param req 请求参数
     * @param callback 删除消息结果回调
     */
    void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback);

    /**
     * @brief 拉取历史消息
     * @param req 请求参数
     * @param callback 拉取历史消息结果回调
     */
    void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

    /**
     * @brief 查询消息列表
     * @param req 请求参数
     */
    void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback);

    /**
     * @brief 最近消息列表查询
     * @param req 请求参数
     * @param callback 最近消息列表查询结果回调
     */
    void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback);

    /**
     * @brief 移除消息相关监听器
     * @param listener 监听
     */
    void removeMessageListener(ImMessageListener listener);

    /**
     * @brief 发送私聊消息
     * @param req 发送消息请求参数
     * @param callback 发送消息结果回调
     */
    void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

    /**
     * @brief 发送群消息
     * @param req 发送消息请求参数
     * @param callback 发送消息结果回调
     */
    void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);
}
