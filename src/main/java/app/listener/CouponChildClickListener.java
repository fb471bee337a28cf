/*
 * Child-click listener for the coupon list. It returns early whenever
 * androidx.appcompat.widget.j_2.m() returns true, and otherwise matches the clicked view's id
 * against the use button.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.CouponActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CouponChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public CouponChildClickListener(CouponActivity couponActivity) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (androidx.appcompat.widget.j_2.m()) return;
        switch (view.getId()) {
            case R.id.useBtn:
                break;
        }
    }
}
