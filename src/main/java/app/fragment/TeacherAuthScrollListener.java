/*
 * One object serves two StudyTabFragment callbacks: scroll changes in its
 * ConsecutiveScrollerLayout toggle two divider lines, and a confirm dialog's answer can open
 * teacher authentication.
 */
package app.fragment;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import java.util.Objects;

import app.base.BaseFragment;

import dialog.ConfirmDialog;

public final class TeacherAuthScrollListener implements ConsecutiveScrollerLayout.OnScrollChangeListener, ConfirmDialog.ConfirmCallback {
    public final StudyTabFragment owner;

    public TeacherAuthScrollListener(StudyTabFragment studyTabFragment, int index) {
        owner = studyTabFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
        StudyTabFragment studyTabFragment = owner;
        boolean isSticky = studyTabFragment.scrollerLayout.I(studyTabFragment.tabLayoutContainer);
        // line2 is visible when scrollerLayout.I returns true for the tab container and gone
        // otherwise (0 is VISIBLE, 8 is GONE).
        studyTabFragment.findView(R.id.line2).setVisibility(isSticky ? 0 : 8);
        // line1 stays gone up to a scroll of 10 pixels, so scrollY 10 hides it and 11 shows it.
        studyTabFragment.findView(cn.jzvd.R.id.line1).setVisibility(scrollY <= 10 ? 8 : 0);
    }

    @Override
    public final void onConfirm(int requestCode, boolean positive) {
        BaseFragment fragment = owner;
        Objects.requireNonNull(fragment);
        // A negative answer does nothing, and requestCode is not consulted.
        if (positive) {
            fragment.openActivity(TeacherAuthActivity.createIntent(fragment.activity));
        }
    }
}
