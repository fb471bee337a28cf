/*
 * Entry screen for ACTION_VIEW links that reads the id query parameter and forwards. An id of 0,
 * or one that fails to parse, opens MainActivity; any other number opens BookDetailActivity for
 * that id; the screen then finishes. If no user is loaded yet, it first starts an
 * AssetResourceHandler on MainActivity.httpPort and moves the port up after each IOException until
 * a start succeeds. Intents with another action are not forwarded and the screen stays open.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;

import java.io.IOException;

import app.util.ApiPaths;
import app.util.AssetResourceHandler;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class ShareAwakeActivity extends BaseActivity {
    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_awake);

        Intent intent = getIntent();
        TextView text = findViewById(R.id.text); // 获取 TextView

        // Only ACTION_VIEW intents are handled; any other action skips forwarding and the finish
        // call.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            String id0 = ApiPaths.alipayNotifyUrl;

            uri.toString();
            // The local handler is started before navigation, and only when no user is loaded.
            if(MainActivity.currentUser==null){
                startAppWithRetry();
            }

            // 获取 URL 中的 id 参数
            String idStr = uri.getQueryParameter("id");
            try {
                // Example: id=0 opens the home screen and id=57 opens book 57; a missing or
                // non-numeric id makes parseInt throw and is caught below.
                int idInt = Integer.parseInt(idStr);
                if (idInt == 0) {
                    // 跳转到首页
                    if (b == null) {
                        // 上下文不可用，使用应用程序上下文启动 MainActivity
                        Intent intent2 = MainActivity.createIntent(MainApplication.instance);
                        // FLAG_ACTIVITY_NEW_TASK is added in every branch because starting an
                        // activity from the application context requires it.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApplication.instance.startActivity(intent2);
                    } else {
                        // 使用活动上下文启动 MainActivity
                        Intent intent2 = MainActivity.createIntent(b);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        b.startActivity(intent2);
                    }
                } else {
                    // 跳转到 BookDetailActivity 页面
                    if (b == null) {
                        Intent intent3 = BookDetailActivity.createIntent(MainApplication.instance, idInt, "", ""); // 使用应用程序上下文
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApplication.instance.startActivity(intent3);
                    } else {
                        Intent intent3 = BookDetailActivity.createIntent(b, idInt, "", ""); // 使用活动上下文
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        b.startActivity(intent3);
                    }
                }

            } catch (NumberFormatException e) {
                // A missing or unparsable id falls back to the home screen, the same as id 0.
                if (b == null) {
                    // 上下文不可用，使用应用程序上下文启动 MainActivity
                    Intent intent2 = MainActivity.createIntent(MainApplication.instance);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.instance.startActivity(intent2);
                } else {
                    // 使用活动上下文启动 MainActivity
                    Intent intent2 = MainActivity.createIntent(b);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    b.startActivity(intent2);
                }
            }
            // Finishes after forwarding, so this screen does not stay in the back stack.
            finish();
        }
    }

    /**
     * Each IOException increments the shared MainActivity.httpPort and retries. For example, if
     * port p fails and p+1 succeeds, httpPort stays at p+1 for any later reader.
     */
    public final void startAppWithRetry() {
        try {
            new AssetResourceHandler(this, MainActivity.httpPort).start();
        } catch (IOException e) {
            e.printStackTrace();
            // 发生异常，端口号累加
            MainActivity.httpPort++;
            // 递归调用，尝试使用新的端口号
            startAppWithRetry();
        }
    }


}
