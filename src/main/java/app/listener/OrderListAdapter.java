/*
 * Binds each order row: an OrderItem fills the time, order number, product name, price and price
 * unit views.
 */
package app.listener;

import cn.jzvd.R;

import com.am1105.duxiuyun.activity.OrderActivity;
import com.am1105.duxiuyun.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean.Order.OrderItem, BaseViewHolder> {
    public OrderListAdapter(OrderActivity activity, int layoutResId, List<OrderBean.Order.OrderItem> data) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean.Order.OrderItem item) {
        helper.setText(R.id.time , android.support.v4.media.e_2.a("订单时间：").append(item.getOrderTime()).toString());
        helper.setText(com.am1105.duxiuyun.R.id.mOrderNum , "订单编号：" + item.getOrderNo());
        helper.setText(com.lihang.R.id.title , item.getCommodityName());
        // Pay type 3 is labelled 邮币; every other pay type is labelled 元.
        helper.setText(com.am1105.duxiuyun.R.id.unit, (item.getPayType() == 3 ? "邮币" : "元"));
        // The price is turned into text by concatenation with an empty string.
        helper.setText(com.am1105.duxiuyun.R.id.mCoinNum , item.fixedPrice + "");
    }
}
