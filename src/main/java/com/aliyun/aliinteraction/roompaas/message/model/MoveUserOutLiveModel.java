package com.aliyun.aliinteraction.roompaas.message.model;

import com.aliyun.aliinteraction.roompaas.message.annotation.MessageType;

import java.io.Serializable;

/**
 * 踢人
 *
 */
@MessageType(40011)
public class MoveUserOutLiveModel implements Serializable {
}
