/*
 * Builds an intent for FloatEditorJiucuoActivity with the book, the raw mark JSON and the chapter,
 * reached through the callback's holder. It hands that intent to the activity's s0 with no request
 * code or public flag.
 */
package app.util;

import android.content.Intent;

import com.am1105.duxiuyun.activity.FloatEditorJiucuoActivity;

import zuo.biao.library.base.BaseActivity;

public class JiucuoLauncher implements Runnable {
    public final ReadPositionCallback parent;
    public final String json;

    public JiucuoLauncher(ReadPositionCallback parent, String string) {
        this.parent = parent;
        json = string;
    }

    @Override
    public void run() {
        BaseActivity activity = parent.holder.activity;
        activity.s0(new Intent(activity, FloatEditorJiucuoActivity.class).putExtra("android.intent.extra.INTENT", parent.holder.listener.getBook()).
                putExtra("json", json).putExtra("chapter", parent.holder.listener.getCurrentChapter()));
    }
}
