/*
 * Extends the second-level list screen so that a broadcast with action "ACTION_REFRESH_RENWU"
 * reloads the list. initSearch hands refreshReceiver and that action to BaseBroadcastReceiver, and
 * onDestroy hands the receiver back before the parent teardown runs.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.listener.SearchEditorActionListener;

import util.StringUtils;

import zuo.biao.library.base.BaseBroadcastReceiver;

public abstract class StudyTeachRenWuCommonActivity extends StudyTeachSecondListCommonActivity {

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            // A null intent gives a null action, which fails the emptiness check and is ignored.
            // Processing goes on only when g0() is true and the action matches, and teacher users
            // never reload here.
            if (g0() && StringUtils.isNotEmpty(action, true) && "ACTION_REFRESH_RENWU".equals(action)) {
                if (!isTeacher) {
                    loadData();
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
    public void initSearch() {
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBar.addTextChangedListener(new StudyTeachSecondListCommonActivity.SearchTextWatcher(this));

        //要注册的事件
        String[] tags = {"ACTION_REFRESH_RENWU"};
        BaseBroadcastReceiver.a(b, refreshReceiver, tags);
    }

}
