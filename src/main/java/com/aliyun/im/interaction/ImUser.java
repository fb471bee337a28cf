/*
 * Identifies a user by an ID and a free-form extension string, both empty by default. The
 * two-argument constructor stores both as given, even when they are null.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

@Keep
public final class ImUser {

    public String userId = "";

    public String userExtension = "";

    public ImUser() {
    }

    public ImUser(
            String userId,
            String userExtension) {
        this.userId = userId;
        this.userExtension = userExtension;
    }

    public String getUserExtension() {
        return userExtension;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "ImUser{"
                + "userId=" + userId + ","
                + "userExtension=" + userExtension
                + "}";
    }
}
