/*
 * Bottom-anchored form for reporting an error in a quoted passage of a book. onCreate reads the
 * book, the chapter and the selection JSON from the intent, shows the quote and preselects the
 * first radio option. That option's group reports changes to FloatEditorOptionListener. onClick
 * sends the report text, its type and a selection map describing the passage, and closes once the
 * server confirms.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;

import java.util.HashMap;
import java.util.Map;

import app.listener.FloatEditorOptionListener;
import app.listener.BijiLengthWatcher;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.AppUtils;

public class FloatEditorJiucuoActivity extends Activity implements View.OnClickListener {

	public EditText contentEdit;
	public TextView lengthText,quoteText;
	public BookItemBean.BookItem bookItem;
	public BookItemBean.BookItem.CatalogItem catalogItem;
	public String jsonData,quoteContent = "",positionJson = "";
	/**
	 * Error type sent as "type"; it starts at 10. The radio listener is given this activity, and
	 * whatever value is held here at submit time is what gets sent.
	 */
	public int jiucuoType = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_float_editor_jiucuo);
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
		//初始化选项
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// The listener is attached before option 1 is checked, so the initial setChecked call also
		// reaches the listener.
		radioGroup.setOnCheckedChangeListener(new FloatEditorOptionListener(this));
		//设置选项1选中
		((RadioButton) findViewById(R.id.radioOption1)).setChecked(true);

		// The "json" extra needs a "position" object. Its "content" is shown as the quote, and its
		// full re-serialized text is sent as the selection position.
		JSONObject book = JSON.parseObject(jsonData);
		quoteContent = book.getJSONObject("position").getString("content");
		positionJson = book.getJSONObject("position").toJSONString();
		quoteText.setText(String.format("引用：%s", quoteContent));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_submit) {
			// Only emptiness is checked here; unlike the discussion editor, there is no minimum
			// length.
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
			int type = jiucuoType;
			ResponseCallback listener = new ResponseCallback() {
				@Override
				public void onResponse(final int tag, String errorMsg, Boolean context) {
					// The reply is matched by the 1118 flag. On success the form finishes without
					// calling setResult, so the caller receives RESULT_CANCELED.
					if (tag == 1118) {
						if (context) {
							AppUtils.showToast(
									FloatEditorJiucuoActivity.this, "提交成功");
							finish();
						}  else {
							AppUtils.showToast(
									FloatEditorJiucuoActivity.this, errorMsg);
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
			// Payload example with the default type still set: {selection:{text, position,
			// chapterId, chapterName, dbookId, articleId}, type:10, content}.
			HashMap<String, Object> map = new HashMap<>();
			map.put("selection", selection);
			map.put("type", type);
			map.put("content", content);
			ApiClient.sendRequestWithFlag(map,
					ApiPaths.dbookReaderCorrectAdd,true,1118,listener);

		}
	}
}
