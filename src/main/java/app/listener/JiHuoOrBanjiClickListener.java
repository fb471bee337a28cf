/*
 * Handles two buttons of an input window, chosen by kind. Kind 0 closes the window. Any other kind
 * returns the typed text to the caller and closes, or calls r0 with the window's hintText when the
 * field is empty.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.am1105.duxiuyun.activity.JiHuoOrBanjiWindow;

public final class JiHuoOrBanjiClickListener implements View.OnClickListener {
    public final int kind;
    public final JiHuoOrBanjiWindow window;

    public JiHuoOrBanjiClickListener(JiHuoOrBanjiWindow window, int kind) {
        super();
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                window.finish();
                break;
            default:
                JiHuoOrBanjiWindow act = window;
                String text = act.inputEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    act.r0(act.hintText);
                } else {
                    // -1 is Activity.RESULT_OK. The text travels under Intent.EXTRA_INTENT, so the
                    // receiving screen must read that key.
                    act.setResult(-1, new Intent().putExtra(Intent.EXTRA_INTENT, text));
                    act.finish();
                }
                break;
        }
    }
}
