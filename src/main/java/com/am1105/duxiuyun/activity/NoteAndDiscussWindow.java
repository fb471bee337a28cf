/*
 * A bottom window showing one note or discussion from the reader. The intent's JSON gives the type
 * and id, and loadDetail fetches the item as request 1091. onResponse fills in the text, chapter
 * and, for discussions, the reply list, then binds the more button to the loaded item.
 * onActivityResult handles two results: request 808 reloads the item on "Update" or otherwise
 * returns the mark id and closes; request 902 posts a new reply.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.ReadTaolunBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

import app.api.ApiClient;
import app.listener.NoteClickListener;
import app.listener.NoteItemChildClickListener;
import app.player.MultiActionClickListener;
import app.util.ApiPaths;
import app.util.JsonDataUtil;
import callback.ResponseCallback;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

/**
 * 阅读页点开划线处的笔记（type 0）或讨论（type 1）：显示原文、内容和回复，可回复、删除自己的回复；
 * “更多”里修改或删除，删除后把划线的 editMarkId 带回阅读页取消划线
 */
public class NoteAndDiscussWindow extends BaseBottomWindow implements ResponseCallback {

    /**
     * 0 means a note and 1 a discussion; the request path, the parsing and the reply button all
     * depend on it.
     */
    public int type;
    public int id;
    /**
     * Copied onto the loaded discussion item before the more button is bound.
     */
    public boolean hasJoinClass;
    /**
     * onActivityResult treats results under this code as the outcome of the more-actions flow.
     */
    public int requestCode = 808;
    /**
     * The loaded item's position JSON; after a deletion its editMarkId is sent back to the reader.
     */
    public String position;
    public BaseQuickAdapter<ReadTaolunBean.ReadTaolunItem.AnswerItem, BaseViewHolder> replyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_and_discuss_window);
        // The extra must be a JSON string; with fastjson's getIntValue, a missing type or id reads
        // as 0, so a missing type opens as a note.
        JSONObject json = JSON.parseObject(getIntent().getStringExtra(Intent.EXTRA_INTENT));
        type = json.getIntValue("type");
        id = json.getIntValue("id");
        hasJoinClass = getIntent().getBooleanExtra("joinClass", false);
        w0();

        // The close and reply buttons share one listener class, with kinds 0 and 1.
        d0(R.id.closeBtn, new NoteClickListener(this, 0));
        d0(R.id.replyBtn, new NoteClickListener(this, 1));

        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(b));
        replyAdapter = new BaseQuickAdapter<ReadTaolunBean.ReadTaolunItem.AnswerItem, BaseViewHolder>(R.layout.item_view_reply) {
            @Override
            public void convert(BaseViewHolder helper, ReadTaolunBean.ReadTaolunItem.AnswerItem item) {
                helper.setText(R.id.name, item.getCreateUserName());
                helper.setText(R.id.time, item.getCreateDatetime());
                helper.setText(R.id.content, item.getContent());
                // 只能删除自己的回复
                helper.setGone(R.id.delete, item.getCreateUserId() != null && String.valueOf(item.getCreateUserId()).equals(ApiClient.userId));
                helper.addOnClickListener(R.id.delete);
            }
        };
        // Child clicks on replies, including the delete button, go to the listener of kind 2.
        replyAdapter.setOnItemChildClickListener(new NoteItemChildClickListener(this, 2));
        recyclerView.setAdapter(replyAdapter);
        // 只有讨论有回复
        findViewById(R.id.replyBtn).setVisibility(type == 1 ? android.view.View.VISIBLE : android.view.View.GONE);

        // The detail is fetched after the adapter exists, so the reply list can be filled when the
        // reply arrives.
        loadDetail();
    }

    public final void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The id is appended to the type's prefix; for example, id 42 gives the prefix followed by
        // "42".
        String path = (type == 0 ? ApiPaths.dbookReaderNotePrefix : ApiPaths.dbookReaderDiscussPrefix) + id;
        ApiClient.sendRequestAsync(params, path, 1091, this);
    }

    @Override
    public void onResponse(int requestCode, String response, Boolean success) {
        // Replies with other request codes are ignored.
        if (requestCode != 1091) {
            return;
        }
        if (!success) {
            r0(response);
            return;
        }
        if (type == 0) {
            // Notes are parsed from the reply's data string, while discussions are parsed from the
            // whole reply as a ReadTaolunBean.
            BijiListBean.Data.BijiItem note = JSON.parseObject(JsonDataUtil.getDataString(response), BijiListBean.Data.BijiItem.class);
            if (note == null) {
                return;
            }
            position = note.getPosition();
            show(note.getText(), note.getContent(), note.getChapterName());
            // The more button is bound only once a note has loaded, so its actions always have an
            // item.
            d0(R.id.morebtn, new MultiActionClickListener(this, note));
        } else {
            ReadTaolunBean bean = JSON.parseObject(response, ReadTaolunBean.class);
            ReadTaolunBean.ReadTaolunItem item = bean == null ? null : bean.getData();
            if (item == null) {
                return;
            }
            item.hasJoinClss = hasJoinClass;
            position = item.getPosition();
            show(item.getText(), item.getContent(), item.getChapterName());
            // setNewData replaces the reply list, so a reload shows the server's current replies.
            replyAdapter.setNewData(item.getAnswerList());
            d0(R.id.morebtn, new MultiActionClickListener(this, item));
        }
    }

    public final void show(String text, String content, String chapterName) {
        ((TextView) findViewById(R.id.text)).setText(text);
        ((TextView) findViewById(R.id.content)).setText(content);
        ((TextView) findViewById(R.id.chapterName)).setText(chapterName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == this.requestCode) {
            String result = data.getStringExtra(Intent.EXTRA_INTENT);
            // Any result other than "Update" is taken as a deletion.
            if ("Update".equals(result)) {
                loadDetail();
            } else {
                // 已删除：把划线 id 带回阅读页
                JSONObject positionJson = TextUtils.isEmpty(position) ? null : JSON.parseObject(position);
                setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT,
                        positionJson == null ? null : positionJson.getString("editMarkId")));
                finish();
            }
        } else if (requestCode == 902) {
            String content = data.getStringExtra("result_content");
            if (TextUtils.isEmpty(content)) {
                r0("未输入回复");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("discussId", id);
            // If the composer sends no public flag, the reply defaults to public.
            params.put("isPublic", data.getBooleanExtra("result_public", true));
            params.put("content", content);
            // The reply is sent as request 1092, and its result goes to the listener of kind 1.
            ApiClient.sendRequestWithFlag(params, ApiPaths.dbookReaderDiscussAnswerAdd, true, 1092,
                    new NoteItemChildClickListener(this, 1));
        }
    }

    /**
     * Empty override; nothing extra is needed here.
     */
    @Override
    public void x0() {
    }

    /**
     * Empty override for this window.
     */
    @Override
    public void a0() {
    }

    /**
     * Empty override; user-info updates are ignored.
     */
    @Override
    public void b0(UserInfoBean user) {
    }
}
