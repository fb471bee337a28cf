/*
 * Watches the resource search field and calls the activity's applyFilter once the text becomes
 * empty, so clearing the box refreshes the list without pressing search. Other edits do nothing
 * here.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;

public class ResLibSearchTextWatcher implements TextWatcher {
    public final ResLibOpenAllActivity act;

    public ResLibSearchTextWatcher(ResLibOpenAllActivity activity) {
        super();
        this.act = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            ResLibOpenAllActivity activity = act;
            activity.applyFilter();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
