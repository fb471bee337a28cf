/*
 * Handles the user-type screen by mode: 0 and 1 select student or teacher and clear the other, so
 * at most one stays selected; 2 calls confirmExit; and any other mode submits. Submitting with
 * nothing selected passes a prompt to r0. Otherwise, a confirm dialog names the chosen identity
 * and hands the answer to UserTypeDialogCallback mode 2.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.UserTypeSActivity;

import dialog.ConfirmDialog;

public final class UserTypeClickListener implements View.OnClickListener {

	public final int mode;
	public final UserTypeSActivity activity;

	public UserTypeClickListener(UserTypeSActivity activity, int i) {
		this.mode = i;
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
		switch (this.mode) {
			case 0:
				UserTypeSActivity activity = this.activity;
				activity.studentView.setSelected(true);
				activity.teacherView.setSelected(false);
				break;

			case 1:
				activity = this.activity;
				activity.teacherView.setSelected(true);
				activity.studentView.setSelected(false);
				break;

			case 2:
				activity = this.activity;
				int i = UserTypeSActivity.TYPE_NONE;
				activity.confirmExit();
				break;

			default:
				activity = this.activity;
				if (!activity.teacherView.isSelected() && !activity.studentView.isSelected()) {
					activity.r0("请选择注册身份");
				} else {
					// Mode 2 of UserTypeDialogCallback returns the selection, and this dialog only
					// opens once teacher or student is selected.
					ConfirmDialog dialog = new ConfirmDialog(activity.b, "重要提示", "您当前选择的身份是" + (activity.teacherView.isSelected() ? "教师" : "学生") + ",是否提交？", true, 0, new UserTypeDialogCallback(activity, 2));
					dialog.show();
				}

				break;
		}
    }
}
