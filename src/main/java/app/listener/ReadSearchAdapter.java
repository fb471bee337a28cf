/*
 * Binds each search-term row for the reading search screen from a plain string. It hides the count
 * view and picks text and background colors from the activity's nightMode flag.
 */
package app.listener;

import android.graphics.Color;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.List;

public class ReadSearchAdapter extends BaseQuickAdapter {
    public final ReadSearchActivity activity;

    public ReadSearchAdapter(ReadSearchActivity activity, int r, List dataList) {
        super(r, dataList);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        // Items must be Strings; the cast fails for any other type.
        helper.setText(R.id.textBtn, (String)obj);
        helper.setGone(R.id.textNum, false);
        // Night mode uses translucent white text on a near-black background, and day mode uses
        // dark text on a light grey background.
        helper.setTextColor(R.id.textBtn, Color.parseColor(activity.nightMode ? "#3DFFFFFF" : "#23252B"));
        ((ShadowLayout) helper.getView(R.id.layout)).setLayoutBackground(Color.parseColor(activity.nightMode ? "#181818" : "#F4F5F7"));
    }
}
