/*
 * Shows the user's messages as a paged list. loadData sends the page size and number as request
 * 1107, and onSearchText parses the reply, records the server total and appends the rows to the
 * adapter. Unread rows (status 20) show a red dot. Row clicks go to a MessageListListener, and the
 * title bar's right-hand text is wired to a ViewClickDispatcher.
 */
package com.am1105.duxiuyun.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

import app.api.ApiClient;
import app.listener.MessageListListener;
import app.util.ApiPaths;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 我的消息：分页列表，点一条标为已读并打开它关联的页面，标题栏右侧“全部已读”
 */
public class MessageActivity extends SimpleRefreshActivity {

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        TextView readAllText = findViewById(R.id.rightText);
        readAllText.setText("全部已读");
        readAllText.setVisibility(View.VISIBLE);
        // The "全部已读" text hands its clicks to a ViewClickDispatcher bound to this activity.
        readAllText.setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
    }

    @Override
    public int getPageLayoutId() {
        return 1107;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_view_message;
    }

    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // pageSize and pageNum come from the refresh base class, so paging state is kept there.
        map.put("pageSize", pageSize);
        map.put("offset", pageNum);
        // The reply goes to the listener made by createRefreshListener, under request code 1107.
        ApiClient.sendRequestAsync(map, ApiPaths.myMessageList, 1107, createRefreshListener());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<MessageBean.Data.MessageItem, BaseViewHolder>(R.layout.item_view_message) {
            @Override
            public void convert(BaseViewHolder holder, MessageBean.Data.MessageItem item) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.text, item.getContent());
                holder.setText(R.id.time, item.getCreateDatetime());
                // 状态 20 未读，显示红点
                holder.setGone(R.id.redPoint, item.getStatus() != null && item.getStatus() == 20);
            }
        };
    }

    @Override
    public void onSearchText(String response) {
        MessageBean res = JSON.parseObject(response, MessageBean.class);
        if (res.getData() != null) {
            // loadedCount takes the server's total count, not the number of rows received.
            loadedCount = res.getData().getTotal();
        }
        if (res.getData() != null && res.getData().getRows() != null) {
            // Rows are appended, not replaced, so pages accumulate in the adapter.
            adapter.addData(res.getData().getRows());
            // dataOffset becomes the number of rows now held; for example, after two pages of 10
            // rows it is 20.
            dataOffset = adapter.getData().size();
        }
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        // Row clicks go to a MessageListListener of kind 1 bound to this screen.
        return new MessageListListener(this, 1);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_message);
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean user) {
    }
}
