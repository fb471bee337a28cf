/*
 * Configures the shared refresh-and-search list as the "my classes" screen. It supplies the title,
 * the count unit, the teaching class book list path, and an item click that opens the teacher's
 * class page for the tapped book.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;

import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ApiPaths;

import zuo.biao.library.observer.UserInfoBean;

public class BanjiGuanliActivity extends SimpleRefreshSeachActivity {
	public static final int ZERO = 0;
	@Override
	public String getTitleText() {
		return "我的班级";
	}
	@Override
	public String getCountUnit() {
		return "个班";
	}

	@Override
	public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
		return (adapter, view, position) -> {
			StudyTeachCommonBean.StudyTeachCommonItem item = (StudyTeachCommonBean.StudyTeachCommonItem) adapter.getItem(position);
			// The tapped book item and this screen's count unit are both passed on, with request
			// code 0.
			t0(new Intent(b,BanjiGuanliSecondTeacherActivity.class).putExtra(Intent.EXTRA_INTENT,item).putExtra("param2", getCountUnit()),0, true);
		};
	}

	@Override
	public String getSearchUrl() {
		return ApiPaths.teachingClassesBookList;
	}





	@Override
	public void a0() {

	}

	@Override
	public void b0(UserInfoBean userinfo) {
	}

}
