/*
 * Shows a clear button only while its text field holds text. The constructor routes button clicks
 * through a ViewClickDispatcher built with this binder and adds a text watcher to the field. The
 * watcher's change callbacks and the constructor's last step all call updateClearButtonVisibility,
 * so the button's visibility follows every edit. clearListener stays null until a caller assigns
 * it.
 */
package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher;

import zuo.biao.library.base.BaseActivity;

public class ClearButtonBinder {


    public interface ClearListener {
        void clear();
    }

    public Button clearButton;
    public EditText editText;

    public ClearListener clearListener;

    public ClearButtonBinder(BaseActivity activity, EditText editText, Button clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
        // The dispatcher is built with this binder, so clicks are handled through it rather than
        // by a listener defined here.
        clearButton.setOnClickListener(new ViewClickDispatcher(this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButtonVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButtonVisibility();
            }
        });
        // Runs once at construction, so a field that already holds text shows the button before
        // any edit.
        updateClearButtonVisibility();
    }

    public final void updateClearButtonVisibility() {
        // GONE rather than INVISIBLE, so the hidden button gives up its layout space.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
