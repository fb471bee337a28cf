/*
 * Lists exercise sets through the shared refresh-and-search screen, supplying its item click
 * listener and a title, search endpoint and count unit that switch on isTeacherUser.
 */
package com.am1105.duxiuyun.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import zuo.biao.library.observer.UserInfoBean;

public class XiTiActivity extends SimpleRefreshSeachActivity {

    public static final int TYPE_DEFAULT = 0;

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }



    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new com.airbnb.lottie.d_2(this);
    }

    @Override
    public String getTitleText() {
        return isTeacherUser ? "我的试题" : "试题";
    }

    @Override
    public String getSearchUrl() {
        // Teachers query the teaching path and other users the study path, both ending in
        // exercises/booklist.
        return isTeacherUser ? "app/teaching/exercises/booklist" : "app/study/exercises/booklist";
    }

    @Override
    public String getCountUnit() {
        return "套试题";
    }
}
