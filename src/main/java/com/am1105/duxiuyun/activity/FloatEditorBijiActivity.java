/*
 * Bottom-anchored editor for adding a note to a quoted passage of a book. onCreate reads the book,
 * the chapter and a JSON string from the intent, takes the quoted passage from the JSON "position"
 * object and shows it above the input. On submit, onClick bundles the quote, its position and the
 * chapter and book ids into a nested "selection" map. It posts that map with the note text and
 * visibility, and closes with RESULT_OK once the server confirms.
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

public class FloatEditorBijiActivity extends Activity implements View.OnClickListener {

	public EditText contentEdit;
	public TextView lengthText,quoteText;
	public View publicView;
	public ImageView visibilityIcon;
	public TextView visibilityText;
	/**
	 * Book and chapter arrive as Serializable extras on the launching intent; onClick reads their
	 * ids, so the caller must supply both.
	 */
	public BookItemBean.BookItem bookItem;
	public BookItemBean.BookItem.CatalogItem catalogItem;
	public String jsonData,quoteContent = "",positionJson = "";
	/**
	 * Visibility sent with the note; it starts true and only the "public" extra in onCreate
	 * switches it off.
	 */
	public boolean isPublic = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_float_editor_taolun);
		bookItem = (BookItemBean.BookItem)getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
		catalogItem = (BookItemBean.BookItem.CatalogItem)getIntent().getSerializableExtra("chapter");
		jsonData = getIntent().getStringExtra("json");

		// Width fills the screen and height wraps the content, with bottom gravity, so the
		// activity appears as a panel along the bottom edge.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		findViewById(R.id.tv_submit).setOnClickListener(this);
		
		contentEdit = (EditText) findViewById(R.id.et_content);
		lengthText = (TextView)findViewById(R.id.currentLength);
		quoteText = (TextView)findViewById(R.id.bookContent);
		contentEdit.requestFocus();
		// 判断输入字符长度
		contentEdit.addTextChangedListener(new BijiLengthWatcher(lengthText));

		// The "json" extra must hold a "position" object. Its "content" string becomes the quoted
		// text, and the whole object is kept re-serialized so it can be sent back as the selection
		// position.
		JSONObject book = JSON.parseObject(jsonData);
		quoteContent = book.getJSONObject("position").getString("content");
		positionJson = book.getJSONObject("position").toJSONString();
		quoteText.setText(String.format("引用：%s", quoteContent));
		publicView = findViewById(R.id.kejian);
		visibilityIcon = (ImageView)findViewById(R.id.suo);
		visibilityText = (TextView)findViewById(R.id.suotext);
		if (null != publicView) {
			publicView.setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
		}
		//判断编辑框弹出后，是否允许公开（允许为true，不允许为false）
		boolean isPublic = getIntent() .getBooleanExtra("public", true);
		// A false extra hides the visibility control and fixes the note as private; the local
		// variable of the same name holds only the extra's value.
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
			if (TextUtils.isEmpty(content)) {
				AppUtils.showToast(
						this, "输入为空");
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
					// The callback compares the tag against 1118, the flag passed to
					// sendRequestWithFlag below, so it acts only on the reply to that request.
					if (tag == 1118) {
						if (context) {
							AppUtils.showToast(
									FloatEditorBijiActivity.this, "发表成功");
							// -1 is Activity.RESULT_OK, which tells the caller that a note was
							// added.
							setResult(-1);
							finish();
						} else {
							AppUtils.showToast(
									FloatEditorBijiActivity.this, errorMsg);
						}
					}
				}
			};
			// Example: quoting chapter 3 of book 42 sends {selection:{text, position, chapterId:3,
			// chapterName, dbookId:42, articleId}, isPublic, content}.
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
			ApiClient.sendRequestWithFlag(map,
					ApiPaths.dbookReaderNoteAdd,true,1118,listener);
		}
	}
}
