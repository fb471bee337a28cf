/*
 * Bottom window that asks the user to accept the protocol; four views (close, confirm and two
 * protocol links) each get a ProtocolCheckClickListener with its own index from 0 to 3.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;

import com.am1105.duxiuyun.R;

import app.listener.ProtocolCheckClickListener;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class ProtocolCheckWindow extends BaseBottomWindow {

	public final static int DEFAULT_RESULT = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m0(this);
		k0();
		setContentView(R.layout.activity_protocol_check_window);
		w0();
		v0();
		d0(R.id.closeBtn, new ProtocolCheckClickListener(this, 0));
		d0(R.id.confirm_button, new ProtocolCheckClickListener(this, 1));
		d0(R.id.protacal, new ProtocolCheckClickListener(this, 2));
		d0(R.id.protacal2, new ProtocolCheckClickListener(this, 3));
	}

	/**
	 * x0 is the only override in this class that sets a result, and it always sets RESULT_OK.
	 */
	@Override
	public void x0() {
		this.setResult(RESULT_OK);
	}

	@Override
	public void a0() {
	}

	@Override
	public void b0(UserInfoBean data) {
	}
}
