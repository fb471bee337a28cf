/*
 * Bottom window that asks for either a textbook activation code or a class code, chosen by a mode
 * int that the caller puts in the intent through createIntent. onCreate inflates the layout, finds
 * the title and input in w0, and then labels them for the mode. Cancel and confirm both go to
 * JiHuoOrBanjiClickListener, which tells them apart by 0 and 1.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

import app.listener.JiHuoOrBanjiClickListener;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class JiHuoOrBanjiWindow extends BaseBottomWindow {

	public EditText inputEdit;
	public TextView titleText;
	public String hintText;
	private static final int DEFAULT_MODE = 0;


	/**
	 * The mode is stored under Intent.EXTRA_INTENT, the same key that initTitleByType reads. The
	 * no-animation flag suppresses the activity transition.
	 */
	public static Intent createIntent(Context context,int mode){
		Intent intent = new Intent(context,JiHuoOrBanjiWindow.class)
		.putExtra(Intent.EXTRA_INTENT, mode);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ji_huo_or_banji_window);
		w0();
		// Must run after w0(), which assigns the titleText and inputEdit fields that this method
		// writes to.
		initTitleByType();
		super.v0();
	}
	
	@Override
	public void v0() {
		super.v0();
	}
	
	//UI组件<<<<<<<<<<<<<<
	@Override
	public void w0() {
		super.w0();
		titleText = (TextView) findViewById(R.id.title);
		inputEdit = (EditText) findViewById(R.id.input);
		d0(R.id.cancel_button, new JiHuoOrBanjiClickListener(this,0));
		d0(R.id.confirm_button, new JiHuoOrBanjiClickListener(this,1));
	}
	//UI组件>>>>>>>>>>>>>>

	@Override
	public void x0() {

	}

	@Override
	public void a0() {

	}


	public void initTitleByType(){
		// A missing extra reads as 0, so activation-code mode is the default. Any mode other than
		// 0 or 1 leaves the title and hint unchanged and sets hintText to a single space.
		int mode = getIntent().getIntExtra(Intent.EXTRA_INTENT, 0);
		if (mode == DEFAULT_MODE){
			titleText.setText("输入教材激活码");
			hintText = "请输入教材激活码";
			inputEdit.setHint("请输入教材激活码");
		}else if(mode == 1){
			titleText.setText("输入班级码");
			hintText = "请输入班级码";
			inputEdit.setHint("请输入班级码");
		}else{
			hintText = " ";
		}
	}


	@Override
	public void b0(UserInfoBean user) {
		
	}

}
