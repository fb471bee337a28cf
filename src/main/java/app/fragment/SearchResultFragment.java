/*
 * Shows one kind of search result, chosen by searchType: textbooks for 1, live classes for 2, and
 * partner schools for anything else. The type arrives as a name under "param1" and is decoded in
 * onCreate. Every later override (adapter, item layout, click listener, request code, loadData and
 * appendData) branches on that same value, so all of them stay consistent for one fragment.
 * loadData sends the current page with the keyword, and appendData parses the matching bean, adds
 * its rows and updates the counts the paging logic compares. It also writes the total into the
 * host SearchActivity's tab title for that type.
 */
package app.fragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.am1105.duxiuyun.bean.SchoolListBean;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.BookApi;
import callback.ResponseCallback;
import app.type.BijiTypeUtils;
import app.util.ApiPaths;
import app.util.RoundedBorderTransform;

import zuo.biao.library.base.BaseActivity;

public class SearchResultFragment extends BaseListFragment {
    public static final int TYPE_DEFAULT = 0;

    /**
     * This is set only in onCreate; with no arguments it stays 0, and every branch then takes the
     * school path.
     */
    public int searchType;// 1是教材，2是直播，其他是合作院校

    /**
     * Colors only the first occurrence of the keyword. For text "Math ISBN" and keyword "ISBN",
     * indexOf gives 5 and the span covers 5 to 9. If the keyword is absent, indexOf gives -1 and
     * setSpan throws; a null text or keyword also throws. The catch then returns null, and every
     * caller sets the plain text instead.
     */
    public static SpannableString highlight(SearchResultFragment fragment, String text) {
        try {
            SpannableString spannableString = new SpannableString(text);
            int start = text.indexOf(fragment.getKeyword());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#49BA6C")), start, start + fragment.getKeyword().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * The type is stored by name under "param1" and turned back into an int in onCreate.
     * BijiTypeUtils.name and valueOf must round-trip.
     */
    public static SearchResultFragment newInstance(int type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("param1", BijiTypeUtils.name(type));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appendData(String json) {
        if (searchType == 1) {
            JiaoCaiList jiaoCaiList = JSON.parseObject(json, JiaoCaiList.class);
            if (jiaoCaiList.getData() != null) {
                totalCount = jiaoCaiList.getData().getTotal();
            }
            if (jiaoCaiList.getData() != null && jiaoCaiList.getData().getRows() != null) {
                List<JiaoCaiList.Data.JiaoCai> jiaoCaiList2 = jiaoCaiList.getData().getRows();
                adapter.addData(jiaoCaiList2);
                // The size is measured after adding, so it counts every page. For example, it is
                // 10 after page 1 and 20 after page 2 with pageSize 10.
                loadedCount = adapter.getData().size();
                ((SearchActivity) getActivity()).setTabTitle(0, "教材 (" + totalCount + ")");
            }
        } else if (searchType == 2) {
            TeacherLiveListBean liveListBean = JSON.parseObject(json, TeacherLiveListBean.class);
            if (liveListBean.getData() != null) {
                totalCount = liveListBean.getData().getTotal();
            }
            if (liveListBean.getData() != null && liveListBean.getData().getRows() != null) {
                List<TeacherLiveListBean.Data.TeacherLiveItem> rows = liveListBean.getData().getRows();
                adapter.addData(rows);
                loadedCount = adapter.getData().size();
                ((SearchActivity) getActivity()).setTabTitle(1, "直播 (" + totalCount + ")");
            }
        } else {
            SchoolListBean schoolListBean = JSON.parseObject(json, SchoolListBean.class);
            if (schoolListBean.getData() != null) {
                totalCount = schoolListBean.getData().getTotal();
            }
            if (schoolListBean.getData() != null && schoolListBean.getData().getRows() != null) {
                List<SchoolListBean.Data.SchoolItem> rows = schoolListBean.getData().getRows();
                adapter.addData(rows);
                loadedCount = adapter.getData().size();
                ((SearchActivity) getActivity()).setTabTitle(2, "合作院校 (" + totalCount + ")");
            }
        }

    }

    @Override
    public BaseQuickAdapter.OnItemClickListener getItemClickListener() {
        if (searchType == 1) {
            return new ItemClickListener(this, 0);
        } else if (searchType == 2) {
            return new ItemClickListener(this, 1);
        } else {
            return new ItemClickListener(this, 2);
        }
    }

    @Override
    public int getRequestType() {
        if (searchType == 1) {
            return 1050;
        } else if (searchType == 2) {
            return 1125;
        } else {
            return 1124;
        }
    }

    @Override
    public int getItemLayout() {
        // The layout must provide the view ids that the matching adapter's convert method sets.
        if (searchType == 1) {
            return R.layout.itemview_search_result;
        } else if (searchType == 2) {
            return R.layout.item_view_search_live;
        } else {
            return R.layout.item_view_school_search;
        }
    }

    @Override
    public void loadData() {
        if (searchType == 1) {
            BookApi.searchBooks(getKeyword(), null, -1, pageSize, pageIndex, createLoadMoreListener());
        } else if (searchType == 2) {
            String keyword = getKeyword();
            int size = pageSize;
            int index = pageIndex;
            ResponseCallback callback = createLoadMoreListener();
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageSize", size);
            // "offset" is sent the page number pageIndex, not a count of rows.
            params.put("offset", index);
            // A blank keyword leaves out searchKeyword entirely instead of sending an empty
            // filter.
            if (!TextUtils.isEmpty(keyword)) {
                params.put("searchKeyword", keyword);
            }
            ApiClient.sendRequest(params, ApiPaths.homepageLiveList, 1125, callback);

        } else {
            String keyword = getKeyword();
            int size = pageSize;
            int index = pageIndex;
            ResponseCallback callback = createLoadMoreListener();
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageSize", size);
            params.put("offset", index);
            if (!TextUtils.isEmpty(keyword)) {
                params.put("searchKeyword", keyword);
            }
            ApiClient.sendRequest(params, ApiPaths.homepageSchoolPageList, 1124, callback);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter baseQuickAdapter;
        if (searchType == 1) {
            baseQuickAdapter = new BaseQuickAdapter<JiaoCaiList.Data.JiaoCai, BaseViewHolder>(getItemLayout(), null) {
                @Override
                public void convert(BaseViewHolder helper, JiaoCaiList.Data.JiaoCai item) {

                    // 高亮显示关键字
                    SpannableString s_name = highlight(SearchResultFragment.this, item.getName());
                    // A null result means the keyword was not found, or the text or keyword was
                    // null, so the name is shown without color.
                    if (s_name != null) {
                        helper.setText(R.id.name, s_name);
                    } else {
                        helper.setText(R.id.name, item.getName());
                    }

                    // 作者显示
                    String subtext = "";
                    // Each author adds "type:name " to the line. With no author list the line
                    // stays empty, and highlight can still return null for it.
                    if (item.getAuthorList() != null) {
                        for (JiaoCaiList.Data.JiaoCai.Author author :
                                item.getAuthorList()) {
                            subtext += author.getTypeName();
                            subtext += ":";
                            subtext += author.getName();
                            subtext += " ";
                        }
                    }
                    SpannableString s_subtext = highlight(SearchResultFragment.this, subtext);
                    if (s_subtext != null) {
                        helper.setText(R.id.subtext, s_subtext);
                    } else {
                        helper.setText(R.id.subtext, subtext);
                    }

                    // ISBN 显示
                    subtext = "ISBN：";
                    subtext += item.isbn;
                    s_subtext = highlight(SearchResultFragment.this, subtext);
                    if (s_subtext != null) {
                        helper.setText(R.id.subtext1, s_subtext);
                    } else {
                        helper.setText(R.id.subtext1, subtext);
                    }

                    // Glide loads the cover and shows a placeholder meanwhile. The two
                    // transformations run in array order: the image is center-cropped first, then
                    // the border transform is applied to the cropped result.
                    BaseRequestOptions request = Glide.with(activity).load(item.getCover()).placeholder(R.drawable.default_bigpic_res_bg);
                    Transformation[] transformations = new Transformation[2];
                    transformations[0] = new CenterCrop();
                    float radius = RoundedBorderTransform.radius;
                    BaseActivity context = activity;
                    transformations[1] = new RoundedBorderTransform(0, "#E7E7E7", 1);

                    ((RequestBuilder) request.transform(transformations)).into((ImageView) helper.getView(R.id.pic));

                }
            };
        } else if (searchType == 2) {
            baseQuickAdapter = new BaseQuickAdapter<TeacherLiveListBean.Data.TeacherLiveItem, BaseViewHolder>(getItemLayout(), null) {
                @Override
                public void convert(BaseViewHolder helper, TeacherLiveListBean.Data.TeacherLiveItem item) {
                    // 高亮显示关键字
                    SpannableString s_name = highlight(SearchResultFragment.this, item.getTitle());
                    if (s_name != null) {
                        helper.setText(R.id.name, s_name);
                    } else {
                        helper.setText(R.id.name, item.getTitle());
                    }

                    // This uses the same cover pipeline as the textbook rows, but with the live
                    // placeholder image.
                    BaseRequestOptions request = Glide.with(activity).load(item.getCover()).placeholder(R.drawable.default_live_bg);
                    Transformation[] transformations = new Transformation[2];
                    transformations[0] = new CenterCrop();
                    float radius = RoundedBorderTransform.radius;
                    BaseActivity context = activity;
                    transformations[1] = new RoundedBorderTransform(0, "#E7E7E7", 1);

                    ((RequestBuilder) request.transform(transformations)).into((ImageView) helper.getView(R.id.pic));

                }
            };
        } else {
            baseQuickAdapter = new BaseQuickAdapter<SchoolListBean.Data.SchoolItem, BaseViewHolder>(getItemLayout(), null) {
                @Override
                public void convert(BaseViewHolder helper, SchoolListBean.Data.SchoolItem item) {
                    // 高亮显示关键字
                    SpannableString s_name = highlight(SearchResultFragment.this, item.getName());
                    if (s_name != null) {
                        helper.setText(cn.jzvd.R.id.text, s_name);
                    } else {
                        helper.setText(cn.jzvd.R.id.text, item.getName());
                    }

                    // School icons get only a placeholder, with no crop or border transform.
                    Glide.with(activity).load(item.getIconUrl()).placeholder(R.drawable.default_head_img).into((ImageView) helper.getView(R.id.pic));

                    // Concatenating with "" passes a String; an int argument would select
                    // BaseViewHolder's overload that takes a string resource id.
                    helper.setText(R.id.countValue,item.getBookCount()+"");
                }
            };
        }
        return baseQuickAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, searchType stays 0, which selects the school branch.
        if (getArguments() != null) {
            searchType = BijiTypeUtils.valueOf(getArguments().getString("param1"));
        }
    }


}
