/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): the worker and main-thread runners the splitter uses.
 */
package com.aliyun.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnSubThread(Runnable runnable) {
        WORKER.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
