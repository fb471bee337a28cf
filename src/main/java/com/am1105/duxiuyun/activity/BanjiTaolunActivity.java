/*
 * Configures the shared refresh-and-search list as the class discussion screen. isTeacherUser
 * picks the teacher or student discussion book list and is passed on when the tapped book's
 * discussion page opens.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;

import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ApiPaths;

import zuo.biao.library.observer.UserInfoBean;

public class BanjiTaolunActivity extends SimpleRefreshSeachActivity {
	public static final int ZERO = 0;
	@Override
	public String getTitleText() {
		return "班级讨论";
	}
	@Override
	public String getCountUnit() {
		return "个讨论";
	}

	@Override
	public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
		return (adapter, view, position) -> {
			StudyTeachCommonBean.StudyTeachCommonItem item = (StudyTeachCommonBean.StudyTeachCommonItem) adapter.getItem(position);
			// The start intent is built from the tapped item and the user's role, with request
			// code 0.
			t0(BanjiTaolunSecondActivity.getStartIntent(b, item, isTeacherUser),0,true);
		};
	}

	@Override
	public String getSearchUrl() {
		return isTeacherUser ? ApiPaths.teachingDiscussBookList : ApiPaths.studyDiscussBookList;
	}


	@Override
	public void a0() {

	}

	@Override
	public void b0(UserInfoBean userinfo) {
	}

}
