/*
 * Bottom-anchored editor for starting a discussion on a quoted passage of a book. onCreate reads
 * the book, the chapter and the selection JSON from the intent and shows the quote. The visibility
 * control is hidden, so isPublic keeps its initial value of true. onClick enforces a minimum
 * length, builds the selection map and posts it with the text, closing with RESULT_OK on success.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;

import java.util.HashMap;
import java.util.Map;

import app.listener.BijiLengthWatcher;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.AppUtils;

public class FloatEditorTaolunActivity extends Activity implements View.OnClickListener {

	public EditText contentEdit;
	public TextView lengthText,quoteText;
	public View publicView;
	public ImageView visibilityIcon;
	public TextView visibilityText;
	public BookItemBean.BookItem bookItem;
	public BookItemBean.BookItem.CatalogItem catalogItem;
	public String jsonData,quoteContent = "",positionJson = "";
	/**
	 * Minimum number of characters a post needs. The value is also formatted into the warning
	 * string, so changing it updates both the check and the message.
	 */
	public int minLength = 5;
	/**
	 * Never changed in this class, so every discussion is sent with isPublic true.
	 */
	public boolean isPublic = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_float_editor_taolun);
		bookItem = (BookItemBean.BookItem)getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
		catalogItem = (BookItemBean.BookItem.CatalogItem)getIntent().getSerializableExtra("chapter");
		jsonData = getIntent().getStringExtra("json");

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		findViewById(R.id.tv_submit).setOnClickListener(this);
		
		contentEdit = (EditText) findViewById(R.id.et_content);
		lengthText = (TextView)findViewById(R.id.currentLength);
		quoteText = (TextView)findViewById(R.id.bookContent);
		contentEdit.requestFocus();
		// 判断输入字符长度
		contentEdit.addTextChangedListener(new BijiLengthWatcher(lengthText));

		// The "json" extra must carry a "position" object. Its "content" becomes the quote, and
		// the whole object, re-serialized, is sent back as the selection position.
		JSONObject book = JSON.parseObject(jsonData);
		quoteContent = book.getJSONObject("position").getString("content");
		positionJson = book.getJSONObject("position").toJSONString();
		quoteText.setText(String.format("引用：%s", quoteContent));
		publicView = findViewById(R.id.kejian);
		// Always hidden, unlike the note editor, which hides this control only when the "public"
		// extra is false.
		publicView.setVisibility(View.GONE);
		visibilityIcon = (ImageView)findViewById(R.id.suo);
		visibilityText = (TextView)findViewById(R.id.suotext);
		if (null != publicView) {
			publicView.setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_submit) {
			String content = contentEdit.getText().toString();
			// Example with minLength 5: "abcd" (4 chars) shows the warning and "abcde" passes. The
			// length counts UTF-16 chars, so some emoji count as two.
			if (TextUtils.isEmpty(content) || content.length() < minLength) {
				AppUtils.showToast(
						this, getString(R.string.taolun_length_20words, minLength));
				return;
			}
			int chapterId = catalogItem.chapterId;
			String chapterName = catalogItem.name;
			int dbookId = bookItem.id;
			int articleId = catalogItem.linkArticleId;
			String text = quoteContent;
			String position = positionJson;
			boolean isPublic = this.isPublic;
			ResponseCallback listener = new ResponseCallback() {
				@Override
				public void onResponse(final int tag, String errorMsg, Boolean context) {
					// Only the reply tagged 1118, the flag passed below, is handled; on success
					// the caller receives RESULT_OK (-1).
					if (tag == 1118) {
						if (context) {
							AppUtils.showToast(
									FloatEditorTaolunActivity.this, "发表成功");
							setResult(-1);
							finish();
						} else {
							AppUtils.showToast(
									FloatEditorTaolunActivity.this, errorMsg);
						}
					}
				}
			};
			Map<String, Object> selection = new HashMap<>();
			selection.put("text", text);
			selection.put("position", position);
			selection.put("chapterId", chapterId);
			selection.put("chapterName", chapterName);
			selection.put("dbookId", dbookId);
			selection.put("articleId", articleId);
			HashMap<String, Object> map = new HashMap<>();
			map.put("selection", selection);
			map.put("isPublic", isPublic);
			map.put("content", content);
			// Sent to the discussion-add endpoint with the same selection shape that the note
			// editor uses for notes.
			ApiClient.sendRequestWithFlag(map,
					ApiPaths.dbookReaderDiscussAdd,true,1118,listener);
		}
	}
}
