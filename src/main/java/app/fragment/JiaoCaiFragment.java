/*
 * Shows a searchable, paged list of textbooks filtered by a two-level category picker and sorted
 * by a new/hot tab. onCreateView wires the views, skeleton loaders and FragmentListeners
 * instances, then calls onRefresh, which resets paging and sends the book request and, while
 * categories are not yet loaded, the category request. Both answers come back through onResponse,
 * told apart by request code, which fills the adapters and updates totalCount and loadedCount. The
 * keyword, classifyId, tab selection and pageIndex kept here are read each time requestBookList
 * builds a request.
 */
package app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.adapter.LevelAdapter;
import com.am1105.duxiuyun.bean.ClassifyBean;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.api.BookApi;
import callback.ResponseCallback;
import app.listener.SearchEditorActionListener;
import observer.UserInfoObserver;
import refresh.RefreshRequest;
import loader.ListStateFactory;
import loadstate.LoadStateHelper;
import app.util.ClearButtonBinder;
import app.util.GridSpacingDecoration;
import zuo.biao.library.observer.UserInfoBean;

/**
 * 教材列表页面
 */

public class JiaoCaiFragment extends BaseStateFragment implements View.OnClickListener, UserInfoObserver, ResponseCallback {

    public static final int DEFAULT_TYPE = 0;

    public RecyclerView bookListView;
    public EditText searchBar;
    public TextView     newText;
    public TextView     hotText;
    public View         newButton;
    public View         hotButton;

    public View         newTextLine;
    public View         hotTextLine;

    /**
     * Holds every row loaded so far across pages; its size becomes loadedCount after each
     * successful page.
     */
    public BaseQuickAdapter<JiaoCaiList.Data.JiaoCai, BaseViewHolder> bookAdapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView level1RecyclerView;
    public LevelAdapter level1Adapter;
    public RecyclerView level2RecyclerView;
    public LevelAdapter level2Adapter;

    /**
     * Pages start at 1, and onRefresh resets to 1. pageSize 10 matches the 10 skeleton rows in
     * bookPaging.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    public String keyword = null;
    /**
     * Null until a category click sets it; it is passed to the book search as it stands.
     */
    public Integer classifyId;

    public LoadStateHelper classifyPaging;
    public LoadStateHelper bookPaging;
    /**
     * totalCount comes from the server's total and loadedCount from the adapter size; load-more
     * stops once loadedCount reaches totalCount.
     */
    public int totalCount;
    public int loadedCount;

    @Override
    public void onRefresh(RefreshRequest refreshRequest) {

        pageIndex = 1;
        loadedCount = 0;
        // Clearing the adapter first makes the first page's addData start from empty instead of
        // appending to the rows of the previous filter.
        bookAdapter.setNewData(null);
        bookPaging.show();

        // Categories are fetched only while level 1 holds at most one entry, which is the case
        // before a successful category response; later refreshes reuse them.
        if(level1Adapter.getData().size()<=1) {
            classifyPaging.show();
            BookApi.classifyList(this);
        }

        requestBookList();
    }

