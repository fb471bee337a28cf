/*
 * Handles two buttons of the note and discussion window by kind. Kind 0 closes the window; any
 * other kind opens the floating reply editor with the reply layout.
 */
package app.listener;

import android.view.View;

import editor.FloatEditorLayoutConfig;
import editor.LengthLimitConfig;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.NoteAndDiscussWindow;

import zuo.biao.library.floatedit.FloatEditorActivity;

public final class NoteClickListener implements View.OnClickListener {
    public final int kind;
    public final NoteAndDiscussWindow window;

    public NoteClickListener(NoteAndDiscussWindow window, int kind) {
        super();
        this.kind = kind;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                window.finish();
                break;
            default:
                final NoteAndDiscussWindow act = window;
                // The layout config names, by resource id, the editor's layout, submit button,
                // text field, length counter and three further views.
                FloatEditorLayoutConfig layoutConfig = new FloatEditorLayoutConfig(R.layout.reply_floating_layout, 0, R.id.tv_submit, R.id.et_content, R.id.currentLength, R.id.kejian, R.id.suo, R.id.suotext);
                // Type 0 opens the editor with no length limit; every other type passes
                // LengthLimitConfig(500, 5).
                LengthLimitConfig limitConfig = act.type == 0 ? null : new LengthLimitConfig(500, 5);
                FloatEditorActivity.a(act.b, null, layoutConfig, limitConfig);
                break;
        }
    }
}
