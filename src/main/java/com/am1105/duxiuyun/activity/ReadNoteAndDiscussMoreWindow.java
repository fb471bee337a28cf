/*
 * A bottom window offering update and delete actions for one note or discussion item, both passed
 * in the launching intent. onCreate reads the item and the type before the two setup calls, so the
 * click handler can use them. Update opens an editor for a result and relays a success back to the
 * caller; delete asks for confirmation first.
 */
package com.am1105.duxiuyun.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.airbnb.lottie.d_2;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ReadTaolunBean;

import dialog.ConfirmDialog;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class ReadNoteAndDiscussMoreWindow extends BaseBottomWindow implements View.OnClickListener {

    public static final int TYPE_NOTE = 0;

    public ReadTaolunBean.ReadTaolunItem noteItem;
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_note_and_discuss_more_window);

        noteItem = (ReadTaolunBean.ReadTaolunItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        // A missing "type" extra yields -1, which the delete prompt treats like any non-note
        // value, so it is worded as a discussion.
        type = getIntent().getIntExtra("type", -1);

        w0();
        v0();
    }

    @Override
    public void w0() {
        super.w0();

        d0(R.id.update, this);
        d0(R.id.delete, this);
    }

    @Override
    public void x0() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 807 is the request code the update click passes with the editor intent. Only a
        // successful edit returns "Update" to this window's caller and closes the window; a
        // cancelled edit leaves it open.
        if (requestCode == 807 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_INTENT, "Update");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // When j_2.m() returns true, the click is dropped before either action runs.
        if (j_2.m()) {
            return;
        }
        if (view.getId() == R.id.update) {
            t0(new Intent(b, FloatEditorBijiUpdateActivity.class).putExtra(Intent.EXTRA_INTENT, noteItem).putExtra("type", type).putExtra("public", noteItem.hasJoinClss), 807, true);
        } else if (view.getId() == R.id.delete) {
            // The confirmation text is chosen by type: TYPE_NOTE (0) says 笔记, and any other value,
            // including the -1 default, says 讨论.
            Dialog dialog = new ConfirmDialog(b, "提示",
                    "确定删除此" + (type == TYPE_NOTE ? "笔记" : "讨论") + "？", true, 0, new d_2(this));

            dialog.show();
        }
    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void a0() {

    }
}
