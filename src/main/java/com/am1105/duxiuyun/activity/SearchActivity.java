/*
 * Search screen with a saved keyword history, a hot keyword list loaded through BookApi and three
 * result tabs. The history lives in the search preference as one comma-joined string, newest
 * first. doSearch prepends each new keyword and then reloads every BaseListFragment tab, while a
 * delCache click clears the history. Keyword taps, editor actions and text changes are handled by
 * listener objects that receive this activity, which is why its fields are public.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.am1105.duxiuyun.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.listener.CallbackDispatcher;
import app.listener.SearchEditorActionListener;
import app.listener.SearchHistoryAdapter;
import app.listener.SearchHistoryClickListener;
import app.listener.SearchRankAdapter;
import app.listener.SearchTextWatcher2;

import app.fragment.BaseListFragment;
import app.fragment.SearchResultFragment;

import adapter.StudyPagerAdapter;

import app.util.ClearButtonBinder;
import app.util.UserPrefs;

import app.api.BookApi;

import loadstate.LoadStateHelper;
import loader.ListStateFactory;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    // 热搜RecyclerView
    public RecyclerView hotRecycler;
    // 关键词搜索界面
    public RelativeLayout searchResultLayout;
    // 搜索历史 Adapter
    public BaseQuickAdapter<String, BaseViewHolder> hotAdapter;
    // 热搜 Adapter
    public BaseQuickAdapter<String, BaseViewHolder> historyAdapter;
    // 搜索关键词
    public String searchKeyword;

    public ViewPager viewPager;

    public SlidingTabLayout tabLayout;

    public EditText searchBar;
    // 搜索历史RecyclerView
    public RecyclerView historyRecycler;
    // Fragments列表
    public List<Fragment> fragments = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The result panel starts hidden, and only doSearch makes it visible.
        searchResultLayout = (RelativeLayout) d0(R.id.searchResult, this);
        searchResultLayout.setVisibility(View.GONE);
        searchBar = findViewById(R.id.search_bar);
        // 关闭按钮
        d0(R.id.closeBtn, this);
        // 清空搜索历史按钮
        d0(R.id.delCache, this);
        // The hot keyword block is shown only when UserPrefs.isPushEnabled returns true; the hot
        // keyword request below is made either way.
        findViewById(R.id.hotLayout).setVisibility(UserPrefs.getInstance().isPushEnabled() ? View.VISIBLE : View.GONE);
        hotRecycler = findViewById(R.id.hotRecycleView);
        historyRecycler = findViewById(R.id.hisRecycleView);

        final Button closeBtn = findViewById(R.id.delBtn);
        ClearButtonBinder binder = new ClearButtonBinder(b, searchBar, closeBtn);
        binder.clearListener = new SearchHistoryClickListener(this, 0);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        // Despite its name, hotAdapter is a SearchHistoryAdapter that shows the saved history and
        // goes into historyRecycler.
        hotAdapter = new SearchHistoryAdapter(this, R.layout.item_view_search_hot, null);
        FlowLayoutManager manager = new FlowLayoutManager();
        manager.setAutoMeasureEnabled(true);
        historyRecycler.setLayoutManager(manager);
        // 历史关键字列表
        historyRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new SearchHistoryClickListener(this, 2));

        // Likewise, historyAdapter is a SearchRankAdapter placed in hotRecycler, where the hot
        // keywords appear.
        historyAdapter = new SearchRankAdapter(this, R.layout.item_view_search_hot, null);
        FlowLayoutManager manager1 = new FlowLayoutManager();
        manager1.setAutoMeasureEnabled(true);
        hotRecycler.setLayoutManager(manager1);
        // 热搜关键字列表
        hotRecycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new SearchHistoryClickListener(this, 1));

        // 加载热搜前先显示占位列表
        LoadStateHelper stateHelper = ListStateFactory.create(hotRecycler, R.layout.item_view_search_hot, 10);
        LoadStateHelper loader = stateHelper;
        loader.show();
        BookApi.getHotKeyword(new CallbackDispatcher(this, stateHelper));
        //获取本地缓存的输入过的历史关键词
        SharedPreferences preferences = UserPrefs.getInstance().context
                .getSharedPreferences("search", Context.MODE_PRIVATE);
        String search = preferences.getString("search", "");
        if (!TextUtils.isEmpty(search)) {
            // Splitting c,java, gives c and java because String.split drops trailing empty
            // strings, so the newest keyword comes first in the list.
            String[] split = search.split(",");
            List<String> list=new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            hotAdapter.setNewData(list);
        }
        // The empty view is set even when history exists, so the list shows it whenever its data
        // becomes empty, as after delCache.
        hotAdapter.setEmptyView(R.layout.text_empty_view, (ViewGroup) historyRecycler.getParent());
        // Titles, fragments and the indices used by setTabTitle all follow this same order, so
        // index 1 is the 直播 tab.
        final String[] mTitles = {"教材", "直播", "合作院校"};
        fragments.add(SearchResultFragment.newInstance(1));//教材
        fragments.add(SearchResultFragment.newInstance(2));//直播
        fragments.add(SearchResultFragment.newInstance(3));//合作院校
        StudyPagerAdapter adapter = new StudyPagerAdapter(e, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps the views of all three result pages created, so
        // refreshFragments also reaches pages that are not on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, mTitles);
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBar.addTextChangedListener(new SearchTextWatcher2(this));
    }

    /**
     * 刷新Fragments
     */
    public void refreshFragments() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only fragments that are BaseListFragment instances are reloaded; any other
                // entries in the list are skipped.
                if (fragment instanceof BaseListFragment) {
                    ((BaseListFragment) fragment).reload();
                }
            }
        }
    }


    public final void doSearch(String v) {
        searchResultLayout.setVisibility(View.VISIBLE);
        searchKeyword = v;
        // An empty keyword still opens the result panel and reloads the tabs, but it is not saved
        // to history.
        if (!TextUtils.isEmpty(v)) {
            // 将关键词加入本地搜索历史
            UserPrefs prefs = UserPrefs.getInstance();
            String keyword = searchKeyword;
            String history = prefs.context.getSharedPreferences("search", Context.MODE_PRIVATE).getString("search", "");
            StringBuilder builder = new StringBuilder(keyword).append("," + history);
            // Wrapping with commas matches whole entries only. With history java, a search for c
            // stores c,java, and a later search for java finds ,java, inside ,c,java, so nothing
            // is written. On empty history the check runs against a lone comma and stores java,.
            if (!TextUtils.isEmpty(keyword) && !("," + history).contains("," + keyword + ",")) {
                SharedPreferences.Editor editor = prefs.context.getSharedPreferences("search", Context.MODE_PRIVATE).edit();
                editor.putString("search", builder.toString());
                editor.commit();
            }
        }
        refreshFragments();
    }


    public void setTabTitle(int i, String title) {
        // Child 0 of the tab layout is taken as the row that holds the tab views; an index past
        // its child count, or a tab without string_text, leaves the titles unchanged.
        ViewGroup tabGroup = (ViewGroup) tabLayout.getChildAt(0);
        if (tabGroup != null && tabGroup.getChildCount() > i) {
            TextView tvTitle = (TextView) tabGroup.getChildAt(i).findViewById(R.id.string_text);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }
    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeBtn) {
            finish();
        } else if (id == R.id.delCache) {
            SharedPreferences preferences = UserPrefs.getInstance().context
                    .getSharedPreferences("search", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Storing an empty string matches the default read in onCreate, so the next launch
            // shows no history.
            editor.putString("search", "");
            editor.commit();
            r0("已删除");
            // Passing null replaces the history list with an empty one, so the empty view set in
            // onCreate appears.
            hotAdapter.setNewData(null);
        }
    }
}
