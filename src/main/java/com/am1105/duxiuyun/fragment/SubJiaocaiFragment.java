/*
 * Lists books under a leading title row, using either a search by name (when "param1" is true) or
 * a listing by roleType, and lets the user join or leave a class from each book. reloadList resets
 * paging, puts in the title item, shows the placeholder and calls requestPage. The answer lands in
 * onResponse, where code 1055 appends a page. Codes 1085, 1086 and 1029 dismiss the progress
 * dialog and, on success, rebuild the whole list through reloadList. Two activity-result launchers
 * and the adapter listeners are handed to SubJiaocaiClickListener, which receives an index for
 * each role.
 */
package com.am1105.duxiuyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.api.BookApi;
import app.fragment.BaseStateFragment;
import app.fragment.SubJiaocaiClickListener;

import app.util.AppUtils;
import app.util.RoundedBorderTransform;

import callback.ResponseCallback;

import loader.ListStateFactory;
import loadstate.LoadStateHelper;

import zuo.biao.library.observer.UserInfoBean;

public class SubJiaocaiFragment extends BaseStateFragment implements ResponseCallback {
    public static final int DEFAULT_INT = 0;

    public RecyclerView recyclerView;
    public SubJiaocaiFragment.MAdapter adapter;

    /**
     * Registered in onCreateView; SubJiaocaiClickListener index 0 handles the join result and
     * index 1 the exit result.
     */
    public ActivityResultLauncher<Intent> joinLauncher, exitLauncher;

    public int clickedPosition;

    //loading page
    public LoadStateHelper loadManager;

    /**
     * Sent to BookApi as the page number; incremented after each successful 1055 response and
     * reset to 1 by reloadList.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public int totalCount;
    public int loadedCount;

    /**
     * isMine comes from "param1" and roleType from "param2"; both are read in onCreate from the
     * arguments set by newInstance.
     */
    public boolean isMine;
    public boolean initialized = false;
    public int roleType;

