/*
 * Lists the user's submitted corrections page by page on top of SimpleRefreshActivity. loadData
 * posts the page size and page number to myCorrectionList with request code 1101 and the listener
 * from createRefreshListener. The JSON text handed to onSearchText is parsed into JiuCuoListBean,
 * its rows are appended to the adapter, and the adapter's size becomes dataOffset. Each row shows
 * the book, chapter, feedback, original text, reply and handled state, and taps go to the listener
 * built in createItemClickListener.
 */
package com.am1105.duxiuyun.activity;

import android.text.TextUtils;

import app.api.ApiClient;
import app.util.ApiPaths;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.JiuCuoListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import zuo.biao.library.observer.UserInfoBean;

/**
 *@description
 * 我的纠错
**/
public class JiucuoActivity extends SimpleRefreshActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean bean) {

    }

    @Override
    public int getPageLayoutId() {
        // Returns 1101, the same number loadData passes as its request code.
        return 1101;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_view_jiucuo;
    }

    @Override
    public void loadData() {
        // The body holds only the inherited pageSize and pageNum fields, and the page number goes
        // under the offset key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("offset", pageNum);
        ApiClient.sendRequestAsync(
                map,
                ApiPaths.myCorrectionList,
                1101,
                createRefreshListener());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<JiuCuoListBean.Data.Jiucuo, BaseViewHolder>(R.layout.item_view_jiucuo) {
            @Override
            public void convert(BaseViewHolder holder, JiuCuoListBean.Data.Jiucuo item) {
                holder.setText(R.id.text,String.format("纠错教材：《%s》",item.getDbookName()));
                holder.setText(R.id.text1,String.format("所在章节：%s",item.getChapterName()));
                holder.setText(R.id.text2,String.format("纠错反馈：%s",item.getContent()));
                holder.setText(R.id.text3,String.format("纠错原文：%s",item.getText()));
                holder.setText(R.id.text4,String.format("回复我的：%s",item.getReplyContent()));
                // setGone keeps the reply row visible only when the reply text is non-empty, so a
                // null or empty reply hides it even though text4 was filled just above.
                holder.setGone(R.id.text4,!TextUtils.isEmpty(item.getReplyContent()));
                holder.setText(R.id.time,item.getCreateDatetime());
                // Only a replyStatus of exactly 20 reads 已处理. Null, 10 or any other value reads
                // 待处理, and the same test sets the selected state of the status view.
                holder.setText(R.id.statusT,item.getReplyStatus() != null && item.getReplyStatus() == 20 ?"已处理":"待处理");
                holder.getView(R.id.status).setSelected(item.getReplyStatus() != null && item.getReplyStatus() == 20);
            }
        };
    }

    @Override
    public void onSearchText(String searchText) {
        JiuCuoListBean res = JSON.parseObject(searchText, JiuCuoListBean.class);
        if (res.getData() != null) {
            // loadedCount takes the server's total rather than the number of rows held; the number
            // of rows held goes to dataOffset below.
            loadedCount = res.getData().getTotal();
        }
        if (res.getData() != null && res.getData().getRows() != null) {
            List<JiuCuoListBean.Data.Jiucuo> list = res.getData().getRows();
            adapter.addData(list);
            dataOffset = adapter.getData().size();
        }
    }

    @Override
    public String getTitleText() {
        return "我的纠错";
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new com.airbnb.lottie.d_2(this);
    }
}
