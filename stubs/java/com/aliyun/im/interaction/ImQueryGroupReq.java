/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): a request or reply bean.
 */
package com.aliyun.im.interaction;

public final class ImQueryGroupReq {
    public String groupId;
}
