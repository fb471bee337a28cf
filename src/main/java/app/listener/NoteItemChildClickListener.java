/*
 * Serves the reply list of the note and discussion window. Tapping a reply's delete view asks for
 * confirmation, and the request responses either reload the window's detail or report the failure.
 * kind picks which response is expected: kind 1 waits for action 1092 and every other kind for
 * action 1093. Responses with any other action are ignored.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.NoteAndDiscussWindow;
import com.am1105.duxiuyun.bean.ReadTaolunBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResponseCallback;
import dialog.ConfirmDialog;

public final class NoteItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener,
        ResponseCallback {
    public final int kind;
    public final NoteAndDiscussWindow window;

    public NoteItemChildClickListener(NoteAndDiscussWindow window, int kind) {
        super();
        this.kind = kind;
        this.window = window;
    }

    @Override
    public void onResponse(int action, String json, Boolean result) {
        switch (kind) {
            case 1:
                NoteAndDiscussWindow act = window;
                if (action == 1092) {
                    if (result) {
                        // On success, loadDetail refetches the window's content so the change
                        // shows; on failure, the response text is passed to r0.
                        act.loadDetail();
                    } else {
                        act.r0(json);
                    }
                }
                break;
            default:
                NoteAndDiscussWindow act1 = window;
                if (action == 1093) {
                    if (result) {
                        act1.loadDetail();
                    } else {
                        act1.r0(json);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NoteAndDiscussWindow act = window;
        if (androidx.appcompat.widget.j_2.m()) return;
        // The item is fetched before the view id is checked, so getItem runs on every child click
        // even though only the delete view uses it.
        ReadTaolunBean.ReadTaolunItem.AnswerItem item = act.replyAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.delete) {
            // Nothing is deleted here. The window and the tapped reply go to CallbackDispatcher,
            // which the ConfirmDialog receives as its callback.
            new ConfirmDialog(act.b, "提示", "确定删除此回复？", true, 0,
                    new CallbackDispatcher(act, item)).show();
        }
    }
}
