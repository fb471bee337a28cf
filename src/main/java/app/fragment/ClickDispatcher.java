/*
 * Handles taps on entries of the study tab's popup menu; the action fixed at construction decides
 * what a tap does. Actions 0, 1 and 2 each broadcast ACTION_ADD_JIAOCAI through the owner's
 * activity, and any other value opens LiveRequestActivity. Every path then dismisses the owner's
 * popupWindow, which must be set before a tap arrives.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.activity.LiveRequestActivity;

import app.util.AppUtils;

import zuo.biao.library.base.BaseActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final StudyTabFragment owner;

    public ClickDispatcher(StudyTabFragment studyTabFragment, int action) {
        this.action = action;
        owner = studyTabFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                StudyTabFragment studyTabFragment = owner;
                AppUtils.sendBroadcastAction(studyTabFragment.activity, "ACTION_ADD_JIAOCAI");
                studyTabFragment.popupWindow.dismiss();
                return;
            }
            case 1: {
                StudyTabFragment studyTabFragment2 = owner;
                AppUtils.sendBroadcastAction(studyTabFragment2.activity, "ACTION_ADD_JIAOCAI");
                studyTabFragment2.popupWindow.dismiss();
                return;
            }
            case 2: {
                StudyTabFragment studyTabFragment3 = owner;
                AppUtils.sendBroadcastAction(studyTabFragment3.activity, "ACTION_ADD_JIAOCAI");
                studyTabFragment3.popupWindow.dismiss();
                return;
            }
            // Reached by any action above 2 or below 0; the intent is launched through the owner's
            // openActivity.
            default: {
                StudyTabFragment studyTabFragment4 = owner;
                BaseActivity baseActivity = studyTabFragment4.activity;
                studyTabFragment4.openActivity(new Intent(baseActivity, LiveRequestActivity.class));
                studyTabFragment4.popupWindow.dismiss();
            }
        }
    }
}
