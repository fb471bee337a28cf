/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): why a message-service call failed.
 */
package com.alivc.auimessage.model.base;

public class InteractionError {
    public final String code;
    public final String msg;

    public InteractionError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
