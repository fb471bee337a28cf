/*
 * A JzvdStd player with its own layout, where a tap does not toggle the control UI.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.am1105.duxiuyun.R;

public class EmptyVideoJzvdstd extends JzvdStd {
    public EmptyVideoJzvdstd(Context context) {
        super(context);
    }

    public EmptyVideoJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClickUiToggle(){
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_empty_video;
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Restarts playback after the base completion handling, so each clip loops without end.
        startVideo();
    }
}
