/*
 * Tab listener for the coupon history screen. The selected tab gets one text style and sets the
 * activity's isShowingUsable flag from its label, while the deselected tab gets the other style.
 * Each selection then asks the activity to refresh its list.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.CouponHisActivity;
import com.google.android.material.tabs.TabLayout;

public class CouponTabListener implements TabLayout.OnTabSelectedListener {
    public final CouponHisActivity activity;

    public CouponTabListener(CouponHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Custom views are inflated lazily, so both callbacks check for item_tab_text and create
        // it before looking up text1.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_text);
        }
        View view = tab.getCustomView();
        TextView t = view.findViewById(android.R.id.text1);
        t.setTextAppearance(activity, R.style.TabLayoutTextSize);
        // Only the exact label 已使用 sets the flag, and any other label clears it. For example,
        // selecting a tab labelled 已过期 sets isShowingUsable to false.
        if (t.getText().equals("已使用")) {
            activity.isShowingUsable = true;
        } else {
            activity.isShowingUsable = false;
        }
        // refreshList runs after the flag changes, so the list is rebuilt in the new mode.
        activity.refreshList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_text);
        }
        View view = tab.getCustomView();
        TextView t = view.findViewById(android.R.id.text1);
        t.setTextAppearance(activity, R.style.TabLayoutTextSize_two);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
