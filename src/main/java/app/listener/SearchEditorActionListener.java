/*
 * One editor-action listener is shared by six search activities and a fragment. Each constructor
 * overload fixes a type code and stores its host as an untyped target. onEditorAction casts target
 * back by type and, on a search action, hides the soft keyboard, reads the search text and calls
 * that host's own refresh or search method. Five hosts re-query only when the text differs from
 * their stored keyword. The two search activities instead trim the text and refuse empty input.
 */
package app.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.LeanHistoryActivity;
import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.am1105.duxiuyun.activity.SimpleRefreshSeachActivity;
import com.am1105.duxiuyun.activity.StudyTeachSecondListCommonActivity;
import com.am1105.duxiuyun.activity.StudyTeachSecondTabCommonActivity;

import app.fragment.JiaoCaiFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Tells which host class target holds; only the constructors set it, to values 0 to 6, and 6
     * is reached through the switch default.
     */
    public final int type;
    /**
     * Host activity or fragment, typed Object so that one field serves every type; the cast in
     * onEditorAction must match type.
     */
    public final Object target;

    public SearchEditorActionListener(LeanHistoryActivity activity) {
        this.type = 0;
        this.target = activity;
    }
    public SearchEditorActionListener(ReadSearchActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    /**
     * Type codes do not follow declaration order: this host gets 3, while SearchActivity gets 2.
     */
    public SearchEditorActionListener(SimpleRefreshSeachActivity activity) {
        this.type = 3;
        this.target = activity;
    }
    public SearchEditorActionListener(SearchActivity activity) {
        this.type = 2;
        this.target = activity;
    }

    public SearchEditorActionListener(StudyTeachSecondTabCommonActivity activity) {
        this.type = 5;
        this.target = activity;
    }

    public SearchEditorActionListener(StudyTeachSecondListCommonActivity activity) {
        this.type = 4;
        this.target = activity;
    }


    public SearchEditorActionListener(JiaoCaiFragment fragment) {
        this.type = 6;
        this.target = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // Every branch acts on the keyboard's search action, or on action unspecified with a
        // non-null KeyEvent, and returns that same test; otherwise it returns false.
        boolean res;
        // Each case computes the same res test; only the work done when it passes differs.
        switch (type) {
            case 0:
                LeanHistoryActivity leanHistory = (LeanHistoryActivity) target;
                res= ((i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) && (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH));
                if (res) {
                    // The keyboard is hidden only when some view has focus, because the window
                    // token comes from that focused view; the search still runs without focus.
                    if (leanHistory.getCurrentFocus() != null) {
                        final InputMethodManager imm = (InputMethodManager) leanHistory.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(leanHistory.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        leanHistory.searchBar.clearFocus();
                    }
                    // The text is compared untrimmed, so adding a trailing space counts as a new
                    // search.
                    final String search = leanHistory.searchBar.getText().toString();
                    // searchKey is updated before onRefresh(null) runs, so it already holds the
                    // new text then; repeating the same text does nothing.
                    if (!search.equals(leanHistory.searchKey)) {
                        leanHistory.searchKey = search;
                        leanHistory.onRefresh(null);
                    }
                }
                break;
            case 1:
                ReadSearchActivity readSearch = ((ReadSearchActivity) target);
                res=((i == EditorInfo.IME_ACTION_UNSPECIFIED||i == EditorInfo.IME_ACTION_SEARCH) && (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH));
                if (res) {
                    // Trimmed, so input of only spaces counts as empty and goes to q0 with
                    // search_hint instead of searching.
                    final String keykey = readSearch.searchBar.getText().toString().trim();
                    if (TextUtils.isEmpty(keykey)) {
                        readSearch.q0(R.string.search_hint);
                    }else{
                        if (readSearch.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) readSearch.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(readSearch.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Here the focused view itself is cleared rather than a named field,
                            // and focus then moves to searchResultRecycle.
                            readSearch.getCurrentFocus().clearFocus();
                        }
                        readSearch.searchResultRecycle.requestFocus();
                        // There is no comparison with an earlier keyword, so every accepted search
                        // action calls search again, even for the same text.
                        readSearch.search(keykey);
                    }
                }
                break;
            case 2:
                final SearchActivity searchActivity=((SearchActivity) target);
                res=((i == EditorInfo.IME_ACTION_UNSPECIFIED||i == EditorInfo.IME_ACTION_SEARCH) && (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH));
                if (res) {
                    String keykey = searchActivity.searchBar.getText().toString().trim();
                    if (TextUtils.isEmpty(keykey)) {
                        searchActivity.q0(R.string.search_hint);
                    }else{
                        if (searchActivity.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(searchActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            searchActivity.getCurrentFocus().clearFocus();
                        }
                        // doSearch is skipped when the trimmed text equals searchKeyword; unlike
                        // the other cases, this listener never writes searchKeyword itself.
                        if (!keykey.equals(searchActivity.searchKeyword)){
                            searchActivity.doSearch(keykey);
                        }
                    }
                }
                break;
            case 3:
                final SimpleRefreshSeachActivity refreshSearch= (SimpleRefreshSeachActivity) target;
                res=((i == EditorInfo.IME_ACTION_UNSPECIFIED||i == EditorInfo.IME_ACTION_SEARCH) && (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH));
                if (res) {
                    if (refreshSearch.getCurrentFocus() != null) {
                        final InputMethodManager imm = (InputMethodManager) refreshSearch.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(refreshSearch.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        refreshSearch.searchInput.clearFocus();
                    }
                    // Reads searchInput rather than a searchBar and compares against keyword, with
                    // the same store-then-refresh order as type 0.
                    final String search = refreshSearch.searchInput.getText().toString();
                    if (!search.equals(refreshSearch.keyword)) {
                        refreshSearch.keyword = search;
                        refreshSearch.onRefresh(null);
                    }
                }
                break;
            case 4:
                StudyTeachSecondListCommonActivity listActivity=((StudyTeachSecondListCommonActivity) target);
                int i3 = StudyTeachSecondListCommonActivity.onRefreshState;
                res=((i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) && (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH));
                if (res) {
                    if (listActivity.getCurrentFocus() != null) {
                        final InputMethodManager imm = (InputMethodManager) listActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(listActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        listActivity.searchBar.clearFocus();
                    }
                    final String search = listActivity.searchBar.getText().toString();
                    if (!search.equals(listActivity.keyword)) {
                        listActivity.keyword = search;
                        // A changed keyword is stored first, then reloadData is called rather than
                        // onRefresh.
                        listActivity.reloadData();
                    }
                }
                break;
            case 5:
                StudyTeachSecondTabCommonActivity tabActivity=((StudyTeachSecondTabCommonActivity) target);
                res=((i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) && (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH));
                if (res) {
                    if (tabActivity.getCurrentFocus() != null) {
                        final InputMethodManager imm = (InputMethodManager) tabActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(tabActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        tabActivity.searchBar.clearFocus();
                    }
                    final String search = tabActivity.searchBar.getText().toString();
                    if (!search.equals(tabActivity.keyword)) {
                        tabActivity.keyword = search;
                        // A changed keyword is stored on the activity before notifyFragments is
                        // called.
                        tabActivity.notifyFragments();
                    }
                }
                break;
            default:
                // Only the JiaoCaiFragment constructor produces a type with no case of its own
                // (6), so this cast matches that host.
                JiaoCaiFragment fragment=((JiaoCaiFragment) target);
                res=((i== EditorInfo.IME_ACTION_UNSPECIFIED||i==EditorInfo.IME_ACTION_SEARCH)&&(keyEvent!=null||i==EditorInfo.IME_ACTION_SEARCH));
                if (res){
                    // The fragment's focus, input service and window token all come from
                    // getActivity(), which returns null once the fragment is detached, so this
                    // expects an attached fragment.
                    if (fragment.getActivity().getCurrentFocus() != null) {
                        final InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        fragment.searchBar.clearFocus();
                    }
                    final String search = fragment.searchBar.getText().toString();
                    if (!search.equals(fragment.keyword)) {
                        fragment.keyword = search;
                        fragment.onRefresh(null);
                    }
                }
                break;
        }
        // True tells the TextView the action was consumed; false lets its default handling run.
        return res;
    }
}
