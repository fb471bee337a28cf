package com.aliyun.aliinteraction.roompaas.message.model;

import com.aliyun.aliinteraction.roompaas.message.annotation.MessageType;

import java.io.Serializable;

/**
 * 取消单独禁言
 *
 */
@MessageType(30006)
public class CancelMuteUserModel implements Serializable {

}
