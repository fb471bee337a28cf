/*
 * Watches text changes for SimpleRefreshSeachActivity. Once the text becomes empty, it sets the
 * activity's keyword to null and calls onRefresh with null. Non-empty edits trigger nothing here,
 * and the before and after callbacks are empty.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.SimpleRefreshSeachActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SimpleRefreshSeachActivity activity;

    public SearchTextWatcher(SimpleRefreshSeachActivity simpleRefreshSeachActivity) {
        this.activity = simpleRefreshSeachActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() == 0) {
            this.activity.keyword = null;
            this.activity.onRefresh(null);
        }
    }
}
