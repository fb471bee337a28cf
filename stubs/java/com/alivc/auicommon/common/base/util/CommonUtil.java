/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon): the app's
 * version code, as text, and a short toast.
 */
package com.alivc.auicommon.common.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class CommonUtil {
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
