/*
 * Shows the same item header as the list variant, but puts a tab strip and a pager of subclass
 * fragments below it. onCreate reads the item from the intent and fills the header, then asks the
 * subclass for tab titles and fragments and binds them to the pager and SlidingTabLayout. When the
 * search bar is emptied, keyword is reset and refresh is called on each BaseListFragment2 page, so
 * the cleared keyword is in place before those pages refresh.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.StudyPagerAdapter;
import app.fragment.BaseListFragment2;
import app.listener.SearchEditorActionListener;
import app.listener.StudyTeachTabClearer;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.ClearButtonBinder;
import app.util.RoundedBorderTransform;
import app.util.UserPrefs;

import zuo.biao.library.observer.UserInfoBean;

public abstract class StudyTeachSecondTabCommonActivity extends CommonBackTitleActivity {

    public static final int DEFAULT_VALUE = 0;
    public boolean isTeacher;
    public StudyTeachCommonBean.StudyTeachCommonItem item;
    public ViewGroup layoutContainer;
    public View tabContainer;
    public ImageView coverImage;
    public TextView nameText, countText;
    public EditText searchBar;
    public SlidingTabLayout tabLayout;
    public ConsecutiveViewPager viewPager;
    public ConsecutiveScrollerLayout scrollerLayout;
    /**
     * null means no search term; it is reset to null when the search bar becomes empty.
     */
    public String keyword = null;

    /**
     * Filled once by setupFragments during onCreate; list order is page order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /** 子类提供各自的 Tab 标题 */
    public abstract String[] getTabTitles();

    /** 子类向 fragments 列表添加各自的 Fragment 实例 */
    public abstract void setupFragments(List<Fragment> out);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_teach_second_tab);
        // True only when the stored user type equals 10.
        isTeacher = UserPrefs.getInstance().getUserType() == 10;
        super.initTitleBar();

        layoutContainer = (ViewGroup) findViewById(R.id.Layout);
        tabContainer = findViewById(R.id.tablayoutP);
        scrollerLayout = (ConsecutiveScrollerLayout) findViewById(R.id.consecutiveScrollerLayout);

        coverImage = (ImageView) findViewById(R.id.pic);
        nameText = (TextView) findViewById(R.id.text);
        countText = (TextView) findViewById(R.id.subText);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewPager = (ConsecutiveViewPager) findViewById(R.id.viewpager);
        searchBar = (EditText) findViewById(R.id.search_bar);

        ClearButtonBinder clearBinder = new ClearButtonBinder(
                b,
                searchBar,
                (Button) findViewById(R.id.delBtn)
        );
        clearBinder.clearListener = new StudyTeachTabClearer(this, 0);

        Intent intent = getIntent();
        item = (StudyTeachCommonBean.StudyTeachCommonItem) intent.getSerializableExtra(Intent.EXTRA_INTENT);
        String suffix = intent.getStringExtra("param2");

        // Defaults to true; passing false hides both the book area and the space above it.
        boolean hasBook = intent.getBooleanExtra("param3", true);
        if (!hasBook) {
            findViewById(R.id.bookAreaTopSpace).setVisibility(View.GONE);
            findViewById(R.id.bookArea).setVisibility(View.GONE);
        }

        nameText.setText(item.getName());
        ((RequestBuilder) ((RequestBuilder) Glide.with(b)
                .load(item.getCover())
                .placeholder(R.drawable.default_bigpic_res_bg))
                .transform(
                        new CenterCrop(),
                        new RoundedBorderTransform(0, "#E7E7E7", 1)
                ))
                .into(coverImage);

        // The count followed by the param2 suffix: 8 with " items" gives "8 items".
        countText.setText(item.getCount() + suffix);

        String[] titles = getTabTitles();
        // The subclass must add its fragments here, before the pager adapter is built from this
        // list.
        setupFragments(fragments);

        // 设置ViewPager
        StudyPagerAdapter adapter = new StudyPagerAdapter(e, fragments);
        viewPager.setAdapter(adapter);
        // The off-screen limit equals the page count (3 tabs give a limit of 3), so no created
        // page is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Titles pair with pages by index, so getTabTitles should return one title per fragment.
        tabLayout.setViewPager(viewPager, titles);

        initSearch();
    }

    /** 设置 Tab 区域样式 */
    public void applyTabStyle() {
        // Not called from onCreate. It gives the page a white background, shows jianbianLayout and
        // sets the tab container's drawable, then listens for permanent sticky changes of the
        // scroller through a StudyTeachTabClearer tagged 1.
        layoutContainer.setBackgroundResource(R.color.white);
        findViewById(R.id.jianbianLayout).setVisibility(View.VISIBLE);
        tabContainer.setBackgroundResource(R.drawable.tab_container);

        scrollerLayout.setOnPermanentStickyChangeListener(
                new StudyTeachTabClearer(this, 1)
        );
    }

    /** 通知所有 BaseListFragment2 刷新 */
    public void notifyFragments() {
        // Pages that are not BaseListFragment2 are skipped and get no refresh.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseListFragment2) {
                    ((BaseListFragment2) fragment).refresh();
                }
            }
        }
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean result) {

    }

    public void initSearch() {
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
    }

    // 公共内部类
    public static class SearchTextWatcher implements TextWatcher {
        private final StudyTeachSecondTabCommonActivity activity;

        public SearchTextWatcher(StudyTeachSecondTabCommonActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an emptied search bar acts: keyword becomes null before the pages refresh.
            if (s.length() == 0) {
                activity.keyword = null;
                activity.notifyFragments();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }
}
