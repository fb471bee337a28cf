/*
 * Hosts three teacher live-stream tabs in a ViewPager: schedule, requests and history. Schedule
 * and history reuse TeacherLivePlanOrHistoryFragment with param1 set from BijiTypeUtils.name(1)
 * and name(2). refreshReceiver goes to BaseBroadcastReceiver.a in onCreate and to
 * BaseBroadcastReceiver.b in onDestroy. On ACTION_LIVE_REQUEST_LIST it calls refresh on the
 * request list. On ACTION_LIVE_REFRESH_PLAN_AND_HIS_LIST it reruns onPostCreate on both other
 * fragments.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.fragment.TeacherLivePlanOrHistoryFragment;
import com.am1105.duxiuyun.fragment.TeacherLiveRequestListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.type.BijiTypeUtils;

import adapter.StudyPagerAdapter;

import util.StringUtils;

import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.observer.UserInfoBean;

public class TeachLiveActivity extends CommonBackTitleActivity implements View.OnClickListener {
	public List<Fragment> fragmentList = new ArrayList<>();

	public ViewPager viewPager;
	public SlidingTabLayout tabLayout;
	public TeacherLiveRequestListFragment requestListFragment;
	public TeacherLivePlanOrHistoryFragment planFragment;
	public TeacherLivePlanOrHistoryFragment historyFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teach_live);
		super.initTitleBar();
		d0(R.id.addBtn, this);
		viewPager = findViewById(R.id.viewpager);
		tabLayout = findViewById(R.id.tablayout);
		// Titles match fragmentList by index, so adding or reordering a tab means changing both in
		// the same order.
		String[] tabs = {"直播日程", "直播申请", "直播历史"};

		planFragment = new TeacherLivePlanOrHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("param1", BijiTypeUtils.name(1));
		planFragment.setArguments(bundle);
		fragmentList.add(planFragment);

		requestListFragment = new TeacherLiveRequestListFragment();
		fragmentList.add(requestListFragment);

		historyFragment = new TeacherLivePlanOrHistoryFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("param1", BijiTypeUtils.name(2));
		historyFragment.setArguments(bundle1);
		fragmentList.add(historyFragment);

		StudyPagerAdapter adapter = new StudyPagerAdapter(e, fragmentList);
		viewPager.setAdapter(adapter);
		// A limit equal to the page count, 3 here, keeps every fragment alive while swiping, so
		// the receiver can reach pages that are off screen.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		tabLayout.setViewPager(viewPager, tabs);

		//接收发布成功，更新申请数据
		String[] actions = {"ACTION_LIVE_REQUEST_LIST", "ACTION_LIVE_REFRESH_PLAN_AND_HIS_LIST"};

		BaseBroadcastReceiver.a(b, refreshReceiver, actions);
	}

	/**
	 * Initialised when the activity is constructed, so it is already set when onCreate passes it
	 * on. It acts only if g0() returns true and the action is non-empty.
	 */
	public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent == null ? null : intent.getAction();
			if (g0() && StringUtils.isNotEmpty(action, true)) {
				if ("ACTION_LIVE_REQUEST_LIST".equals(action)) {
					// The null checks guard each fragment separately; a missing one is skipped
					// without affecting the others.
					if (requestListFragment != null) {
						requestListFragment.refresh();
					}
				} else if ("ACTION_LIVE_REFRESH_PLAN_AND_HIS_LIST".equals(action)) {
					if (planFragment != null) {
						planFragment.onPostCreate();
					}
					if (historyFragment != null) {
						historyFragment.onPostCreate();
					}
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		BaseBroadcastReceiver.b(b, refreshReceiver);

		super.onDestroy();
	}

	@Override
	public String getTitleText() {
		return "教学直播";
	}

	@Override
	public void onClick(View v) {
		//防止重复点击
		if (j_2.m()) return;

		// addBtn is the only view passed with this to d0, so it is the only id handled here.
		if (v.getId() == R.id.addBtn) {
			t0(new Intent(b, LiveRequestActivity.class), -1, true);
		}
	}

	@Override
	public void a0() {
	}

	@Override
	public void b0(UserInfoBean bean) {
	}
}