    /**
     * Puts the values into the arguments Bundle rather than into fields, so onCreate can read them
     * back when the system recreates the fragment.
     */
    public static SubJiaocaiFragment newInstance(boolean param1,int roleType) {
        SubJiaocaiFragment fragment = new SubJiaocaiFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putInt("param2",roleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResponse(int requestCode, String resultJsonStr,Boolean success) {

        // Code 1055 is handled as one page of the book list.
        if (requestCode == 1055) {
            if (success) {
                SubJiaoCaiList subjiaocaiList = JSON.parseObject(resultJsonStr, SubJiaoCaiList.class);
                if (subjiaocaiList.getData() != null) {
                    totalCount = subjiaocaiList.getData().getTotal();
                }
                if (subjiaocaiList.getData() != null && subjiaocaiList.getData().getRows() != null) {
                    List<SubJiaoCaiList.Data.SubJiaoCai> rows = subjiaocaiList.getData().getRows();
                    // Rows are appended after the title item that reloadList puts first, so
                    // loadedCount counts that row too: one title plus 10 books gives 11.
                    adapter.addData(rows);
                    loadedCount = adapter.getData().size();
                }
                adapter.loadMoreComplete();
                // Advances even when the page had no rows, so the next load-more asks for the
                // following page.
                pageIndex++;
            } else {
                if (isAlive())
                    context.r0(resultJsonStr);
                // pageIndex is left unchanged on failure, so a retried load-more asks for the same
                // page again.
                adapter.loadMoreFail();
            }

            // The exact network-error text installs view_no_net; any other result installs
            // view_no_data.
            if ("网络不给力，请检查网络设置".equals(resultJsonStr)) {
                adapter.setEmptyView(R.layout.view_no_net, (ViewGroup)recyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.view_no_data, (ViewGroup)recyclerView.getParent());
            }

            if (loadManager.isShowing())
                loadManager.hide();

        } else if (requestCode == 1085) {
            // Codes 1085, 1086 and 1029 share one pattern: dismiss the progress dialog, then
            // reload from page 1 on success or pass the error text to context.r0.
            dismissProgressDialog();
            if (success) {
                reloadList();
            } else {
                if (isAlive())
                    context.r0(resultJsonStr);
            }
        } else if (requestCode == 1086) {
            dismissProgressDialog();
            if (success) {
                reloadList();
                // Only code 1086 adds the "已退出班级" message after its reload.
                if(isAlive()) context.r0("已退出班级");
            } else {
                if (isAlive())
                    context.r0(resultJsonStr);
            }
        } else if(requestCode == 1029) {
            dismissProgressDialog();
            if(success) {
                reloadList();
            }else{
                if (isAlive())
                    context.r0(resultJsonStr);
            }
        }
    }

    @Override
    public void onPostCreate() {
        if(!initialized) return;
        // Reloads only when the view exists and MainApplication reports a logged-in user.
        if(MainApplication.instance.isLoggedIn()) {
            reloadList();
        }
    }

    public final void requestPage() {
        // The mine list searches with a null name; the other list asks for books of roleType; both
        // use the current page size and index and report back to this fragment.
        if(isMine) {
            BookApi.searchByName(null, pageSize, pageIndex, this);
        } else {
            BookApi.getListByType(roleType, pageSize, pageIndex, this);
        }
    }


    /**
     * Rebuilds the list from scratch: paging is reset and the adapter gets a new list holding only
     * the title row, before the placeholder shows and page 1 is requested.
     */
    public final void reloadList() {
        pageIndex = 1;
        loadedCount = 0;
        SubJiaoCaiList.Data.SubJiaoCai titleItem = new SubJiaoCaiList.Data.SubJiaoCai();
        // viewType 0 makes the adapter draw this item with the title layout rather than as a book.
        titleItem.viewType = 0;
        ArrayList<SubJiaoCaiList.Data.SubJiaoCai> list = new ArrayList<>();
        // roleType 20 titles the row "添加教材"; every other roleType gets "添加教师用书".
        if(roleType == 20) {
            titleItem.setDbookName("添加教材");
        } else {
            titleItem.setDbookName("添加教师用书");
        }
        list.add(titleItem);
        adapter.setNewData(list);
        loadManager.show();
        requestPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; join and exit results come through the launchers
        // instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateUserInfo(UserInfoBean user) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.isMine = getArguments().getBoolean("param1");
            this.roleType = getArguments().getInt("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_sub_jiaocai);
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        adapter = new SubJiaocaiFragment.MAdapter(null);

        // On tablets a two-column grid uses SubJiaocaiSpanSizeLookup and gets 8 dp of horizontal
        // padding; other devices get a vertical list.
        if(AppUtils.isTablet(context)) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setSpanSizeLookup(new SubJiaocaiSpanSizeLookup(this, manager));
            recyclerView.setLayoutManager(manager);
            recyclerView.setPadding(AppUtils.dpToPx(getContext(),8.0F),0,AppUtils.dpToPx(getContext(),8.0F),0);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

        recyclerView.setAdapter(adapter);

        loadManager = ListStateFactory.create(recyclerView, R.layout.item_view_sub_jiaocai, 4);
        loadManager.show();

        reloadList();

        // registerForActivityResult has to be called before the fragment is started, and
        // onCreateView runs early enough for that.
        joinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SubJiaocaiClickListener(this, 0));
        exitLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SubJiaocaiClickListener(this, 1));

        // The same listener class takes indices 2, 3 and 4 for load more, child-button clicks and
        // row clicks.
        adapter.setOnLoadMoreListener(new SubJiaocaiClickListener(this, 2), recyclerView);
        adapter.setOnItemChildClickListener(new SubJiaocaiClickListener(this, 3));
        adapter.setOnItemClickListener(new SubJiaocaiClickListener(this, 4));

        this.initialized = true;

        return rootView;
    }

    /**
     * Two view types: 0 binds the title row and 1 binds a book row; each item's own type decides
     * which layout it gets.
     */
    public class MAdapter extends BaseMultiItemQuickAdapter<SubJiaoCaiList.Data.SubJiaoCai, BaseViewHolder> {

        public MAdapter(@Nullable List<SubJiaoCaiList.Data.SubJiaoCai> data) {
            // The data argument is ignored; the list is filled by reloadList and onResponse.
            super(null);
            addItemType(1, R.layout.item_view_sub_jiaocai);
            addItemType(0, R.layout.item_view_sub_jiaocai_title);
        }

        @Override
        public void convert(BaseViewHolder helper, SubJiaoCaiList.Data.SubJiaoCai item) {
            switch (helper.getItemViewType()) {
                case 0:
                    helper.setText(R.id.title, item.getDbookName());
                    break;
                case 1:
                    helper.addOnClickListener(R.id.leftBtn, R.id.rightBtn);

                    // Loads the cover with a placeholder, centre-crops it and then applies
                    // RoundedBorderTransform with DEFAULT_INT, "#E7E7E7" and 1.
                    Glide.with(SubJiaocaiFragment.this.context)
                            .load(item.getDbookCover())
                            .placeholder(R.drawable.default_bigpic_res_bg)
                            .transform(new CenterCrop(),
                                    new RoundedBorderTransform(DEFAULT_INT, "#E7E7E7", 1))
                            .into((ImageView)helper.getView(R.id.pic));

                    helper.setText(R.id.text,item.getDbookName());
                    helper.setText(R.id.authorText, item.getAuthors());
                    // The join/leave button is shown only in the mine list.
                    helper.setGone(R.id.leftBtn, isMine);
                    // A book counts as joined only when it has classInfo with a non-null classId;
                    // that chooses "退出班级" or "加入班级".
                    boolean joined = item.getClassInfo() != null && item.getClassInfo().getClassId() != null;
                    helper.setText(R.id.leftBtn, joined ? "退出班级" : "加入班级");
                    // classText shows only for joined books in the mine list; classInfo is read
                    // only in the joined branch, where it is known to be non-null, and an empty
                    // teacher shows "暂无".
                    helper.setGone(R.id.classText, joined && isMine);
                    SubJiaoCaiList.Data.SubJiaoCai.ClassInfo classInfo = item.getClassInfo();
                    helper.setText(R.id.classText, joined ? String.format("主讲：%s\n班级：%s",
                            TextUtils.isEmpty(classInfo.getTeacher()) ? "暂无" : classInfo.getTeacher(),
                            classInfo.getClassName()) : "");
                    // The right button reads "立即学习" in the mine list and "上课" otherwise.
                    helper.setText(R.id.rightBtn, isMine ? "立即学习" : "上课");
                    break;
            }
        }
    }
}
