/*
 * Bottom window showing the feedback layout, whose only wired control is a close button.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;

import com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher;
import com.am1105.duxiuyun.R;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class FeedBackActivity extends BaseBottomWindow {

    public static final int PLACEHOLDER_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        // Views are set up through w0, then the base v0 is called directly; the v0 override here
        // only forwards to it.
        w0();
        super.v0();
    }

    /**
     * 初始化
     */
    @Override
    public void w0() {
        super.w0();

        // Clicks on the close button go to a ViewClickDispatcher built on this window.
        d0(R.id.closeBtn, new ViewClickDispatcher(this));
    }

    @Override
    public void v0() {
        super.v0();
    }


    @Override
    public void b0(UserInfoBean newData) {
    }


    @Override
    public void x0() {
    }


    @Override
    public void a0() {
        // 此处不需要
    }
}
