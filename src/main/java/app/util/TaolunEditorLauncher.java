/*
 * Builds an intent for FloatEditorTaolunActivity with the book, the raw mark JSON and the current
 * chapter. It hands that intent, 904 and true to the activity's t0, and sends no public flag.
 */
package app.util;

import android.content.Intent;

import com.am1105.duxiuyun.activity.FloatEditorTaolunActivity;

import zuo.biao.library.base.BaseActivity;

public class TaolunEditorLauncher implements Runnable {
    public final TaolunCallback parent;
    public final String json;

    public TaolunEditorLauncher(TaolunCallback parent, String string) {
        this.parent = parent;
        json = string;
    }

    @Override
    public void run() {
        BaseActivity activity = parent.host.activity;
        activity.t0(new Intent(activity, FloatEditorTaolunActivity.class).putExtra("android.intent.extra.INTENT", parent.host.listener.getBook()).
                putExtra("json", json).putExtra("chapter", parent.host.listener.getCurrentChapter()), 904, true);
    }
}
