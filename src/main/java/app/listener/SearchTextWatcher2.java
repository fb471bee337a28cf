/*
 * Watches the search field and, once its text becomes empty, clears the activity's keyword and
 * refreshes its fragments; other edits are ignored here.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.SearchActivity;

public class SearchTextWatcher2 implements TextWatcher {

	public final SearchActivity activity;

	public SearchTextWatcher2(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 输入完成后
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// 输入前
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 输入时
		if (s.length() == 0) {
			SearchActivity activity = this.activity;
			// The keyword is cleared before refreshFragments so that the refresh sees no keyword.
			activity.searchKeyword = null;

			activity.refreshFragments();

		}
	}
}
