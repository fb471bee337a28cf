/*
 * Entry screen for ACTION_VIEW links that opens LiveDetailActivity for the integer id query
 * parameter and then finishes. A null URI, or an id that is missing or not a number, leaves the
 * screen open, because those paths return before finish.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;

import app.util.ApiPaths;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class ShareAwakeLiveActivity extends BaseActivity {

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

        // Only ACTION_VIEW intents are handled; any other action leaves the screen as it is.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            String id = ApiPaths.alipayNotifyUrl;

            if (uri != null) {
                // 获取 URL 中的 id 参数
                String id1 = uri.getQueryParameter("id");
                int liveId;
                try {
                    // parseInt throws NumberFormatException for a null id as well as for
                    // non-digits, so both cases return here without forwarding.
                    liveId = Integer.parseInt(id1);
                } catch (NumberFormatException e) {
                    return;
                }
                // 跳转到 LiveDetailActivity 页面
                if (b == null) {
                    // 上下文不可用，使用应用程序上下文启动 LiveDetailActivity
                    Intent intent3 = LiveDetailActivity.newIntent(MainApplication.instance, liveId); // 使用应用程序上下文
                    // NEW_TASK is needed when starting from the application context and is added
                    // in both branches.
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.instance.startActivity(intent3);
                } else {
                    Intent intent3 = LiveDetailActivity.newIntent(b, liveId); // 使用活动上下文
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    b.startActivity(intent3);
                }

                // 关闭当前活动
                finish();
            }
        }
    }

}
