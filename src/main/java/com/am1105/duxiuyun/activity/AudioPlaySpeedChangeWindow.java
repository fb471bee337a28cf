/*
 * Bottom window that offers a fixed list of playback speeds on a wheel picker. It opens at the
 * speed passed under EXTRA_INTENT when that value is in the list, and keeps the wheel's selection
 * in selectedSpeed. Confirming returns that speed with RESULT_OK under the same key before
 * closing, while the close button leaves without setting a result.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.am1105.duxiuyun.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class AudioPlaySpeedChangeWindow extends BaseBottomWindow {
	public WheelPicker speedWheelPicker;
	/**
	 * Set from the opening speed, then changed through the wheel's selection callback; this is the
	 * value returned on confirm.
	 */
	public float selectedSpeed = 1.0F;
	public List<Float> speedOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m0(this);
		k0();
		setContentView(R.layout.activity_audio_play_speed_change_window);


		w0();
		v0();
		speedWheelPicker = findViewById(R.id.wheelPick);
		d0(R.id.closeBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No result is set here, so the caller sees a non-OK result and keeps its speed.
				finish();
			}
		});
		d0(R.id.confirm_button, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result is set before finish so that the caller receives it.
				x0();
				finish();
			}
		});

		//设置滚轮等数据
		speedOptions = new ArrayList<>();
		speedOptions.add(0.5F);
		speedOptions.add(0.75F);
		speedOptions.add(1.0F);
		speedOptions.add(1.5F);
		speedOptions.add(2.0F);
		speedOptions.add(3.0F);
		// The list order gives the wheel positions 0 to 5.
		speedWheelPicker.setData(speedOptions);
		speedWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				// data is one of the Float entries of speedOptions, unboxed here.
				selectedSpeed = (float) data;
			}
		});
		speedWheelPicker.setItemTextColor(0xFF6A728D);//设置普通Item的文字颜色
		speedWheelPicker.setSelectedItemTextColor(0xFF1F3051);//设置选中Item的文字颜色
		speedWheelPicker.setItemTextSize(AppUtils.dpToPx(b,17f));              //设置Item文字的大小
		speedWheelPicker.setIndicator(true);                    //设置是否有指示器
		speedWheelPicker.setIndicatorColor(0xFFF0F0F0);       //设置指示器颜色
		speedWheelPicker.setIndicatorSize(AppUtils.dpToPx(b,1f));

		float currentSpeed = getIntent().getFloatExtra(Intent.EXTRA_INTENT, 1.0F);
		// indexOf compares boxed Floats by value, so 1.5F finds position 3. A speed outside the
		// list, such as 1.25F, gives -1, and selectedSpeed then stays 1.0.
		int currentIndex = speedOptions.indexOf(currentSpeed);
		speedWheelPicker.setSelectedItemPosition(currentIndex,false);
		if (currentIndex >= 0) {
			selectedSpeed = currentSpeed;
		}
	}


	@Override
	public void a0() {

	}

	@Override
	public void b0(UserInfoBean userinfo) {

	}

	@Override
	public void x0() {
		// Returns the chosen speed as a float under EXTRA_INTENT, the key the audio screen reads.
		setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT,selectedSpeed));
	}
}
