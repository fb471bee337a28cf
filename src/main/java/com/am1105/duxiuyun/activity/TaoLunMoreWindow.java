/*
 * Bottom window of actions for one discussion item read from the intent: reply, delete and open.
 * Reply opens a floating editor. onActivityResult handles a returned reply under request code 902
 * by posting the text through BookApi. Delete first shows a confirm dialog, and open jumps to the
 * book reading page using the book, chapter and mark taken from the item.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BanjiTaolunListBean;

import app.api.BookApi;
import app.listener.TaoLunMoreListener;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.UserPrefs;

import editor.FloatEditorLayoutConfig;
import editor.LengthLimitConfig;

import dialog.ConfirmDialog;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.floatedit.FloatEditorActivity;
import zuo.biao.library.observer.UserInfoBean;

/**
 * 讨论 - 三个点 操作界面
 */
public class TaoLunMoreWindow extends BaseBottomWindow implements View.OnClickListener {
    public static final int DEFAULT_ORDER = 0;

    public boolean isTeacher;
    public BanjiTaolunListBean.Data.TaoLunItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_lun_more_window);
        // True only when the stored user type equals 10; it picks the teacher or study path when a
        // reply is posted.
        isTeacher = UserPrefs.getInstance().getUserType() == 10;

        w0();
        // item is read here, and every click action uses it.
        loadItem();
        v0();
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean result) {

    }

    @Override
    public void w0() {
        super.w0();

        // These three ids are passed with this activity, whose onClick below switches on the same
        // ids.
        d0(R.id.reply, this);
        d0(R.id.delete, this);
        d0(R.id.openBtn, this);
    }

    @Override
    public void x0() {
    }

    public void loadItem() {
        Intent intent = getIntent();
        item = (BanjiTaolunListBean.Data.TaoLunItem) intent.getSerializableExtra(Intent.EXTRA_INTENT); // 讨论对象 item
    }

    @Override
    public void onClick(View v) {
        // Returns without acting whenever j_2.m() reports true.
        if (j_2.m()) return;

        if(v.getId() == R.id.reply) {
            FloatEditorActivity.a(b, null, new FloatEditorLayoutConfig(R.layout.reply_floating_layout, 0, R.id.tv_submit, R.id.et_content, R.id.currentLength, R.id.kejian, R.id.suo, R.id.suotext), new LengthLimitConfig(500,5));
        } else if(v.getId() == R.id.delete) {
            // Nothing is deleted here; the confirm dialog carries a TaoLunMoreListener tagged 0.
            new ConfirmDialog(b, "提示", "确定删除此讨论？",
                    true, 0, new TaoLunMoreListener(this, 0)).show();
        } else if(v.getId() == R.id.openBtn) {
            int bid = item.getDbookId(), cid = item.getChapterId();
            String position = item.getPosition();
            // position holds JSON text. When parsing yields null, editMarkId stays null and null
            // is passed on to the reading page.
            JSONObject json = JSON.parseObject(position);
            String editMarkId = null;
            if(json!= null) {
                editMarkId = json.getString("editMarkId");
            }
            // 跳转
            AppUtils.openBookReadPageWithUrl(b, bid, cid, editMarkId);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored before any extra is read.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 902){
            String content = data.getStringExtra("result_content");
            boolean isPublic = data.getBooleanExtra("result_public", true);
            // Empty or missing content shows a prompt instead of posting. isPublic defaults to
            // true when that extra is absent.
            if(TextUtils.isEmpty(content)) {
                r0("未输入回复");
            } else {
                // The path prefix depends on isTeacher, and the post result goes to a
                // TaoLunMoreListener tagged 1.
                BookApi.postDiscuss(isTeacher ? ApiPaths.teachingDiscussAddMsgPrefix : ApiPaths.studyDiscussAddMsgPrefix,
                        item.getId(), isPublic, content, new TaoLunMoreListener(this, 1));

            }
        }
    }
}
