/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): a request or reply bean.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImGroupInfo {
    public String groupId;
    public String groupName;
    public String groupMeta;
    public ArrayList<String> admins = new ArrayList<>();
}
