/*
 * Bottom window that shows a textbook's title and a selectable list of classes for it. initData
 * reads the book name, id and live id from the intent, requests the book's details and then loads
 * the class list, which needs the views created by w0 first. Teachers (user type 10) get the class
 * list from a server request for the book id. Everyone else searches textbooks by name and sees
 * the single class attached to the exact-name match. A load that leaves the list empty shows
 * either a no-network or a no-data view, and the no-network view's image carries its own click
 * listener.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.LiveSelectClassCallback;
import app.listener.LiveSelectClassClickListener;

import app.api.ApiClient;
import app.api.BookApi;

import callback.ResponseCallback;

import app.util.ApiPaths;
import app.util.UserPrefs;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class LiveSelectClassWindow extends BaseBottomWindow {
    public static final int DEFAULT_CODE;
    public TextView subTitleText;
    public TextView titleText;
    public ImageView picImage;
    public RecyclerView classRecycler;
    public ClassSelectAdapter classAdapter;
    public View noNetView;
    public View noDataView;
    public String bookName;
    public int bookId;
    public int liveId;
    public boolean isTeacher;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed before the views are built, because loadClassList branches on it.
        this.isTeacher = UserPrefs.getInstance().getUserType() == 10;
        setContentView(R.layout.activity_live_select_class_window);

        // 绘制UI, 初始化事件监听
        w0();
        initData();
        v0();
    }


    @Override
    public void a0() {

    }

    @Override
    public void x0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void v0() {
        super.v0();


    }

    @Override
    public void w0() {

        super.w0();

        // find views
        picImage = (ImageView) findViewById(R.id.pic);
        titleText = (TextView) findViewById(R.id.text);
        subTitleText = (TextView) findViewById(R.id.subText);
        // event binding
        d0(R.id.closeBtn, new LiveSelectClassClickListener(LiveSelectClassWindow.this, 0));
        d0(R.id.confirm_button, new LiveSelectClassClickListener(LiveSelectClassWindow.this, 1));
        // RecycleView
        classRecycler = findViewById(R.id.recycleView);
        classAdapter = new ClassSelectAdapter(R.layout.item_view_live_class_select, null);
        classRecycler.setAdapter(classAdapter);
        classRecycler.setLayoutManager(new LinearLayoutManager(b, RecyclerView.VERTICAL, false));
        // Row taps go to LiveSelectClassCallback with index 0.
        classAdapter.setOnItemClickListener(new LiveSelectClassCallback(LiveSelectClassWindow.this, 0));
        // 无网络View, 无数据View
        noNetView = LayoutInflater.from(b).inflate(R.layout.view_no_net, (ViewGroup) classRecycler.getParent(), false);
        noDataView = LayoutInflater.from(b).inflate(R.layout.view_no_data, (ViewGroup) classRecycler.getParent(), false);
        View image = noNetView.findViewById(R.id.image);
        image.setOnClickListener(new LiveSelectClassClickListener(LiveSelectClassWindow.this,2));
    }

    public final void loadClassList() {
        // Clears old rows first, so a reload never shows the previous book's classes while the new
        // request is running.
        classAdapter.setNewData(null);

        if (isTeacher) {
            LiveSelectClassCallback callback = new LiveSelectClassCallback(LiveSelectClassWindow.this, 2);
            HashMap<String, Object> requestDataMap = new HashMap<>();
            requestDataMap.put("dbookId", bookId);
            // The teacher result arrives in LiveSelectClassCallback index 2 under flag 1100.
            ApiClient.sendRequestAsync(requestDataMap, ApiPaths.teachingClassesClassList, 1100, callback);
        } else {
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onResponse(int flag, String content, Boolean isSuccess) {
                    // Only responses tagged 1055 are handled; any other flag is ignored.
                    if (flag == 1055) {
                        if (isSuccess) {
                            SubJiaoCaiList retMsg = JSON.parseObject(content, SubJiaoCaiList.class);
                            if (retMsg.getData() != null && retMsg.getData().getRows() != null) {
                                for (SubJiaoCaiList.Data.SubJiaoCai book : retMsg.getData().getRows()) {
                                    // Matching is by exact name, and the first match ends the loop
                                    // even when it has no class info, in which case the list stays
                                    // empty.
                                    if (book.getDbookName().equals(bookName)) {
                                        SubJiaoCaiList.Data.SubJiaoCai.ClassInfo classInfo = book.getClassInfo();
                                        if (classInfo != null) {
                                            // The matched book carries one class, so the list gets
                                            // a single row built from its id and name.
                                            ArrayList<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> list = new ArrayList<>();
                                            StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem item = new StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem();
                                            item.setId(classInfo.getClassId());
                                            item.setName(classInfo.getClassName());
                                            list.add(item);
                                            classAdapter.setNewData(list);
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            r0(content);
                        }
                        // 展示无网络或无数据视图
                        if ("网络不给力，请检查网络设置".equals(content)) {
                            classAdapter.setEmptyView(noNetView);
                        } else {
                            classAdapter.setEmptyView(noDataView);
                        }
                    }
                }
            };
            BookApi.searchByName(bookName, 10, 1, callback);
        }
    }

    public void initData() {
        bookName = getIntent().getStringExtra("bookName");
        String bookCover = getIntent().getStringExtra("cover");
        // -1 marks an id missing from the intent, and it is still sent as is to getDetailA and to
        // the teacher class request.
        this.bookId = getIntent().getIntExtra("bookid", -1);
        this.liveId = getIntent().getIntExtra("liveId", -1);
        titleText.setText(bookName);

        LiveSelectClassCallback responseCallback = new LiveSelectClassCallback(LiveSelectClassWindow.this, 1);
        // Details come back in LiveSelectClassCallback index 1, and the class list is requested
        // right after without waiting for them.
        BookApi.getDetailA(bookId, responseCallback);
        loadClassList();
    }

    public class ClassSelectAdapter extends BaseQuickAdapter {

        public List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> items = new ArrayList<>();

        /**
         * The list argument is ignored and the base adapter starts with no data; rows arrive only
         * through setNewData.
         */
        public ClassSelectAdapter(int layoutResId, List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> list) {
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item) {
            StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem classItem = (StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem) item;
            // Exactly one of the two indicators is visible: nocheck when unselected, checked when
            // selected; the background's selected state follows the same flag.
            baseViewHolder.setGone(R.id.nocheck, !classItem.isSelect);
            baseViewHolder.setGone(R.id.checked, classItem.isSelect);
            baseViewHolder.getView(R.id.background).setSelected(classItem.isSelect);
            baseViewHolder.setText(R.id.className, classItem.getName());
        }

        @Override
        public void setNewData(List list) {
            // items is replaced by a fresh empty list on every data change, including the clear at
            // the start of each load.
            this.items = new ArrayList<>();
            super.setNewData(list);
        }
    }

}
