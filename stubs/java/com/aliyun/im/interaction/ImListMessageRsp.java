/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): a request or reply bean.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListMessageRsp {
    public ArrayList<ImMessage> messageList = new ArrayList<>();
}
