/*
 * Bottom window that lets the user pick a province and city on a wheel picker. onCreate wires the
 * close and cancel buttons to the same listener class with different numbers, and x0 packs the
 * chosen place into the result intent.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;

import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.am1105.duxiuyun.R;

import app.listener.AreaPickerClickListener;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

/** * 底部区域选择窗口
 */
public class AreaPickerWindow extends BaseBottomWindow {

	public WheelAreaPicker wheelPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_picker_window);
        w0();
        v0();
        this.wheelPicker = (WheelAreaPicker) this.findViewById(R.id.wheelPick);
        // The area level is hidden, so only province and city are chosen.
        wheelPicker.hideArea();
		this.findViewById(R.id.closeBtn).setOnClickListener(new AreaPickerClickListener(this, 0));
		this.findViewById(R.id.cancelBtn).setOnClickListener(new AreaPickerClickListener(this, 1));
    }

	@Override
	public void b0(UserInfoBean loginUserForNewOne) {
	}

	@Override
	public void a0() {
	}

	@Override
	public void x0() {
		// The result text is province and city joined by a space, for example "Guangdong
		// Shenzhen", sent under EXTRA_INTENT with RESULT_OK; this method does not close the
		// window.
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_INTENT, wheelPicker.getProvince() + " " + wheelPicker.getCity());
		setResult(RESULT_OK, intent);
	}

}
