/*
 * Acts on the answer to a user-type confirm dialog. Mode 0 finishes the activity; mode 1 and every
 * other mode return RESULT_OK with the chosen identity and then finish. A negative answer changes
 * nothing in any mode.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.am1105.duxiuyun.activity.UserTypeSActivity;

import dialog.ConfirmDialog;

public final class UserTypeDialogCallback implements ConfirmDialog.ConfirmCallback {

	public final int mode;
	public final UserTypeSActivity activity;

	public UserTypeDialogCallback(UserTypeSActivity activity, int i) {
		this.mode = i;
		this.activity = activity;
	}

	@Override
	public final void onConfirm(int index, boolean isSure) {
		int i = this.mode;
		UserTypeSActivity activity;
		Intent intent;

		switch(i) {
			case 0:
				activity = this.activity;
				i = UserTypeSActivity.TYPE_NONE;
				if(isSure) activity.finish();
				break;

			case 1:
				activity = this.activity;
				i = UserTypeSActivity.TYPE_NONE;
				if(isSure) {
					intent = new Intent();
					// The extra is 10 when the teacher view is selected and 20 otherwise, so
					// having no selection also yields 20.
					intent.putExtra("android.intent.extra.INTENT", activity.teacherView.isSelected() ? 10 : 20);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
				break;

			default:
				activity = this.activity;
				i = UserTypeSActivity.TYPE_NONE;
				if(isSure) {
					intent = new Intent();
					intent.putExtra("android.intent.extra.INTENT", activity.teacherView.isSelected() ? 10 : 20);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
		}
	}

}
