/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): a request or reply bean.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListMuteUsersRsp {
    public boolean muteAll;
    public ArrayList<String> muteUserList = new ArrayList<>();
}
