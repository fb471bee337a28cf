/*
 * Builds an intent for FloatEditorBijiActivity with the listener's book, the raw mark JSON, the
 * current chapter and the isInClass flag under public. It hands that intent, 907 and true to the
 * activity's t0.
 */
package app.util;

import android.content.Intent;

import com.am1105.duxiuyun.activity.FloatEditorBijiActivity;

import zuo.biao.library.base.BaseActivity;

public class BijiEditorLauncher implements Runnable {
    public final BijiCallback parent;
    public final String json;

    public BijiEditorLauncher(BijiCallback parent, String string) {
        this.parent = parent;
        this.json = string;
    }

    @Override
    public void run() {
        BaseActivity activity = this.parent.host.activity;
        activity.t0(new Intent(activity, FloatEditorBijiActivity.class).
                putExtra("android.intent.extra.INTENT", parent.host.listener.getBook()).putExtra("json", json).putExtra("chapter", parent.host.listener.getCurrentChapter()).putExtra("public", parent.host.listener.isInClass()), 907, true);
    }
}
