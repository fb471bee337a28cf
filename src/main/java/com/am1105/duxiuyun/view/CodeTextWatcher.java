/*
 * Mirrors the hidden input's text into VerifyCodeView's boxes, one character per box, keeps the
 * text in editContent, and calls inputCompleteListener whenever the text exactly fills the boxes.
 */
package com.am1105.duxiuyun.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 把输入的验证码逐位显示到六个格子里，并记下当前内容；六位输满时通知 InputCompleteListener
 */
public class CodeTextWatcher implements TextWatcher {
    public final VerifyCodeView view;

    public CodeTextWatcher(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Changing s here calls this watcher again with the shortened text, and that nested call
        // fills the boxes, so this call returns at once.
        if (s.length() > view.codeViews.length) {
            s.delete(view.codeViews.length, s.length());
            return;
        }
        view.editContent = s.toString();
        for (int i = 0; i < view.codeViews.length; i++) {
            view.codeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
        // Fires on each change that leaves every box full, e.g. six characters for six boxes.
        if (s.length() == view.codeViews.length && view.inputCompleteListener != null) {
            view.inputCompleteListener.inputComplete();
        }
    }
}
