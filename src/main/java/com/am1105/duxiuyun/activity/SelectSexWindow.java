/*
 * A window extending BaseBottomWindow that offers three options on a wheel picker and returns a
 * numeric code. Scrolling sets selectedSex from the wheel position. Confirm returns RESULT_OK with
 * that code under Intent.EXTRA_INTENT and finishes, and x0 sets the same result without finishing.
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

public class SelectSexWindow extends BaseBottomWindow {

    public WheelPicker wheelPicker;
    public List<String> sexItems;
    /**
     * Starts at 1 to match the first wheel entry, so confirming without scrolling returns 1.
     */
    public int selectedSex = 1;// 1男  2女  0保密

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m0(this);
        k0();

        setContentView(R.layout.activity_select_sex_window);
        w0();
        v0();

        // Looked up after setContentView, since findViewById needs the inflated layout.
        wheelPicker = findViewById(R.id.wheelPick);

        d0(R.id.closeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        d0(R.id.confirm_button,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code travels as an int extra under Intent.EXTRA_INTENT, so the receiver
                // reads it with getIntExtra.
                setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, selectedSex));
                finish();
            }
        });

        // 创建一个包含性别选项的列表
        sexItems = new ArrayList<>();
        sexItems.add("男");
        sexItems.add("女");
        sexItems.add("保密");

        // 将性别选项添加到WheelPicker中
        wheelPicker.setData(sexItems);

        // 监听WheelPicker的滚动，更新用户的性别
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The position decides the code, not the label: 0 gives 1, 1 gives 2, and any
                // other position gives 0, so the third entry (position 2) gives 0.
                if (position == 0) {
                    selectedSex = 1;
                } else if (position == 1) {
                    selectedSex = 2;
                } else {
                    selectedSex = 0;
                }

            }
        });

        wheelPicker.setItemTextColor(0xFF6A728D);//未选中颜色
        wheelPicker.setSelectedItemTextColor(0xFF1F3051);
        // Sizes are converted from dp to pixels so the text and indicator scale with screen
        // density.
        wheelPicker.setItemTextSize(AppUtils.dpToPx(b, 17.0F));

        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(0xFFF0F0F0);
        wheelPicker.setIndicatorSize(AppUtils.dpToPx(b, 1.0F));

    }

    @Override
    public void x0() {
        // Same result as the confirm button, but without calling finish.
        setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, selectedSex));
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }
}
