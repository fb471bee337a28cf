/*
 * Wraps a single ImGroupInfo as a response value; groupInfo stays null after the no-argument
 * constructor.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

@Keep
public final class ImQueryGroupRsp {

    public ImGroupInfo groupInfo;

    public ImQueryGroupRsp() {
    }

    public ImQueryGroupRsp(
            ImGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ImGroupInfo getGroupInfo() {
        return groupInfo;
    }

    @Override
    public String toString() {
        return "ImQueryGroupRsp{"
                + "groupInfo=" + groupInfo
                + "}";
    }
}
