/*
 * Bottom-anchored editor for changing the text of an existing note or discussion post. onCreate
 * loads the item from the intent, shows its quoted passage and pre-fills the input with its
 * current content. onClick validates the new text, then sends either a note update or a discussion
 * update depending on the "type" extra. It closes with RESULT_OK when the server accepts the
 * change.
 */
package com.am1105.duxiuyun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ReadTaolunBean;

import java.util.HashMap;

import app.listener.BijiLengthWatcher;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.AppUtils;

public class FloatEditorBijiUpdateActivity extends Activity implements View.OnClickListener {

	/**
	 * The item being edited. Its id, quoted text and current content drive the whole screen, so
	 * the intent must supply it.
	 */
	public ReadTaolunBean.ReadTaolunItem taolunItem;
	public EditText contentEdit;
	public TextView lengthText,quoteText;
	public View publicView;
	public ImageView visibilityIcon;
	public TextView visibilityText;
	/**
	 * Read from the "type" extra, with -1 as the default: 0 edits a note and 1 edits a discussion.
	 * Any other value passes validation but sends no request.
	 */
	public int editType;
	public boolean isPublic = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_float_editor_taolun);
		taolunItem = (ReadTaolunBean.ReadTaolunItem)getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
		editType = getIntent().getIntExtra("type",-1);

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		findViewById(R.id.tv_submit).setOnClickListener(this);
		
		contentEdit = (EditText) findViewById(R.id.et_content);
		lengthText = (TextView)findViewById(R.id.currentLength);
		quoteText = (TextView)findViewById(R.id.bookContent);
		contentEdit.requestFocus();
		// 判断输入字符长度
		contentEdit.addTextChangedListener(new BijiLengthWatcher(lengthText));

		quoteText.setText(String.format("引用：%s", taolunItem.getText()));
		contentEdit.setText(taolunItem.getContent());
		// Places the cursor after the pre-filled text so that typing continues it; this is skipped
		// when the item has no content.
		if (!TextUtils.isEmpty(taolunItem.getContent())) {
			contentEdit.setSelection(taolunItem.getContent()
					.length());
		}
		publicView = findViewById(R.id.kejian);
		visibilityIcon = (ImageView)findViewById(R.id.suo);
		visibilityText = (TextView)findViewById(R.id.suotext);
		if (null != publicView) {
			publicView.setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
		}
		//判断编辑框弹出后，是否允许公开（允许为true，不允许为false）
		boolean isPublic = getIntent() .getBooleanExtra("public", true);
		if (isPublic == false){
			publicView.setVisibility(View.GONE);
			this.isPublic = false;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_submit) {
			if (j_2.m()) {//防止多次点击按钮
				return;
			}
			String content = contentEdit.getText().toString();
			// Discussions, and any type other than 0, need at least 5 characters. For example,
			// "abcd" is rejected for type 1 but let through for a note. The length counts UTF-16
			// chars.
			if (editType != 0){
				if (TextUtils.isEmpty(content) || (content.length() < 5)) {
					AppUtils.showToast(
							this,
							getString(
									R.string.taolun_length_20words, 5));
					return;
				}
			}
			// Notes reach this point without the minimum-length check, so this is where an empty
			// note is caught.
			if (TextUtils.isEmpty(content)) {
				AppUtils.showToast(
						this, "输入为空");
				return;
			}
			String beforeCotent = taolunItem.getContent();
			// Submitting the same text as before is refused locally, so no request is sent for an
			// unchanged item.
			if (content.equals(beforeCotent)) {
				AppUtils.showToast(
						FloatEditorBijiUpdateActivity.this, "当前未修改内容");
				return;
			}
			ResponseCallback listener = new ResponseCallback() {
				@Override
				public void onResponse(final int tag, String errorMsg, Boolean context) {
					// Both update requests use flag 1123, so one callback handles either branch.
					if (tag == 1123) {
						if (context) {
							AppUtils.showToast(
									FloatEditorBijiUpdateActivity.this, "更新成功");
							setResult(-1);
							finish();
						} else {
							AppUtils.showToast(
									FloatEditorBijiUpdateActivity.this, errorMsg);
						}
					}
				}
			};
			// The item's id is sent as noteId or as discussId depending on which endpoint is
			// called.
			if (editType == 0) {
				int noteId = taolunItem.getId();
				boolean isPublic = this.isPublic;
				HashMap<String, Object> map = new HashMap<>();
				map.put("noteId", noteId);
				map.put("isPublic", isPublic);
				map.put("content", content);
				ApiClient.sendRequestWithFlag(map,
						ApiPaths.dbookReaderNoteUpdate,true,1123,listener);
			} else if (editType == 1) {
				int discussId = taolunItem.getId();
				boolean isPublic = this.isPublic;
				HashMap<String, Object> map = new HashMap<>();
				map.put("discussId", discussId);
				map.put("isPublic", isPublic);
				map.put("content", content);
				ApiClient.sendRequestWithFlag(map,
						ApiPaths.dbookReaderDiscussUpdate,true,1123,listener);
			}
		}
	}
}
