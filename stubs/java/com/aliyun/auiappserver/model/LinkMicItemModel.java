/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): a room member row.
 */
package com.aliyun.auiappserver.model;

import android.text.TextUtils;

import java.util.List;

/** One member of a room. */
public class LinkMicItemModel {
    public String userId;
    public String userNick;
    public String userAvatar;
    public boolean micOpened;

    /** The position of the member with this id, or -1. */
    public static int findIndexByUserId(List<LinkMicItemModel> models, String userId) {
        for (int i = 0; i < models.size(); i++) {
            if (TextUtils.equals(models.get(i).userId, userId)) {
                return i;
            }
        }
        return -1;
    }
}
