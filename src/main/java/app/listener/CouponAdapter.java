/*
 * Binds one coupon row in the coupon history list. The status text and badge come from the
 * activity's isShowingUsable flag, which CouponTabListener sets from the selected tab.
 */
package app.listener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.CouponHisActivity;
import com.am1105.duxiuyun.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter {
    public final CouponHisActivity activity;
    public CouponAdapter(CouponHisActivity activity, int r, List dataList) {
        super(r,null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        // Items must be CouponBean.CouponItem; any other type fails this cast.
        CouponBean.CouponItem item = (CouponBean.CouponItem) obj;
        helper.setText(R.id.name,item.getName());
        // When the flag is true the row shows 已使用 and the coupon_used badge; when false it shows
        // 已过期 and coupon_outdata. This keeps the text and badge in step.
        helper.setText(R.id.timeout,activity.isShowingUsable ? "已使用" : "已过期");
        // Both ends go through CouponHisActivity.formatDate and are joined with a hyphen after the
        // 有效期 label.
        helper.setText(R.id.timeStartEnd,"有效期："+CouponHisActivity.formatDate(activity, item.getEffectiveTimeBegin())
                +"-"+CouponHisActivity.formatDate(activity, item.getEffectiveTimeEnd()));
        // Appending an empty string converts the amount to text before it is passed to setText.
        helper.setText(R.id.manjianText,item.getCouponMoney()+"");
        helper.setBackgroundRes(R.id.coupon_logo,activity.isShowingUsable? R.drawable.coupon_used : R.drawable.coupon_outdata);
    }
}
