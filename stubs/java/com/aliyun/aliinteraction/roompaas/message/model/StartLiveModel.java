/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the payload of a live-started event.
 */
package com.aliyun.aliinteraction.roompaas.message.model;

public class StartLiveModel {
}
