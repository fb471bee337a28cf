/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): update errors;
 * init keeps the context their messages are read with.
 */
package com.xuexiang.xupdate.entity;

import android.content.Context;

public class UpdateError {
    public static Context context;

    public static void init(Context context) {
        UpdateError.context = context;
    }
}
