/*
 * Sets up the shared refresh-and-search list screen for resources. The title and search endpoint
 * depend on isTeacherUser, and result counts use the unit 个资源.
 */
package com.am1105.duxiuyun.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import zuo.biao.library.observer.UserInfoBean;

public class ZiliaoActivity extends SimpleRefreshSeachActivity {

    public static final int TYPE_ZILIAO = 0;

    @Override
    public void b0(UserInfoBean object) {

    }

    @Override
    public void a0() {

    }

    @Override
    public String getTitleText() {
        return isTeacherUser ? "我的资料" : "资料";
    }


    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new com.airbnb.lottie.d_2(this);
    }

    @Override
    public String getSearchUrl() {
        // Relative paths; the teaching and study endpoints differ only in their middle segment and
        // share the resource/booklist suffix.
        return isTeacherUser ? "app/teaching/resource/booklist" : "app/study/resource/booklist";
    }

    @Override
    public String getCountUnit() {
        return "个资源";
    }


}
