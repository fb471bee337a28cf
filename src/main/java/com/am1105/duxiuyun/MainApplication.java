/*
 * Sets up app-wide state when the process starts: a default crash handler, tracking of the
 * currently resumed activity, a media picker builder, forced day mode and the app server address.
 * It also creates a video proxy cache lazily on first request and offers login-token helpers.
 */
package com.am1105.duxiuyun;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.aliyun.auiappserver.RetrofitManager;
import com.aliyun.common.AlivcBase;
import com.danikula.videocache.HttpProxyCacheServer;

import app.api.ApiClient;
import app.AppHolder;
import app.util.ApiPaths;
import app.util.CrashLogHandler;
import app.util.Md5FileNameGenerator;
import app.util.MediaPickerBuilder;
import app.util.UserPrefs;

public class MainApplication extends AppHolder {

    /**
     * Assigned in onCreate; getProxyCacheServer builds its cache from it, so it must not be called
     * before onCreate.
     */
    public static MainApplication instance;

    public HttpProxyCacheServer proxyCache;

    public HttpProxyCacheServer getProxyCacheServer() {
        if (proxyCache == null) {
            // Built once and reused; the cap is 2 * 1024 * 1024 * 1024L = 2147483648 bytes, and
            // the long factor makes the product a long.
            proxyCache = new HttpProxyCacheServer.Builder(instance)
                    .fileNameGenerator(new Md5FileNameGenerator()) // 名字生成规则
                    .maxCacheSize(2 * 1024 * 1024 * 1024L)
                    .build();
        }
        return proxyCache;
    }

    /**
     * The activity currently resumed, or null when none is.
     */
    public Activity resumedActivity;

    public MediaPickerBuilder mediaPickerBuilder;


    public boolean isLoggedIn() {
        // Logged in means ApiClient.token is neither null nor empty.
        return !TextUtils.isEmpty(ApiClient.token);
    }


    public void saveToken(String token) {
        SharedPreferences preferences =UserPrefs.getInstance().context.getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
        // Writes the token under key TOKEN in the TOKEN preferences file, and commit writes it
        // synchronously; the method only touches preferences.
        preferences.edit().remove("TOKEN").putString("TOKEN", token).commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // 异常日志处理
        CrashLogHandler handler = new CrashLogHandler(this);
        // Uncaught exceptions on every thread go to the crash log handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The identity check keeps a late pause of one activity from clearing another that
                // has already resumed.
                if (activity == resumedActivity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        String notifyUrl = ApiPaths.alipayNotifyUrl;
        mediaPickerBuilder = new MediaPickerBuilder(6);
        // 始终使用日间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AlivcBase.setIntegrationWay("aui-live-interaction");
        notifyUrl=ApiPaths.alipayNotifyUrl;
        RetrofitManager.setAppServerUrl("https://www.app.example/api/");
    }
}
