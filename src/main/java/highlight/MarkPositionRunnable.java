package highlight;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import app.util.PositionHighlightCallback;
import zuo.biao.library.base.BaseActivity;

/**
 * 复制划选的文字（position.content）到剪贴板
 */
public class MarkPositionRunnable implements Runnable {
    public final PositionHighlightCallback parent;
    public final JSONObject position;

    public MarkPositionRunnable(PositionHighlightCallback parent, JSONObject position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        BaseActivity activity = parent.holder.activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", position.getString("content")));
        activity.r0("已复制");
        if (parent.holder.popupWindow != null) {
            parent.holder.popupWindow.dismiss();
        }
    }
}
