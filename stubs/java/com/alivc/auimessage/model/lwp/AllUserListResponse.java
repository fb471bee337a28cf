/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the members of a room group.
 */
package com.alivc.auimessage.model.lwp;

import java.util.ArrayList;
import java.util.List;

public class AllUserListResponse {
    public List<UserInfo> userList = new ArrayList<>();

    public static class UserInfo {
        public String id;
        public String name;
    }
}
