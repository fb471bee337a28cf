/*
 * Configures the shared refresh-and-search list screen for tasks. The title and search endpoint
 * switch on isTeacherUser, the count unit is fixed, and item taps go to a d_2 built around this
 * activity.
 */
package com.am1105.duxiuyun.activity;

import com.airbnb.lottie.d_2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ApiPaths;

import zuo.biao.library.observer.UserInfoBean;

public class RenwuActivity extends SimpleRefreshSeachActivity {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void a0() {

    }

    @Override
    public String getTitleText() {
        return isTeacherUser ? "任务管理" : "学习任务";
    }

    @Override
    public String getCountUnit() {
        return "个任务";
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new d_2(this);
    }

    @Override
    public String getSearchUrl() {
        // Teachers search the teaching-task book list; other users search the study-task book
        // list.
        return isTeacherUser ? ApiPaths.teachingTaskBookList : ApiPaths.studyTaskBookList;
    }
}
