/*
 * Shows how many characters a text field holds by writing the count into a separate label. It does
 * this once each edit has been applied, and the other two callbacks stay empty.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 编辑笔记、讨论、纠错时显示已输入的字数
 */
public class BijiLengthWatcher implements TextWatcher {
    public final TextView lengthText;

    public BijiLengthWatcher(TextView lengthText) {
        this.lengthText = lengthText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With a null label the watcher does nothing. Otherwise typing a fourth character into
        // "abc" shows 4.
        if (lengthText != null) {
            lengthText.setText(String.valueOf(s.length()));
        }
    }
}
