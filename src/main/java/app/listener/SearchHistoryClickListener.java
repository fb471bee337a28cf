/*
 * Handles the search screen's clear action and list taps: clearing drops the stored keyword, and
 * tapping an entry copies it into the search bar and runs a search with it. Mode 1 reads entries
 * from the history list, any other mode from the hot list.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ClearButtonBinder;

public final class SearchHistoryClickListener implements ClearButtonBinder.ClearListener, BaseQuickAdapter.OnItemClickListener {
    public final SearchActivity activity;
    public final int mode;

    public SearchHistoryClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void clear() {
        activity.searchKeyword = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode){
            case 1:
                // Ignores the tap whenever j_2.m() is true.
                if (androidx.appcompat.widget.j_2.m()) {
                    return;
                }
                // The same entry is written to the search bar and passed to doSearch, so the bar
                // always shows the query that ran.
                activity.searchBar.setText((CharSequence) activity.historyAdapter.getData().get(position));
                activity.doSearch((String) activity.historyAdapter.getData().get(position));
                break;

            default:
                if (androidx.appcompat.widget.j_2.m()) {
                    return;
                }
                activity.searchBar.setText((CharSequence) activity.hotAdapter.getData().get(position));
                activity.doSearch((String) activity.hotAdapter.getData().get(position));
                break;
        }
    }
}
