/*
 * Shows one item's header (name, cover, count) above a list whose adapter and data loading come
 * from a subclass, with a slide-in filter panel and a search bar. onCreate wires the views and
 * asks the subclass for its adapter, then calls reloadData, which clears the list, shows the
 * loading state and calls the subclass's loadData. Taps on the status and type options and
 * emptying the search bar update statusFilter, typeFilter or keyword, then call reloadData, so the
 * new values are in place before loadData runs. updateEmptyView picks between a no-network and a
 * no-data empty view and hides the loading state.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import app.listener.SearchEditorActionListener;
import app.listener.StudyTeachHideRunnable;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.AnimUtils;
import app.util.ClearButtonBinder;
import app.util.RoundedBorderTransform;
import app.util.UserPrefs;

import loadstate.LoadStateHelper;
import loader.ListStateFactory;

import zuo.biao.library.observer.UserInfoBean;

public abstract class StudyTeachSecondListCommonActivity extends CommonBackTitleActivity implements View.OnClickListener {

    public static final int onRefreshState = 0;
    /**
     * True only when the stored user type equals 10; read once in onCreate.
     */
    public boolean isTeacher;
    public StudyTeachCommonBean.StudyTeachCommonItem item;
    public ViewGroup layoutContainer;
    public RecyclerView recyclerView;
    public ImageView coverImage;
    public TextView nameText, countText;
    public EditText searchBar;
    /**
     * null means no search term; the search watcher resets it to null when the bar is emptied.
     */
    public String keyword = null;

    /**
     * -1 means no filter; onClick sets the status filter to 20 or 30 and the type filter to 20,
     * 30, 10 or 40.
     */
    public int typeFilter = -1, statusFilter = -1;
    /**
     * Guards animateShaixuan: while true, further show or hide requests return without effect.
     */
    public boolean animating = false;

    public BaseQuickAdapter adapter;
    public View noNetView, noDataView;
    public LoadStateHelper loadStateHelper;

    public View shaixuanButton, shaixuanLayout, allStatusView, doingStatusView,
            outdateStatusView, allTypeView, jiaocaiTypeView, ziyuanTypeView, tongzhiTypeView, xitiTypeView;

    // 子类必须实现
    public abstract BaseQuickAdapter createAdapter();

    public abstract void loadData();

    public abstract boolean hasFilter();

    public abstract int getListType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_teach_second_list);
        isTeacher = UserPrefs.getInstance().getUserType() == 10;
        super.initTitleBar();

        shaixuanButton = d0(R.id.shaixuanBtn, this);
        shaixuanLayout = d0(R.id.shaixuanLayout, this);
        // The filter panel starts hidden; animateShaixuan(true) makes it visible.
        shaixuanLayout.setVisibility(View.GONE);
        d0(R.id.closeShaixuanBtn, this);

        // 状态
        allStatusView = d0(R.id.allStatus, this);
        // The "all" option of each group starts selected, which matches the -1 defaults of
        // statusFilter and typeFilter.
        allStatusView.setSelected(true);
        doingStatusView = d0(R.id.doingStatus, this);
        outdateStatusView = d0(R.id.outdateStatus, this);

        // 类型
        allTypeView = d0(R.id.allType, this);
        allTypeView.setSelected(true);
        jiaocaiTypeView = d0(R.id.jiaocaiType, this);
        ziyuanTypeView = d0(R.id.ziyuanType, this);
        tongzhiTypeView = d0(R.id.tongzhiType, this);
        xitiTypeView = d0(R.id.xitiType, this);

        // Subclasses that report no filter get no filter button, so the panel can't be opened from
        // it.
        shaixuanButton.setVisibility(hasFilter() ? View.VISIBLE : View.GONE);

        layoutContainer = (ViewGroup) findViewById(R.id.Layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) findViewById(R.id.consecutiveScrollerLayout);

        coverImage = (ImageView) findViewById(R.id.pic);
        nameText = (TextView) findViewById(R.id.text);
        countText = (TextView) findViewById(R.id.subText);
        searchBar = (EditText) findViewById(R.id.search_bar);

        ClearButtonBinder clearBinder = new ClearButtonBinder(
                b,
                searchBar,
                (Button) findViewById(R.id.delBtn)
        );
        clearBinder.clearListener = new com.airbnb.lottie.d_2(this);

        // The adapter must exist before reloadData runs, because reloadData calls setNewData on
        // it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));

        // Both empty views take layout params from the list's parent but are not attached (false),
        // so updateEmptyView can hand either one to the adapter later.
        noNetView = LayoutInflater.from(b).inflate(R.layout.view_no_net, (ViewGroup) recyclerView.getParent(), false);
        noDataView = LayoutInflater.from(b).inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);

        noNetView.findViewById(R.id.image).setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));

        // Loading state for the list, built from the subclass's list type and 6, shown at once so
        // the screen shows loading until the first result.
        loadStateHelper = ListStateFactory.create(recyclerView, getListType(), 6);
        loadStateHelper.show();

        Intent intent = getIntent();
        item = (StudyTeachCommonBean.StudyTeachCommonItem) intent.getSerializableExtra(Intent.EXTRA_INTENT);
        String suffix = intent.getStringExtra("param2");

        // Defaults to true: the book area is hidden only when the caller passes false.
        boolean hasBook = intent.getBooleanExtra("param3", true);
        if (!hasBook) {
            findViewById(R.id.bookArea).setVisibility(View.GONE);
        }

        // The caller must pass the item extra, because the header reads it directly.
        nameText.setText(item.getName());
        ((RequestBuilder) ((RequestBuilder) Glide.with(b)
                .load(item.getCover())
                .placeholder(R.drawable.default_bigpic_res_bg))
                .transform(
                        new CenterCrop(),
                        new RoundedBorderTransform(0, "#E7E7E7", 1)
                ))
                .into(coverImage);

        // String concatenation: a count of 12 with the suffix " items" gives "12 items"; if param2
        // is missing, Java appends the text "null" after the number.
        countText.setText(item.getCount() + suffix);

        initSearch();
        // The first load runs only after the search listeners are attached and the header is
        // filled.
        reloadData();
    }

    /**
     * Shared reload path for the first load, filter changes and a cleared search: it empties the
     * list, brings back the loading state if it is hidden, then hands the fetch to the subclass.
     */
    public final void reloadData() {
        adapter.setNewData(null);
        if (!loadStateHelper.isShowing()) {
            loadStateHelper.show();
        }
        loadData();
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean result) { // 个人信息变化
    }

    /**
     * Picks the empty view by exact match on the network-failure message; any other message, null
     * included, shows the no-data view. In both cases the loading state is hidden so the empty
     * view can appear.
     */
    public void updateEmptyView(String message) {
        if ("网络不给力，请检查网络设置".equals(message)) {
            adapter.setEmptyView(noNetView);
        } else {
            adapter.setEmptyView(noDataView);
        }
        if (loadStateHelper.isShowing()) {
            loadStateHelper.hide();
        }
    }

    /**
     * Returns the text before the first single space, so "math book" gives "math". Null or empty
     * text gives "", text starting with a space gives "" (its first token is empty), and text made
     * only of spaces is returned unchanged, since split then yields no tokens.
     */
    public String getFirstWord(String text) {
        if (TextUtils.isEmpty(text)) return "";
        String[] words = text.split(" ");
        return (words != null && words.length > 0) ? words[0] : text;
    }

    /**
     * The watcher only acts when the text becomes empty; editor actions go to
     * SearchEditorActionListener.
     */
    public void initSearch() {
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onBackPressed() {
        // While the filter panel is open, Back slides the panel out instead of leaving the screen.
        if (shaixuanLayout.getVisibility() == View.VISIBLE) {
            animateShaixuan(false);
        } else {
            super.onBackPressed();
        }
    }

    public final void animateShaixuan(boolean show) {
        // Drops the request while a slide is running, so quick repeated taps can't start
        // overlapping animations.
        if (animating) return;

        if (show) {
            // The panel is made visible before the slide so it is drawn while moving in; AnimUtils
            // gets 1.0F to 0.0F, the reverse of the hide call, 200 and a StudyTeachHideRunnable
            // tagged 0.
            shaixuanLayout.setVisibility(View.VISIBLE);
            animating = true;
            AnimUtils.startTranslateAnimation(
                    shaixuanLayout, 1.0F, 0.0F, 0.0F, 0.0F,
                    200, false, new StudyTeachHideRunnable(this, 0)
            );
        } else {
            // Hiding leaves visibility unchanged here: the slide runs 0.0F to 1.0F and ends with a
            // StudyTeachHideRunnable tagged 1.
            animating = true;
            AnimUtils.startTranslateAnimation(
                    shaixuanLayout, 0.0F, 1.0F, 0.0F, 0.0F,
                    200, false, new StudyTeachHideRunnable(this, 1)
            );
        }
    }

    @Override
    public void onClick(View v) {
        // Returns without acting whenever j_2.m() reports true.
        if (j_2.m()) return;

        if (v.getId() == R.id.shaixuanBtn) {
            animateShaixuan(true);
        } else if (v.getId() == R.id.closeShaixuanBtn) {
            animateShaixuan(false);
        } else if (v.getId() == R.id.shaixuanLayout) {
            // 点击筛选面板本身不做处理
        } else if (v.getId() == R.id.allStatus || v.getId() == R.id.doingStatus || v.getId() == R.id.outdateStatus) {
            // Tapping the option that is already selected returns early, so no needless reload
            // happens.
            if (v.isSelected()) return;
            // All three options are cleared before the tapped one is selected, so exactly one
            // status stays selected.
            allStatusView.setSelected(false);
            doingStatusView.setSelected(false);
            outdateStatusView.setSelected(false);
            v.setSelected(true);

            // For example, tapping doingStatus sets statusFilter to 20; the final else can't be
            // reached for the three ids tested above.
            if (v.getId() == R.id.allStatus) {
                statusFilter = -1;
            } else if (v.getId() == R.id.doingStatus) {
                statusFilter = 20;
            } else if (v.getId() == R.id.outdateStatus) {
                statusFilter = 30;
            } else {
                statusFilter = -1;
            }
            // The panel closes first, then the list reloads with the new filter.
            animateShaixuan(false);
            reloadData();
        } else if (v.getId() == R.id.allType || v.getId() == R.id.jiaocaiType || v.getId() == R.id.ziyuanType ||
                v.getId() == R.id.tongzhiType || v.getId() == R.id.xitiType) {
            // Same single-selection rule as the status group: an already selected type returns
            // early; otherwise all five options are cleared and only the tapped one is selected.
            if (v.isSelected()) return;
            allTypeView.setSelected(false);
            jiaocaiTypeView.setSelected(false);
            ziyuanTypeView.setSelected(false);
            tongzhiTypeView.setSelected(false);
            xitiTypeView.setSelected(false);
            v.setSelected(true);

            // allType maps back to -1, meaning no type filter; tongzhiType, for example, gives 10.
            if (v.getId() == R.id.allType) {
                typeFilter = -1;
            } else if (v.getId() == R.id.jiaocaiType) {
                typeFilter = 20;
            } else if (v.getId() == R.id.ziyuanType) {
                typeFilter = 30;
            } else if (v.getId() == R.id.tongzhiType) {
                typeFilter = 10;
            } else if (v.getId() == R.id.xitiType) {
                typeFilter = 40;
            } else {
                typeFilter = -1;
            }

            animateShaixuan(false);
            reloadData();
        }
    }

    // 公共内部类
    public static class SearchTextWatcher implements TextWatcher {
        private final StudyTeachSecondListCommonActivity activity;

        public SearchTextWatcher(StudyTeachSecondListCommonActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the change to empty text acts: keyword is reset and the list reloads without a
            // search term. Non-empty edits trigger nothing here.
            if (s.length() == 0) {
                activity.keyword = null;
                activity.reloadData();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
