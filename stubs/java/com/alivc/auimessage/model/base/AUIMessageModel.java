/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): a room event as listeners receive it.
 */
package com.alivc.auimessage.model.base;

/** A room event: who caused it and what it carries. */
public class AUIMessageModel<T> {
    public AUIMessageUserInfo senderInfo = new AUIMessageUserInfo();
    public T data;

    public static class AUIMessageUserInfo {
        public String userId;
        public String userNick;
        public String userAvatar;
    }
}
