/*
 * Turns an order-list response into the activity's adapter data, replacing whatever rows the list
 * showed before.
 */
package app.listener;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.activity.OrderActivity;
import com.am1105.duxiuyun.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

public class OrderResponseListener implements ResponseCallback {
    public final OrderActivity activity;

    public OrderResponseListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int action, String response, Boolean success) {
        // c0 runs first on every response; on failure nothing else happens and the list keeps its
        // current rows.
        activity.c0();
        if (success) {
            OrderBean orderBean = JSON.parseObject(response, OrderBean.class);
            if (null != orderBean && null != orderBean.getData()) {
                List<OrderBean.Order.OrderItem> items = orderBean.getData().getRows();
                // Rows are copied into a new ArrayList so the adapter holds its own list rather
                // than the parsed bean's.
                List<OrderBean.Order.OrderItem> listData = new ArrayList<>();
                for (OrderBean.Order.OrderItem item : items) {
                    listData.add(item);
                }
                activity.orderAdapter.setNewData(listData);
            }
        }

    }

}
