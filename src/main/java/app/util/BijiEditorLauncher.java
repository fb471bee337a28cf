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

    /**
     * Opens the note editor with the book, the full mark-info JSON, the chapter and the public
     * flag. Results come back under request code 907.
     */
    @Override
    public void run() {
        BaseActivity activity = this.parent.host.activity;
        int defaultValue = FloatEditorBijiActivity.DEFAULT_VALUE;
        activity.t0(new Intent(activity, FloatEditorBijiActivity.class).
                putExtra("android.intent.extra.INTENT", parent.host.reader.getBookItem()).putExtra("json", json).putExtra("chapter", parent.host.reader.getCatalogItem()).putExtra("public", parent.host.reader.isPublic()), 907, true);
    }
}