    @Override
    public void onResponse(int requestCode, String data, Boolean isSuccess) {

        // 1050: 教材列表
        if(requestCode == 1050) {
            if (isSuccess) {
                JiaoCaiList bookList = JSON.parseObject(data, JiaoCaiList.class);
                if (bookList.getData() != null) {
                    totalCount = bookList.getData().getTotal();
                }
                if (bookList.getData() != null && bookList.getData().getRows() != null) {
                    List<JiaoCaiList.Data.JiaoCai> temp = bookList.getData().getRows();
                    bookAdapter.addData(temp);
                    // loadedCount counts all rows in the adapter, not just this page, so load-more
                    // compares the running total with totalCount.
                    loadedCount = bookAdapter.getData().size();
                }

                bookAdapter.loadMoreComplete();
            } else if (isAlive()) {
                // 显示失败原因...
                activity.r0(data);
            }
            // A failed load-more page undoes the pageIndex increment made in onLoadMoreRequested,
            // so the next attempt asks for the same page.
            if (!isSuccess && bookAdapter.isLoading()) {
                pageIndex--;
                bookAdapter.loadMoreFail();
            }
            refreshLayout.f();

            // The empty view is chosen by comparing the response text with this fixed network
            // message; any other text, including success data, selects the no-data view.
            if("网络不给力，请检查网络设置".equals(data)){
                bookAdapter.setEmptyView(R.layout.view_no_net, (ViewGroup) bookListView.getParent());
            }else {
                bookAdapter.setEmptyView(R.layout.view_no_data, (ViewGroup) bookListView.getParent());
            }
            if(bookPaging.isShowing()) {
                bookPaging.hide();
            }
        // 1064: 分类列表
        }else if(requestCode == 1064){
            // The category skeleton is hidden on success and failure alike.
            if(classifyPaging.isShowing()) {
                classifyPaging.hide();
            }
            if (isSuccess) {
                ClassifyBean classifys = JSON.parseObject(data, ClassifyBean.class);
                if(classifys!=null&&classifys.getData()!=null){
                    List<ClassifyBean.ClassifyTopLevel> temp = new ArrayList<>();
                    // The list gets a leading "全部" entry with id -1, selected by default. Because
                    // level 1 then holds more than one entry, onRefresh stops refetching
                    // categories.
                    ClassifyBean.ClassifyTopLevel top = new ClassifyBean.ClassifyTopLevel();
                    top.isSelect = true;
                    top.setName("全部");
                    top.setId(-1);
                    temp.add(top);
                    temp.addAll(classifys.getData());
                    level1Adapter.setNewData(temp);
                    level1Adapter.selectItem(0);
                }
            } else if (isAlive()) {
                // 显示失败原因...
                activity.r0(data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * 界面初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_jiaocai);

        searchBar = (EditText) findView(R.id.search_bar);
        // This listener is used only for its clear callback, where its flag has no effect.
        new ClearButtonBinder(activity, searchBar, (Button) findView(R.id.delBtn)).clearListener = new FragmentListeners(this,4);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        newButton = findClickableView(R.id.newBtn, this);
        hotButton = findClickableView(R.id.hotBtn, this);

        hotTextLine = findView(R.id.hotTextLine);
        newTextLine = findView(R.id.newTextLine);
        newText = (TextView) findView(R.id.newText);
        hotText = (TextView) findView(R.id.hotText);

        level1RecyclerView = (RecyclerView) findView(R.id.level1RecycleView);
        level2RecyclerView = (RecyclerView) findView(R.id.level2RecycleView);

        bookListView = (RecyclerView) findView(R.id.recycleView);
        bookListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        bookAdapter = new JiaoCaiAdapter(JiaoCaiFragment.this,R.layout.item_view_all_book_common,null);
        bookListView.setAdapter(bookAdapter);
        bookListView.addItemDecoration(new GridSpacingDecoration(0.0F, 16.0F, 0.0F));


        level1Adapter = new LevelAdapter(R.layout.item_view_classify_level1, null);
        level1RecyclerView.setAdapter(level1Adapter);
        level1RecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        level2RecyclerView.setLayoutManager(flowLayoutManager);
        level2Adapter = new LevelAdapter(R.layout.item_view_classify_level2,null);
        level2RecyclerView.setAdapter(level2Adapter);


        // switchTab dereferences the tab views found above, so it runs after them; index 0 makes
        // the new tab the default, which requestBookList reads as sort value 0.
        switchTab(0);

        // Both skeleton helpers must exist before onRefresh, which calls show() on them.
        bookPaging = ListStateFactory.create(bookListView, R.layout.item_view_all_book_common, 10);
        classifyPaging = ListStateFactory.create(level1RecyclerView,R.layout.item_view_classify_level1,3);

        bookPaging.show();
        classifyPaging.show();

        // 一级列表事件
        level1Adapter.setOnItemClickListener(new FragmentListeners(this,0));
        // 二级列表事件
        level2Adapter.setOnItemClickListener(new FragmentListeners(this,1));

        // Flags 2 and 3 both fall into the default case of FragmentListeners, so book clicks open
        // the detail screen, while the load-more callback ignores the flag.
        bookAdapter.setOnLoadMoreListener(new FragmentListeners(this,2), bookListView);
        bookAdapter.setOnItemClickListener(new FragmentListeners(this,3));

        // 监听搜索
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
        // 搜索栏文字监听
        searchBar.addTextChangedListener(new SearchTextWatcher(this));

        refreshLayout.R_2 = this;
        // This runs last because onRefresh uses bookAdapter, level1Adapter and bookPaging, which
        // are all created above.
        onRefresh(null);

        return rootView;
    }

    /**
     * Sends keyword, classifyId, sort, page size and page index; the sort is 0 while the new tab
     * is selected and 1 for the hot tab.
     */
    public final void requestBookList() {
        BookApi.searchBooks(
                keyword,
                classifyId,
                newButton.isSelected() ? 0 : 1,
                pageSize,
                pageIndex,
                JiaoCaiFragment.this);
    }

    public final void switchTab(int i) {
        // Index 0 selects the new tab and any other value the hot tab; newButton's selected state
        // is what requestBookList reads as the sort.
        newButton.setSelected(i == 0);
        hotButton.setSelected(i != 0);
        newText.setTypeface(Typeface.defaultFromStyle(i == 0 ? Typeface.BOLD: Typeface.NORMAL));
        hotText.setTypeface(Typeface.defaultFromStyle(i == 0 ? Typeface.NORMAL: Typeface.BOLD));
        newTextLine.setVisibility(i == 0?View.VISIBLE:View.GONE);
        hotTextLine.setVisibility(i == 0?View.GONE:View.VISIBLE);
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public void onClick(View v) {
        if(androidx.appcompat.widget.j_2.m()){
            return;
        }

        switch (v.getId()){
            case R.id.newBtn:
                // Tapping the tab that is already selected returns early, so no refresh is sent.
                if(newButton.isSelected()){
                    return;
                }
                switchTab(0);
                // The tab is switched before onRefresh so the new request already carries the new
                // sort value.
                onRefresh(null);
                break;
            case R.id.hotBtn:
                if(hotButton.isSelected()){
                    return;
                }
                switchTab(1);
                onRefresh(null);
                break;
        }
    }
}
