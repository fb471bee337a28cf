/*
 * Binds each coupon item to a list row: its name, a label for the time left before expiry, the
 * validity range, the coupon amount, and a child click on the use button. The label comes from the
 * difference between the end time string and the current time, split into days, hours, minutes and
 * seconds.
 */
package app.listener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.CouponActivity;
import com.am1105.duxiuyun.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponAdapter2 extends BaseQuickAdapter<CouponBean.CouponItem, BaseViewHolder> {

    public final CouponActivity activity;

    public CouponAdapter2(CouponActivity couponActivity, int layoutId, List<CouponBean.CouponItem> items) {
        super(layoutId, null);
        activity = couponActivity;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponBean.CouponItem item) {

        helper.setText(R.id.name, item.getName());
        String endTime = item.getEffectiveTimeEnd();
        String remaining = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        // Formatting now and parsing it back with the same pattern gives both times the same
        // precision before they are subtracted.
        String nowDateTime = format.format(new Date(System.currentTimeMillis()));

        try {
            Date endDate = format.parse(endTime);
            Date nowDate = format.parse(nowDateTime);
            long endTimeMilli = endDate.getTime();     //毫秒
            long nowTimeMilli = nowDate.getTime();
            long left = endTimeMilli - nowTimeMilli;
            // Example: left = 90,000,000 ms gives l1 = 1 and l2 = 1, so the day label is chosen;
            // left = 45,000 ms gives only l4 = 45, so it reads about to expire. A negative left
            // truncates toward zero, so every part is at most zero and the expired label is
            // chosen.
            long l1 = left / (24 * 60 * 60 * 1000);    //天
            long l2 = left % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);  //小时
            long l3 = left % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);  //分
            long l4 = left % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;  //秒

            if (l1 >= 1) {
                if (l2 == 0) remaining = l1 + "天后到期";
                else remaining = l1 + "天后到期";
            } else if (l2 >= 1) {
                remaining = l2 + "时后到期";
            } else if (l3 >= 1) {
                remaining = l3 + "分后到期";
            } else if (l4 >= 1) {
                remaining = "即将到期";
            } else {
                remaining = "已过期";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If either time fails to parse, remaining stays null and null is set as the label text.
        helper.setText(R.id.timeout, remaining);
        helper.setText(R.id.timeStartEnd, "有效期：" + CouponActivity.formatDate(activity, item.getEffectiveTimeBegin()) + "-" + CouponActivity.formatDate(activity, item.getEffectiveTimeEnd()));
        helper.setText(R.id.manjianText, item.getCouponMoney() + "");
        // Registers the use button so that taps on it reach the adapter's child click listener.
        helper.addOnClickListener(R.id.useBtn);
    }
}
