/*
 * Lists every live class of one home-page section in a two-column grid on top of
 * SimpleRefreshActivity. The section arrives as a serializable SubModuleItem under
 * Intent.EXTRA_INTENT. initTitleBar stores it and shows its name, and loadData then sends its id
 * with the page size and page number to homepageSectionDetailLiveList under request code 1081. The
 * JSON passed to onSearchText becomes TeacherLiveListBean rows appended to the adapter. A tapped
 * row opens LiveDetailActivity with the whole item under the dataI extra.
 */
package com.am1105.duxiuyun.activity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.util.ApiPaths;
import app.util.GridSpacingDecoration;
import app.util.RoundedBorderTransform;

import zuo.biao.library.observer.UserInfoBean;

/**
 *@description
 * 公开直播课全部 首页课程模块-直播课模块查看全部处理
**/
public class LiveAllOpenActivity extends SimpleRefreshActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned only in initTitleBar and read by loadData, so initTitleBar must run before the
     * first load, or loadData throws a NullPointerException.
     */
    public HomeListBean.SubModuleItem section;

    @Override
    public void a0() {

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // A missing extra leaves section null and getName below throws; an extra of another type
        // fails the cast.
        section = (HomeListBean.SubModuleItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        String title = section.getName();
        titleView.setText(title);
    }

    @Override
    public int getPageLayoutId() {
        // Returns 1081, the same number loadData uses as its request code.
        return 1081;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_view_book_multi_row_video;
    }

    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sectionId", section.getId());
        map.put("pageSize", pageSize);
        map.put("offset", pageNum);
        if (!TextUtils.isEmpty(null)) {
            map.put("searchKeyword", null);
        }
        ApiClient.sendRequestAsync(
                map,
                ApiPaths.homepageSectionDetailLiveList,
                1081,
                createRefreshListener());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // createAdapter also sets up the list itself, with two grid columns and
        // GridSpacingDecoration(9f, 16f, 16f), so recyclerView must already be assigned when it is
        // called.
        recyclerView.setLayoutManager(new GridLayoutManager(b, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(9f, 16f, 16f));
        return new BaseQuickAdapter<TeacherLiveListBean.Data.TeacherLiveItem, BaseViewHolder>(R.layout.item_view_book_multi_row_video) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, TeacherLiveListBean.Data.TeacherLiveItem item) {
                baseViewHolder.setText(R.id.text,item.getTitle());
                // For roomStatus 0, 1 or 2 exactly one of the three badges is visible; any other
                // value hides all three.
                baseViewHolder.setGone(R.id.living,item.getRoomStatus() == 1);//roomStatus: 0-未开播;1-直播中;2-已结束
                baseViewHolder.setGone(R.id.end,item.getRoomStatus() == 2);
                baseViewHolder.setGone(R.id.nostart,item.getRoomStatus() == 0);
                Glide.with(LiveAllOpenActivity.this.b).load(item.getCover())
                        .placeholder(R.drawable.default_live_bg).transform(
                        new CenterCrop(),
                        new RoundedBorderTransform(0, "#E7E7E7", 1)
                ).into((ImageView) baseViewHolder.getView(R.id.pic));
            }
        };
    }

    @Override
    public void onSearchText(String searchText) {
        TeacherLiveListBean res = JSON.parseObject(searchText, TeacherLiveListBean.class);

        if (res.getData() != null) {
            // loadedCount takes the server's total, while dataOffset below takes the number of
            // rows now held.
            loadedCount = res.getData().getTotal();
        }

        if (res.getData() != null && res.getData().getRows() != null) {

            List<TeacherLiveListBean.Data.TeacherLiveItem> list = res.getData().getRows();
            adapter.addData(list);
            dataOffset = adapter.getData().size();
        }
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (j_2.m()) return;
                TeacherLiveListBean.Data.TeacherLiveItem item = (TeacherLiveListBean.Data.TeacherLiveItem) adapter.getItem(i);
                // The full row goes under dataI, so LiveDetailActivity binds it at once instead of
                // taking the id-only path that fetches it.
                s0(new Intent(b, LiveDetailActivity.class)
                        .putExtra("dataI", item));
            }
        };
    }

    @Override
    public String getTitleText() {
        // Null, because the visible title is set from the section name in initTitleBar instead.
        return null;
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }
}
