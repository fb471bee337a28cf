/*
 * Watches the fragment's search box and, when it becomes empty, drops the keyword and reloads the
 * unfiltered list.
 */
package app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements  TextWatcher{

    public final JiaoCaiFragment fragment;

    public SearchTextWatcher(JiaoCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty edits do nothing here, so typing alone never starts a search.
        if (s.length() == 0) {
            fragment.keyword = null;
            fragment.onRefresh(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
