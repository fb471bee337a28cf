/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): its utilities
 * (obfuscated utils.d_2): e the package cache folder, d the app's name, i whether the app is in
 * the foreground.
 */
package com.xuexiang.xupdate.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.xuexiang.xupdate.b_2;

import java.io.File;
import java.util.List;

public class d_2 {
    public static String e() {
        Context context = b_2.a().a;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "xupdate").getAbsolutePath();
    }

    public static String d(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean i(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
