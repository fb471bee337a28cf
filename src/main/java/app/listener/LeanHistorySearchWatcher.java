/*
 * Watches the learning-history search box and, once its text becomes empty, drops the search key
 * and refreshes the list.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.LeanHistoryActivity;

public class LeanHistorySearchWatcher implements TextWatcher {
    public final LeanHistoryActivity activity;

    public LeanHistorySearchWatcher(LeanHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //搜索内容清空后重置搜索条件并刷新列表
        if (s.length() == 0) {
            // Cleared before onRefresh so the refresh no longer sees the old search key.
            this.activity.searchKey = null;
            this.activity.onRefresh(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
