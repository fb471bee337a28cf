/*
 * Screen where the user picks a student or teacher role. onCreate binds the student, teacher,
 * close and confirm views to UserTypeClickListener with codes 0 to 3, and the back key asks for
 * confirmation instead of leaving. confirmExit reads the selected state of the two role views to
 * pick the dialog text and the UserTypeDialogCallback code.
 */
package com.am1105.duxiuyun.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.am1105.duxiuyun.R;

import dialog.ConfirmDialog;
import app.listener.UserTypeClickListener;
import app.listener.UserTypeDialogCallback;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class UserTypeSActivity extends BaseActivity {

    public static final int TYPE_NONE = 0;
    public View studentView;
    public View teacherView;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserTypeSActivity.class);
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type_sactivity);
        // Codes 0 and 1 go to the role views and 2 and 3 to close and confirm; the role views are
        // kept so confirmExit can read their selected state.
        studentView = d0(R.id.student, new UserTypeClickListener(this, 0));
        teacherView = d0(R.id.teacher, new UserTypeClickListener(this, 1));
        d0(R.id.closeBtn, new UserTypeClickListener(this, 2));
        d0(R.id.confirm_button, new UserTypeClickListener(this, 3));
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling, so the activity is not closed here directly.
        confirmExit();
    }

    public final void confirmExit() {
        Dialog dialog;
        // Teacher is tested first, so if both views were selected the message names the teacher
        // role; callback code 1 serves submit-and-exit, code 0 plain exit.
        if (teacherView.isSelected() || studentView.isSelected()) {
            dialog = new ConfirmDialog(b, "重要提示", "您已选择" + (teacherView.isSelected() ? "教师" : "学生") + "身份，但未提交，是否提交并退出？", true, 0, new UserTypeDialogCallback(this, 1));
        } else {
            dialog = new ConfirmDialog(b, "重要提示", "您还未选择身份，确定退出？", true, 0, new UserTypeDialogCallback(this, 0));
        }
        dialog.show();
    }
}
