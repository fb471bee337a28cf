package com.am1105.duxiuyun.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

import app.listener.CloseOnClickListener;

import zuo.biao.library.base.BaseActivity;

/**
 * 有标题的回退，请在 onCreate() 中 {@link CommonBackTitleActivity#initTitleBar} 调用，然后提供 {@link CommonBackTitleActivity#getTitleText}
 */
public  abstract class CommonBackTitleActivity extends BaseActivity{
    public TextView titleView;
    public ImageView backImageView;

    /**
     * 初始化标题栏，请在 oncreate 中 在 setContentView 之后调用
     *
     * 回退监听 R.id.closeBtn
     * 标题 R.id.title
     * 返回图标 R.id.backImg
     */
    public void initTitleBar(){
        // Needs setContentView first; without a layout holding R.id.title this is null and the
        // setText below throws.
        titleView = findViewById(R.id.title);
        backImageView = findViewById(R.id.backImg);

        //标题设置
        titleView.setText(getTitleText());

        //设置退出
        findViewById(R.id.closeBtn).setOnClickListener(new CloseOnClickListener(this));
    }

    /**
     * Read once by initTitleBar; later title changes go through titleView directly.
     */
    public abstract String getTitleText();
}
