/*
 * Builds a scrollable column of content modules from a list the server returns, placing each
 * sub-module as a view chosen by its style number. loadData shows the skeleton and asks BookApi
 * for the list. onResponse's 1003 branch reads the reply. A result prefixed "Cache_" is drawn into
 * the skeleton's content as a placeholder, and an unprefixed one is drawn into listContainer and
 * hides the skeleton. Taps on items reach openDataItem or the listener classes. Type-20 items send
 * a 1042 request, and its reply's jump URL is resolved in onResponse into a web page, book detail
 * or live detail screen.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.LiveDetailActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.am1105.duxiuyun.bean.ActivityAndBannerBean;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.view.AutoScrollRecyclerView;
import com.am1105.duxiuyun.view.ObservableYScrollView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiCache;
import app.api.ApiClient;
import app.api.BookApi;
import app.listener.CallbackDispatcher;
import app.player.MultiActionClickListener;
import app.reader.ui.AutoScrollAdapter;
import app.util.ApiPaths;
import app.util.AnimUtils;
import app.util.AppUtils;
import app.util.GridSpacingDecoration;
import app.util.RoundedBorderTransform;
import app.util.RoundedCornersTransform;

import events.UserInfoListener;
import observer.UserInfoObserver;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import util.JsonUtils;
import callback.ResponseCallback;
import refresh.RefreshRequest;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

/**
 * Implements ResponseCallback, so every network reply arrives in onResponse keyed by request code.
 * Implements View.OnClickListener for the search bar and the empty-state panel. The user-info
 * observer and listener hooks have empty bodies.
 */
