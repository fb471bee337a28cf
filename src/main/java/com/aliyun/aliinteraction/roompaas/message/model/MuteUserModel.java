package com.aliyun.aliinteraction.roompaas.message.model;

import com.aliyun.aliinteraction.roompaas.message.annotation.MessageType;

import java.io.Serializable;

/**
 * 禁言
 *
 */
@MessageType(40001)
public class MuteUserModel implements Serializable {
}
