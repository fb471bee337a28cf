/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the payload of a join or leave event.
 */
package com.alivc.auimessage.model.message;

public class JoinGroupMessage {
}
