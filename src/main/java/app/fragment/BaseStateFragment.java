/*
 * Base for fragments that show a network-state tip view and receive user profile updates;
 * bindRootView stores the root and finds that tip view, while subclasses supply updateUserInfo and
 * onPostCreate.
 */
package app.fragment;

import android.view.View;

import com.am1105.duxiuyun.R;

import zuo.biao.library.observer.UserInfoBean;
import app.base.BaseFragment;

public abstract class BaseStateFragment extends BaseFragment {
	public View netStateTipView;

	@Override
	public void bindRootView(View rootView) {
		this.rootView = rootView;
		netStateTipView = findView(R.id.netStateTipView);
	}

	public abstract void updateUserInfo(UserInfoBean user);

	public abstract void onPostCreate();

}
