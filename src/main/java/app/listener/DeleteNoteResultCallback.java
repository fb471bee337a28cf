/*
 * Handles the response to deleting a note or discussion, acting only on request code 1122 and
 * ignoring any other code. On success it passes "已删除" to r0 and returns RESULT_OK with "delNote"
 * when the window's type is 0 and "delDiscuss" otherwise, then finishes the window; on failure msg
 * goes to r0.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import callback.ResponseCallback;
import com.am1105.duxiuyun.activity.ReadNoteAndDiscussMoreWindow;

// 删除笔记或讨论
public class DeleteNoteResultCallback implements ResponseCallback {
    public final ReadNoteAndDiscussMoreWindow window;

    public DeleteNoteResultCallback(ReadNoteAndDiscussMoreWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(int requestCode, String msg, Boolean isSuccess) {
        if (requestCode == 1122) {
            window.c0();
            if (isSuccess) {
                window.r0("已删除");
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_INTENT, window.type == 0 ? "delNote" : "delDiscuss");
                window.setResult(Activity.RESULT_OK, intent);
                window.finish();
            } else {
                window.r0(msg);
            }
        }
    }
}