public class ChildColumnFragment extends BaseStateFragment implements ResponseCallback, View.OnClickListener, UserInfoObserver,
        UserInfoListener {

    public static final int DEFAULT_INDEX = 0;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set to the number of sub-modules in the last successful 1003 reply, the same value as
     * totalSize; onLoadMore compares the two to decide whether to load again.
     */
    public int dataSize;
    public int totalSize;
    /**
     * Reset to 1 by onRefresh and incremented by onLoadMore just before loadData runs.
     */
    public int pageIndex = 1;
    /**
     * Besides its name, this value is also the corner argument given to RoundedCornersTransform
     * for style-2 single banners, so changing it changes those corners too.
     */
    public int pageSize = 8;
    /**
     * Receives the live module views; onRefresh empties it, and addModules appends to it only for
     * an unprefixed 1003 reply.
     */
    public LinearLayout listContainer;
    public RelativeLayout noDataLayout;
    /**
     * Made visible by loadData and hidden again when a fresh reply or an error arrives; its inner
     * skeletonContent holds the modules drawn from a "Cache_" reply.
     */
    public SkeletonLayout skeletonLayout;
    public LinearLayout skeletonContent;

    /**
     * Routes a tapped item by its data type. Type 20 is not opened directly: it sends a 1042
     * request, and the page opens once the reply's jump URL is resolved in onResponse. A
     * true result from j_2.m() drops the tap.
     */
    public final void openDataItem(HomeListBean.SubModuleItem.DataItem data) {
        // When this check returns true the tap is ignored before any request or screen is started.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        if (data.getDataType() == 20) {
            int homepageBanner = data.getDataId();
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", homepageBanner);
            // The banner id goes both into the request params and onto the end of the path, e.g.
            // id 7 gives homepageBannerPrefix + "7". The reply comes back to onResponse under code
            // 1042.
            ApiClient.sendRequestAsync(params, ApiPaths.homepageBannerPrefix + homepageBanner, 1042, this);
        } else if (data.getDataType() == 40) { //直播
            // Live items are opened by the id of their detail object, not by getDataId like the
            // other types.
            openActivity(LiveDetailActivity.newIntent(activity, data.detail.getId()));
        } else if (data.getDataType() == 10 || data.getDataType() == 50) {
            // Types 10 and 50 both open the book detail screen with id, name and cover; 50 is also
            // the type that shows the PDF badge in the module views.
            openActivity(BookDetailActivity.createIntent(activity, data.getDataId(), data.getDataName(),
                    data.getDataCover()));
        } else if (data.getDataType() == 30) {
            openActivity(ResLibOpenAllActivity.createIntent(activity, data));
        } else {
            // The message is shown only while the fragment is still attached, so a late tap after
            // detaching shows nothing.
            if (isAlive()) {
                activity.r0("不支持的类型");
            }
        }
    }

    /**
     * The request carries only a boolean and this callback; its reply is read in onResponse, whose
     * 1003 branch parses a HomeListBean.
     */
    public final void loadData() {
        skeletonLayout.setVisibility(View.VISIBLE);
        BookApi.getChildColumnList(true, this);
    }

    @Override
    public void onLoadMore(RefreshRequest refreshLayout) {
        // After any successful 1003 reply dataSize equals totalSize, so this branch is taken and
        // no further page is fetched. Otherwise pageIndex is bumped and the full load runs again.
        if (dataSize >= totalSize) {
            this.refreshLayout.e();
        } else {
            pageIndex++;
            loadData();
        }
    }

    @Override
    public void onRefresh(RefreshRequest refreshLayout) {
        // Clearing first matters because addModules only appends; without it a refresh would stack
        // a second copy of every module under the first.
        listContainer.removeAllViews();
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onResponse(int reqCode, String result, Boolean isCache) {
        switch (reqCode) {
            case 1003:
                // Only a true flag is treated as usable data; a false flag falls to the error
                // branch below, which shows the empty-state panel.
                if (isCache) {
                    String json;
                    // Results without the "Cache_" prefix count as fresh and end the refresh state
                    // here. Prefixed ones drop the six prefix characters, e.g. "Cache_{...}"
                    // becomes "{...}", and leave the skeleton up.
                    if (!result.startsWith("Cache_")) {
                        refreshLayout.f();
                        skeletonLayout.setVisibility(View.GONE);
                        json = result;
                    } else {
                        json = result.substring(6);
                    }
                    HomeListBean homeListBean = JSON.parseObject(json, HomeListBean.class);
                    // A body that fails to parse, or one with no data list, shows the no-data
                    // picture and text and stops before any module is drawn.
                    if (homeListBean == null || homeListBean.getData() == null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        ((ImageView) findView(R.id.netimage)).setBackgroundResource(R.drawable.no_data_pic);
                        ((TextView) findView(R.id.nettext)).setText(getString(R.string.nodata));
                        return;
                    }
                    // Both counters get the same module count, which makes the next onLoadMore
                    // call take its no-more-data branch.
                    totalSize = homeListBean.getData().size();
                    dataSize = homeListBean.getData().size();
                    List<HomeListBean.SubModuleItem> subModules = homeListBean.getData();
                    // Already non-null because of the return above, so this block always runs once
                    // reached.
                    if (subModules != null) {
                        noDataLayout.setVisibility(View.GONE);
                        // A fresh reply clears any cached placeholder modules and renders into
                        // listContainer. A cached reply rebuilds skeletonContent instead, so the
                        // two never mix in one container.
                        if (!result.startsWith("Cache_")) {
                            skeletonContent.removeAllViews();
                            skeletonLayout.setVisibility(View.GONE);
                            addModules(homeListBean.getData(), this.listContainer);
                        } else {
                            skeletonContent.removeAllViews();
                            // On phones a cached list longer than four is cut for the placeholder,
                            // e.g. 10 modules draw only the first 4; tablets, or lists of four or
                            // fewer, draw every module.
                            if (!AppUtils.isTablet(activity) && homeListBean.getData().size() > 4) {

                                List<HomeListBean.SubModuleItem> subModuleList = homeListBean.getData().subList(0, 4);
                                addModules(subModuleList, skeletonContent);
                            } else {
                                addModules(homeListBean.getData(), skeletonContent);
                            }

                        }
                    }
                } else {
                    // Error path: the skeleton is hidden and the panel shown; the exact
                    // network-failure message picks the no-network picture, any other text picks
                    // the no-data one.
                    skeletonLayout.setVisibility(View.GONE);
                    refreshLayout.f();
                    noDataLayout.setVisibility(View.VISIBLE);
                    if ("网络不给力，请检查网络设置".equals(result)) {
                        ((ImageView) findView(R.id.netimage)).setBackgroundResource(R.drawable.no_net_pic);
                        ((TextView) findView(R.id.nettext)).setText(getString(R.string.nonet));
                    } else {
                        ((ImageView) findView(R.id.netimage)).setBackgroundResource(R.drawable.no_data_pic);
                        ((TextView) findView(R.id.nettext)).setText(getString(R.string.nodata));
                    }
                    if (isAlive()) {
                        activity.q0(R.string.get_data_error);
                    }
                }
                break;
            // Both codes share this handling; openDataItem sends 1042 for type-20 items. The
            // progress dialog is dismissed whether or not the reply is usable.
            case 1041:
            case 1042:
                dismissProgressDialog();
                if (isCache) {
                    // The jump target is read from data.jumpUrlApp. A missing body or missing data
                    // object leaves bannerBean null, which reaches the empty-jumpUrl message
                    // below.
                    JSONObject jsonData = JsonUtils.parseObject(result);
                    ActivityAndBannerBean bannerBean = null;
                    if (jsonData != null) {
                        JSONObject data =  jsonData.getJSONObject("data"); 
                        if (data != null) {
                            bannerBean = new ActivityAndBannerBean();
                            bannerBean.jumpUrl = data.getString("jumpUrlApp");
                        }
                    }
                    if (bannerBean != null && !TextUtils.isEmpty(bannerBean.jumpUrl)) {
                        bannerBean.jumpUrl = bannerBean.jumpUrl.trim();
                        if (bannerBean.jumpUrl.startsWith("sdbookApp")) {
                            bannerBean.jumpUrl = bannerBean.jumpUrl.replace("sdbookApp", "sdbookapp");
                        }
                        if (bannerBean.jumpUrl.contains("&type=")  && bannerBean.jumpUrl.startsWith("sdbookapp")) {
                            bannerBean.jumpUrl = bannerBean.jumpUrl.split("&type=")[0];
                        }
                        
                        // Any http or https address opens in the web view with an empty title.
                        if (bannerBean.jumpUrl.startsWith("http")) {
                            openActivity(WebViewActivity.u0(activity, "", bannerBean.jumpUrl));
                        } else if (bannerBean.jumpUrl.startsWith("sdbookapp://bookDetail?id=")) {
                            // Removing the prefix leaves the id text, e.g. "12" parses to book 12.
                            // Non-numeric leftovers throw NumberFormatException and show the
                            // inside-error message instead of opening a screen.
                            String bookIdPre = bannerBean.jumpUrl.replace("sdbookapp://bookDetail?id=", "");
                            try {
                                int bookId = Integer.parseInt(bookIdPre);
                                openActivity(BookDetailActivity.createIntent(activity, bookId, "", ""));
                            } catch (NumberFormatException e) {
                                if (isAlive()) {
                                    activity.r0("error:inside");
                                }
                            }
                        } else if (bannerBean.jumpUrl.startsWith("sdbookapp://liveDetail")) {
                            String liveIdPre = bannerBean.jumpUrl.replace("sdbookapp://liveDetail?id=", "");
                            try {
                                int id = Integer.parseInt(liveIdPre);
                                openActivity(LiveDetailActivity.newIntent(activity, id));
                            } catch (NumberFormatException e) {
                                if (isAlive()) {
                                    activity.r0("error:inside");
                                }
                            }
                        } else {
                            // Any other scheme is reported in a toast that includes the normalised
                            // URL.
                            AppUtils.showToast(activity, "不支持的类型：" + bannerBean.jumpUrl);
                        }
                    } else {
                        if (isAlive()) {
                            activity.r0("error:empty jumpUrl");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sizes one of the three phone slots of a style-5 row: width = (screen − 2×56dp) / 3 and
     * height = width / 0.71. At 1080 px and density 3 that is (1080 − 336) / 3 = 248 by 349. The
     * picture's click listener is tagged 2.
     */
    public final void bindBigItem(RelativeLayout itemLayout, ImageView pic, TextView text, ImageView pdfIcon,
                             final HomeListBean.SubModuleItem.DataItem dateModel) {
        text.setText(dateModel.getDataName());
        pic.setOnClickListener(new HomeDataClickListener(this, dateModel, 2));
        pdfIcon.setVisibility(dateModel.getDataType() == 50 ? View.VISIBLE : View.GONE);

        //图片、父布局的宽高
        int width = (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 56.0F) * 2) / 3;

        ViewGroup.LayoutParams imagePdfParams = pic.getLayoutParams();
        imagePdfParams.width = width;
        int height = (int) (imagePdfParams.width / 0.71f);
        imagePdfParams.height = height;
        pic.setLayoutParams(imagePdfParams);
        ViewGroup.LayoutParams areaParams = itemLayout.getLayoutParams();
        areaParams.width = width;
        itemLayout.setLayoutParams(areaParams);
        Glide.with(activity).load(dateModel.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg).transform(new CenterCrop(),
                new RoundedBorderTransform(0, "#E7E7E7", 1)).into(pic);
    }

    /**
     * Renders a grid module of covers with a title bar whose click goes to
     * MultiActionClickListener. showText is passed straight to setGone for each item's name, and
     * style 6 calls with true, style 7 with false.
     */
    public final void addMultiRowModule(HomeListBean.SubModuleItem moduleItem, boolean showText, ViewGroup container) {
        View moduleView = LayoutInflater.from(getContext()).inflate(R.layout.view_display_type_book_multi_row,
                container, false);
        container.addView(moduleView);
        //副标题
        TextView subTextView = moduleView.findViewById(R.id.subtext);
        subTextView.setVisibility(TextUtils.isEmpty(moduleItem.memo) ? View.GONE : View.VISIBLE);
        subTextView.setText(moduleItem.memo + "");

        TextView moduleName = moduleView.findViewById(R.id.moduleName);
        moduleView.findViewById(R.id.title).setOnClickListener(new MultiActionClickListener(this, moduleItem));
        RecyclerView recycleView = moduleView.findViewById(R.id.recycleView);
        List<HomeListBean.SubModuleItem.DataItem> dataList = moduleItem.getDataList();
        boolean isTablet = AppUtils.isTablet(activity);
        // At most 7 items on tablets and 6 on phones are kept. Phones use 3 columns, so 6 items
        // fill two rows; tablets use one row of 7.
        int displayNumber = isTablet ? 7 : 6;
        if (dataList != null && dataList.size() > displayNumber) {
            dataList = dataList.subList(0, displayNumber);
        }
        int itemGap = 0;
        int itemHeight = 0;
        int itemWidth = 0;
        // Tablet width = (screen − 2×32dp − 6×24dp) / 7. At 2000 px and density 2 that is (2000 −
        // 128 − 288) / 7 = 226, with height 226 / 0.71 = 318. Phones use the same three-column
        // formula as bindBigItem.
        if (isTablet) {
            itemGap = AppUtils.dpToPx(activity, 24.0F);
            itemWidth = (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 32.0F) * 2
                    - (displayNumber - 1) * itemGap) / displayNumber;
        } else {
            itemWidth = (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 56.0F) * 2) / 3;
        }

        itemHeight = (int) (itemWidth / 0.71f);
        // Effectively-final copies so the anonymous adapter below can capture them.
        boolean finalHideName = showText;
        int finalItemHeight = itemHeight;
        int finalItemWidth = itemWidth;
        BaseQuickAdapter<HomeListBean.SubModuleItem.DataItem, BaseViewHolder> adapter = new BaseQuickAdapter<HomeListBean.SubModuleItem.DataItem, BaseViewHolder>(R.layout.item_view_book_multi_row, dataList) {
            @Override
            public void convert(BaseViewHolder helper, HomeListBean.SubModuleItem.DataItem item) {
                helper.setGone(R.id.text, finalHideName);
                helper.setGone(R.id.pdfIcon, item.getDataType() == 50);
                helper.setText(R.id.text, item.getDataName());
                // Every cover gets a centre crop plus a thin border transform, over the default
                // placeholder, then the computed size is forced onto the picture.
                Glide.with(activity).load(item.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg).transform(new CenterCrop(),
                        new RoundedBorderTransform(0, "#E7E7E7", 1)).into((ImageView) helper.getView(R.id.pic));
                ViewGroup.LayoutParams params = helper.getView(R.id.pic).getLayoutParams();
                params.height = finalItemHeight;
                params.width = finalItemWidth;
                helper.getView(R.id.pic).setLayoutParams(params);
            }
        };
        // Item taps go through HomeModuleItemClickListener with tag 1; the one-scroll module uses
        // 2 and the video grid 0.
        adapter.setOnItemClickListener(new HomeModuleItemClickListener(this, moduleItem, 1));
        if (isTablet) {
            recycleView.setLayoutManager(new GridLayoutManager(activity, displayNumber));
        } else {
            recycleView.setLayoutManager(new GridLayoutManager(activity, 3));
        }
        recycleView.addItemDecoration(new GridSpacingDecoration(24.0F, 16.0F, 0.0F));
        recycleView.setAdapter(adapter);
        moduleName.setText(moduleItem.getName());
    }

    /**
     * Renders a horizontal strip with every item in the module, without the caps used by the grid
     * modules. showText selects the item layout and is passed to setGone for the name text. Only
     * tablets resize the pictures; on phones itemWidth stays 0 and the layout's own sizes are
     * kept.
     */
    public final void addOneScrollModule(HomeListBean.SubModuleItem moduleItem, boolean showText, ViewGroup container) {

        View moduleView = LayoutInflater.from(getContext()).inflate(R.layout.view_display_type_book_one_scroll, container, false);
        container.addView(moduleView);

        boolean isTablet = AppUtils.isTablet(activity);
        int itemWidth = 0;
        int itemHeight = 0;
        int itemGap = 0;
        if (isTablet) {
            itemGap = AppUtils.dpToPx(activity, 24.0F);
            int count = 7;
            // Seven across with 16dp side margins and 24dp gaps, e.g. 2000 px at density 2 gives
            // (2000 − 64 − 288) / 7 = 235 wide and 235 / 0.71 = 330 tall.
            itemWidth = (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 16.0F) * 2 - itemGap * (count - 1)) / count;
            itemHeight = (int) (itemWidth / 0.71f);
        }

        TextView moduleName = moduleView.findViewById(R.id.moduleName);
        moduleView.findViewById(R.id.title).setOnClickListener(new MultiActionClickListener(this, moduleItem));
        RecyclerView recycleView = moduleView.findViewById(R.id.recycleView);
        boolean finalShowText = showText;
        int finalItemWidth = itemWidth;
        int finalItemHeight = itemHeight;
        BaseQuickAdapter<HomeListBean.SubModuleItem.DataItem, BaseViewHolder> adapter = new BaseQuickAdapter<HomeListBean.SubModuleItem.DataItem, BaseViewHolder>(finalShowText ? R.layout.item_view_book_one_scroll_3 : R.layout.item_view_book_one_scroll, moduleItem.getDataList()) {
            @Override
            public void convert(BaseViewHolder helper, HomeListBean.SubModuleItem.DataItem item) {
                helper.setGone(R.id.text, finalShowText);
                helper.setGone(R.id.pdfIcon, item.getDataType() == 50);
                helper.setText(R.id.text, item.getDataName());
                ImageView pic = helper.getView(R.id.picRect);
                Glide.with(activity).load(item.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg).transform(new CenterCrop(),
                        new RoundedBorderTransform(0, "#E7E7E7", 1)).into(pic);
                // The picture's parent is widened to match as well, so the name text below lines
                // up with the resized cover.
                if (isTablet) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pic.getLayoutParams();
                    params.width = finalItemWidth;
                    params.height = finalItemHeight;
                    pic.setLayoutParams(params);
                    RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) helper.getView(R.id.picParent).getLayoutParams();
                    containerParams.width = finalItemWidth;
                    helper.getView(R.id.picParent).setLayoutParams(containerParams);
                }
            }
        };
        adapter.setOnItemClickListener(new HomeModuleItemClickListener(this, moduleItem, 2));
        recycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycleView.setAdapter(adapter);
        moduleName.setText(moduleItem.getName());
    }

    /**
     * Walks the sub-modules in order and inflates one view per known style from 1 to 9; unknown
     * styles add nothing. The "load over" footer is appended at the end to whichever container was
     * given, so the placeholder content gets one too. A null list throws at data.size().
     */
    public final void addModules(List<HomeListBean.SubModuleItem> data, ViewGroup container) {
        for (int i = 0; i < data.size(); i++) {
            HomeListBean.SubModuleItem moduleItem = data.get(i);
            switch (moduleItem.getStyle()) {
                case 1: {
                    View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.view_display_type_banner_16_9, container, false);
                    container.addView(bannerView);
                    Banner banner = bannerView.findViewById(R.id.banner);
                    // 按宽度比例计算banner的高度
                    float bannerHeight = (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 16.0F) * 2) * 0.41f;
                    RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                    bannerParams.height = (int) bannerHeight;
                    banner.setLayoutParams(bannerParams);

                    CircleIndicator indicator = bannerView.findViewById(R.id.indicator);
                    // Registering the fragment as lifecycle owner lets the banner follow this
                    // fragment's lifecycle instead of running unattended.
                    banner.addBannerLifecycleObserver(this);
                    HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(this, moduleItem.getDataList());
                    banner.setAdapter(bannerAdapter);
                    banner.setIndicator(indicator, false);
                    // The pages rotate every 5000 ms. The indicator dots are 5dp when selected and
                    // 4dp otherwise, in white and half-transparent white.
                    banner.setLoopTime(5000);
                    banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
                    banner.setIndicatorNormalWidth(BannerUtils.dp2px(4));
                    banner.setIndicatorSelectedColor(0xffffffff);
                    banner.setIndicatorNormalColor(0x80ffffff);
                    banner.setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(5), 0, BannerConfig.INDICATOR_MARGIN, 0));
                    banner.setOnBannerListener(new CompositeClickListener(this));
                    break;
                }
                case 2:
                    // Only the first item is shown as a single picture; an empty or null list
                    // skips the module entirely, without leaving an empty frame.
                    if (moduleItem.getDataList() != null && moduleItem.getDataList().size() != 0) {
                        View bannerOneView = LayoutInflater.from(getContext()).inflate(R.layout.view_display_type_banner_one, container, false);
                        container.addView(bannerOneView);
                        ImageView bannerPic = bannerOneView.findViewById(R.id.banner);
                        HomeListBean.SubModuleItem.DataItem dataItem = moduleItem.getDataList().get(0);
                        // The corner value passed here is pageSize, so this banner's rounding is
                        // tied to that field.
                        Glide.with(activity).load(dataItem.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg).transform(new CenterCrop()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(pageSize))).into(bannerPic);
                        bannerPic.setOnClickListener(new HomeDataClickListener(this, dataItem, 1));
                    }
                    break;
                case 3:
                    // Styles 3 and 4 share one builder and differ only in showText: false for 3,
                    // true for 4.
                    addOneScrollModule(moduleItem, false, container);
                    break;
                case 4:
                    addOneScrollModule(moduleItem, true, container);
                    break;
                case 5: {
                    // Style 5 is a fixed row of slots whose title, subtitle and title click are
                    // wired like the other modules, followed by per-slot binding.
                    View moduleView5 = LayoutInflater.from(getContext()).inflate(R.layout.view_display_type_book_one_row, container, false);
                    container.addView(moduleView5);
                    // 标题
                    TextView moduleName5 = moduleView5.findViewById(R.id.moduleName);
                    moduleName5.setText(moduleItem.getName());
                    //副标题
                    TextView subTextView5 = moduleView5.findViewById(R.id.subtext);
                    subTextView5.setVisibility(TextUtils.isEmpty(moduleItem.memo) ? View.GONE : View.VISIBLE);
                    subTextView5.setText(moduleItem.memo + "");
                    // 通用处理点击事件
                    moduleView5.findViewById(R.id.title).setOnClickListener(new MultiActionClickListener(this, moduleItem));
                    List<HomeListBean.SubModuleItem.DataItem> dataList = moduleItem.getDataList();
                    View padLayout = moduleView5.findViewById(R.id.padLayout);

                    ImageView bigPic1 = moduleView5.findViewById(R.id.pic);
                    ImageView bigPic2 = moduleView5.findViewById(R.id.pic1);
                    ImageView bigPic3 = moduleView5.findViewById(R.id.pic2);
                    TextView text1TextView = moduleView5.findViewById(R.id.text);
                    TextView text2TextView = moduleView5.findViewById(R.id.text1);
                    TextView text3TextView = moduleView5.findViewById(R.id.text2);

                    // When the inflated layout has no padLayout view, the three-slot branch is
                    // used; otherwise the seven-slot branch below binds up to seven slots.
                    if (padLayout == null) {
                        //手机
                        if (dataList == null || dataList.size() == 0) {
                            moduleView5.findViewById(R.id.layout2).setVisibility(View.INVISIBLE);
                            moduleView5.findViewById(R.id.layout3).setVisibility(View.INVISIBLE);
                            moduleView5.findViewById(R.id.layout1).setVisibility(View.INVISIBLE);
                        } else {
                            if (dataList.size() == 1) {
                                moduleView5.findViewById(R.id.layout2).setVisibility(View.INVISIBLE);
                                moduleView5.findViewById(R.id.layout3).setVisibility(View.INVISIBLE);
                            } else if (dataList.size() == 2) {
                                moduleView5.findViewById(R.id.layout3).setVisibility(View.INVISIBLE);
                            }
                        }

                        // Only indices 0 to 2 are bound; items past the third are ignored in this
                        // branch.
                        for (int j = 0; dataList != null && j < dataList.size(); j++) {
                            if (j == 0) {
                                bindBigItem(moduleView5.findViewById(R.id.layout1), bigPic1, text1TextView,
                                        moduleView5.findViewById(R.id.pdfIcon), dataList.get(j));
                            } else if (j == 1) {
                                bindBigItem(moduleView5.findViewById(R.id.layout2), bigPic2, text2TextView,
                                        moduleView5.findViewById(R.id.pdfIcon1), dataList.get(j));
                            } else if (j == 2) {
                                bindBigItem(moduleView5.findViewById(R.id.layout3), bigPic3, text3TextView,
                                        moduleView5.findViewById(R.id.pdfIcon2), dataList.get(j));
                            }
                        }
                    } else {
                        ImageView bigPic4 = moduleView5.findViewById(R.id.pic3);
                        ImageView bigPic5 = moduleView5.findViewById(R.id.pic4);
                        ImageView bigPic6 = moduleView5.findViewById(R.id.pic5);
                        ImageView bigPic7 = moduleView5.findViewById(R.id.pic6);
                        TextView text4TextView = moduleView5.findViewById(R.id.text3);
                        TextView text5TextView = moduleView5.findViewById(R.id.text4);
                        TextView text6TextView = moduleView5.findViewById(R.id.text5);
                        TextView text7TextView = moduleView5.findViewById(R.id.text6);

                        // These four lists are parallel: index j across them is the same slot's
                        // frame, cover, PDF badge and name.
                        List<View> layoutContainer = new ArrayList<>();
                        layoutContainer.add(moduleView5.findViewById(R.id.layout1));
                        layoutContainer.add(moduleView5.findViewById(R.id.layout2));
                        layoutContainer.add(moduleView5.findViewById(R.id.layout3));
                        layoutContainer.add(moduleView5.findViewById(R.id.layout4));
                        layoutContainer.add(moduleView5.findViewById(R.id.layout5));
                        layoutContainer.add(moduleView5.findViewById(R.id.layout6));
                        layoutContainer.add(moduleView5.findViewById(R.id.layout7));

                        List<ImageView> bigPicContainer = new ArrayList<>();
                        bigPicContainer.add(bigPic1);
                        bigPicContainer.add(bigPic2);
                        bigPicContainer.add(bigPic3);
                        bigPicContainer.add(bigPic4);
                        bigPicContainer.add(bigPic5);
                        bigPicContainer.add(bigPic6);
                        bigPicContainer.add(bigPic7);

                        List<ImageView> pdfContainer = new ArrayList<>();
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon));
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon1));
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon2));
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon3));
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon4));
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon5));
                        pdfContainer.add((ImageView) moduleView5.findViewById(R.id.pdfIcon6));

                        List<TextView> textViewContainer = new ArrayList<>();
                        textViewContainer.add(text1TextView);
                        textViewContainer.add(text2TextView);
                        textViewContainer.add(text3TextView);
                        textViewContainer.add(text4TextView);
                        textViewContainer.add(text5TextView);
                        textViewContainer.add(text6TextView);
                        textViewContainer.add(text7TextView);

                        if (dataList != null && dataList.size() != 0) {
                            for (int j = 0; j < layoutContainer.size(); j++) {
                                // Slot j is shown when an item exists for it, e.g. 4 items show
                                // slots 0 to 3 and hide 4 to 6 while keeping their space.
                                if (j <= dataList.size() - 1) {
                                    layoutContainer.get(j).setVisibility(View.VISIBLE);
                                } else {
                                    layoutContainer.get(j).setVisibility(View.INVISIBLE);
                                }
                            }

                            // Capping at 7 keeps z inside the seven-entry slot lists; an eighth
                            // item would otherwise throw IndexOutOfBoundsException.
                            if (dataList.size() > 7) {
                                dataList = dataList.subList(0, 7);
                            }
                            for (int z = 0; z < dataList.size(); z++) {
                                HomeListBean.SubModuleItem.DataItem mode = dataList.get(z);
                                TextView text = textViewContainer.get(z);
                                ImageView bookPic = bigPicContainer.get(z);
                                text.setText(mode.getDataName());
                                pdfContainer.get(z).setVisibility(mode.getDataType() == 50 ? View.VISIBLE : View.GONE);
                                // Tablet slot taps are tagged 0, while phone slots bound through
                                // bindBigItem are tagged 2.
                                bookPic.setOnClickListener(new HomeDataClickListener(this, mode, 0));
                                Glide.with(activity).load(mode.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg).transform(new CenterCrop(),
                                        new RoundedBorderTransform(0, "#E7E7E7", 1)).into(bookPic);
                            }
                        }
                    }


                    break;
                }
                case 6:
                    // Style 6 shows item names through showText = true; style 7 is the same grid
                    // with false.
                    addMultiRowModule(moduleItem, true, container);
                    break;
                case 7:
                    addMultiRowModule(moduleItem, false, container);
                    break;
                case 8: {
                    // Style 8 reuses the multi-row layout but fills it with video cards through
                    // LiveModuleAdapter.
                    View autoScrollView2 = LayoutInflater.from(getContext()).inflate(R.layout.view_display_type_book_multi_row, container, false);
                    container.addView(autoScrollView2);
                    //副标题
                    TextView autoScrollSubTitle2 = autoScrollView2.findViewById(R.id.subtext);
                    autoScrollSubTitle2.setVisibility(TextUtils.isEmpty(moduleItem.memo) ? View.GONE : View.VISIBLE);
                    autoScrollSubTitle2.setText(moduleItem.memo + "");

                    TextView moduleName3 = autoScrollView2.findViewById(R.id.moduleName);
                    autoScrollView2.findViewById(R.id.title).setOnClickListener(new MultiActionClickListener(this, moduleItem));
                    RecyclerView recycleView3 = autoScrollView2.findViewById(R.id.recycleView);
                    List<HomeListBean.SubModuleItem.DataItem> dataList = moduleItem.getDataList();

                    boolean isLandscapes = AppUtils.isTablet(activity);
                    // At most 5 items on tablets and 4 on phones; with 2 phone columns that is two
                    // rows of two.
                    int displayNumber1 = isLandscapes ? 5 : 4;
                    if (dataList != null && dataList.size() > displayNumber1) {
                        dataList = dataList.subList(0, displayNumber1);
                    }

                    int itemWidth1 = 0;
                    int itemHeight1 = 0;
                    // Tablet width = (screen − 2×32dp − 4×16dp) / 5. Phone width = (screen −
                    // 2×44dp) / 2, e.g. (1080 − 264) / 2 = 408 px at density 3. Height is 0.69 of
                    // width, here 281 px.
                    if (isLandscapes) {
                        int margin = 32;
                        int itemGap = 16;
                        itemWidth1 = AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, margin) * 2;
                        itemWidth1 = (itemWidth1 - (displayNumber1 - 1) * AppUtils.dpToPx(activity, itemGap)) / displayNumber1;
                    } else {
                        int margin = 44;
                        itemWidth1 = (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, margin) * 2) / 2;
                    }
                    itemHeight1 = (int) (itemWidth1 * 0.69f);
                    int finalItemWidth1 = itemWidth1;
                    int finalItemHeight1 = itemHeight1;
                    LiveModuleAdapter moduleAdapter = new LiveModuleAdapter(this, R.layout.item_view_book_multi_row_video, dataList, finalItemHeight1, finalItemWidth1);
                    moduleAdapter.setOnItemClickListener(new HomeModuleItemClickListener(this, moduleItem, 0));
                    // The grid spacing added here matches the column count chosen, 16dp for five
                    // tablet columns and 24dp/16dp for two phone columns.
                    if (isLandscapes) {
                        recycleView3.setLayoutManager(new GridLayoutManager(activity, displayNumber1));
                        recycleView3.addItemDecoration(new GridSpacingDecoration(16.0F, 0.0F, 0.0F));
                    } else {
                        recycleView3.setLayoutManager(new GridLayoutManager(activity, 2));
                        recycleView3.addItemDecoration(new GridSpacingDecoration(24.0F, 16.0F, 0.0F));
                    }
                    recycleView3.setAdapter(moduleAdapter);
                    moduleName3.setText(moduleItem.getName());
                    break;
                }
                // Style 9 drives two auto-scrolling lists: tablets use only the first, and phones
                // may split the items across both.
                case 9: {
                    //可左右自动滑动的设计（大屏展示一行，小屏展示两行）
                    View autoScrollView = LayoutInflater.from(getContext()).inflate(R.layout.view_auto_scroll, container, false);
                    container.addView(autoScrollView);
                    //副标题
                    TextView autoScrollSubTitle = autoScrollView.findViewById(R.id.subtext);
                    autoScrollSubTitle.setVisibility(TextUtils.isEmpty(moduleItem.memo) ? View.GONE : View.VISIBLE);
                    autoScrollSubTitle.setText(moduleItem.memo + "");

                    TextView moduleNameTv = autoScrollView.findViewById(R.id.moduleName);
                    moduleNameTv.setText(moduleItem.getName());
                    autoScrollView.findViewById(R.id.title).setOnClickListener(new MultiActionClickListener(this, moduleItem));

                    AutoScrollRecyclerView recycleView = autoScrollView.findViewById(R.id.recycleView);
                    AutoScrollRecyclerView recycleViewTwo = autoScrollView.findViewById(R.id.recycleView1);

                    List<HomeListBean.SubModuleItem.DataItem> dataItemList = moduleItem.getDataList();

                    if (AppUtils.isTablet(activity)) {
                        // On tablets the full list goes to the first row with interval 0, and the
                        // second row is hidden.
                        recycleView.setInterval(0);
                        recycleViewTwo.setVisibility(View.GONE);
                        setupAutoScroll(recycleView, dataItemList);
                    } else {
                        List<HomeListBean.SubModuleItem.DataItem> dataList1 = new ArrayList<>();
                        List<HomeListBean.SubModuleItem.DataItem> dataList2 = new ArrayList<>();
                        // Phone lists longer than 5 are split at size/2, e.g. 9 items give rows of
                        // 4 and 5. With 5 or fewer, everything stays in the first row and the
                        // empty second list is hidden by setupAutoScroll.
                        if (dataItemList != null && dataItemList.size() > 5) {
                            dataList1 = dataItemList.subList(0, dataItemList.size() / 2);
                            dataList2 = dataItemList.subList(dataItemList.size() / 2, dataItemList.size());
                            dataItemList = dataList1;
                        }

                        // The two rows get different intervals, 0 and 3000, so they do not scroll
                        // with the same setting.
                        recycleView.setInterval(0);
                        recycleViewTwo.setInterval(3000);

                        setupAutoScroll(recycleView, dataItemList);
                        setupAutoScroll(recycleViewTwo, dataList2);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // A centred grey "load over" label with 30dp above and 21dp below closes the container.
        TextView loadOverTV = new TextView(activity);
        loadOverTV.setText(R.string.loadover);
        loadOverTV.setTextColor(0xffc0c5cd);
        loadOverTV.setTextSize(13f);
        LinearLayout.LayoutParams loadParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loadParams.gravity = Gravity.CENTER_HORIZONTAL;
        loadParams.topMargin = AppUtils.dpToPx(activity, 30);
        loadParams.bottomMargin = AppUtils.dpToPx(activity, 21);
        loadOverTV.setLayoutParams(loadParams);
        container.addView(loadOverTV);
    }

    /**
     * Hides the list when it has no items, so empty halves of a style-9 module take no space.
     * Otherwise each item is sized like a grid cell: seven across on tablets, three across on
     * phones. The dispatcher is given the same list it routes taps from.
     */
    public final void setupAutoScroll(AutoScrollRecyclerView recycleView, List<HomeListBean.SubModuleItem.DataItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            recycleView.setVisibility(View.GONE);
            return;
        }
        int itemWidth = AppUtils.isTablet(activity) ? (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 32) * 2
                - AppUtils.dpToPx(activity, 24) * 6) / 7 : (AnimUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity,
                56) * 2) / 3;
        AutoScrollAdapter autoScrollAdapter = new AutoScrollAdapter(dataList, itemWidth,
                activity, new CallbackDispatcher(this, dataList));
        recycleView.setAdapter(autoScrollAdapter);
        recycleView.startScroll();
    }


    @Override
    public void onClick(View v) {
        // The same early-return check as openDataItem, so a tap dropped there is dropped here too.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        switch (v.getId()) {
            case R.id.search_bar:
                // The cast assumes the host is MainActivity; hosting this fragment in any other
                // activity throws ClassCastException when the search bar is tapped.
                BaseActivity mainActivity = (MainActivity) this.getActivity();
                BaseActivity realActivity = mainActivity.b;
                mainActivity.t0(new Intent(realActivity, SearchActivity.class), -1, true);
                break;
            // Tapping the empty-state panel makes the same refreshLayout call that onCreateView
            // uses when nothing is cached.
            case R.id.nodataLayout:
                refreshLayout.d();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The content view must be set before any findView call below, since every lookup searches
        // it.
        setContentView(R.layout.fragment_child_column);
        skeletonLayout = (SkeletonLayout) findView(R.id.skeletonLayout);
        skeletonLayout.b();
        skeletonContent = (LinearLayout) findView(R.id.skeletonLayoutContent);

        // findClickableView also makes this fragment the panel's click listener, which routes its
        // taps to onClick; the panel starts hidden.
        noDataLayout = (RelativeLayout) findClickableView(R.id.nodataLayout, this);
        noDataLayout.setVisibility(View.GONE);
        listContainer = (LinearLayout) findView(R.id.container);

        ObservableYScrollView scrollView = (ObservableYScrollView) findView(R.id.scrollView);

        findClickableView(R.id.search_bar, this);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        RoundedCorners roundedCornersTransform4 = new RoundedCorners(AppUtils.dpToPx(activity, 6));
        RequestOptions options4 = RequestOptions.bitmapTransform(roundedCornersTransform4);

        // A stored "childColumnList" entry means the list can be requested right away with the
        // skeleton showing. Without one the refresh layout call is used instead.
        String content = ApiCache.getInstance().preferences.getString("childColumnList", null);
        if (content != null) {
            loadData();
        } else {
            refreshLayout.d();
        }

        // The fragment is handed to the refresh layout after the first load has been started, and
        // the view is returned.
        refreshLayout.R_2 = this;
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
    }
}
