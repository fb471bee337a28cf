/*
 * Shows a paged, searchable list of class discussion posts for one study item, in teacher or
 * student mode. newInstance packs the tab, item and mode into arguments, and onCreate reads them
 * back. requestData picks an endpoint by tab and mode and sends the keyword, book id and paging
 * values. appendData parses each JSON page into the adapter and updates the total and loaded
 * counts. The adapter's convert draws each post, colors the search keyword through
 * highlightKeyword, shows a chapter header only where the chapter changes, and previews up to two
 * replies.
 */
package app.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BanjiTaolunListBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.type.BijiTypeUtils;

import app.api.ApiClient;
import app.reader.ui.NoOpClickListener;
import app.listener.HashMapUtils;
import app.util.ApiPaths;
import app.util.AppUtils;

import callback.ResponseCallback;

public class BanjiTaolunFragment extends BaseListFragment2 {

    /**
     * requestData has branches only for 1, 2 and 3, so a tabType of 0 sends no request.
     */
    public static final int DEFAULT_TAB_TYPE = 0;

    public int tabType;
    public int studyId;
    /**
     * Set from the arguments in onCreate, where studyId is copied from its id, so arguments must
     * carry a non-null item.
     */
    public StudyTeachCommonBean.StudyTeachCommonItem item;
    public boolean teacherMode;

    /**
     * Colors the first occurrence of the fragment's search keyword in str. If the keyword is
     * absent, indexOf gives -1 and setSpan throws. That and any other failure, such as a null str
     * or keyword, is caught and null is returned, which convert treats as a cue to show the plain
     * text.
     */
    public static SpannableString highlightKeyword(BanjiTaolunFragment banjiTaolunFragment, String str) {
        Objects.requireNonNull(banjiTaolunFragment);
        SpannableString spannableString;
        try {
            spannableString = new SpannableString(str);
            int indexOf = str.indexOf(banjiTaolunFragment.getSearchKeyword());
            // The span runs from the match start to start plus keyword length, so keyword "ab"
            // found at index 3 colors characters 3 and 4.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#49BA6C")), indexOf, banjiTaolunFragment.getSearchKeyword().length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.getMessage();
            spannableString = null;
        }
        return spannableString;
    }

    public BanjiTaolunFragment() {

    }

    /**
     * Arguments use fixed keys: param1 holds the tab as a name, param2 the teacher flag and param3
     * the item, and onCreate reads the same keys back.
     */
    public static BanjiTaolunFragment newInstance(int tabType, StudyTeachCommonBean.StudyTeachCommonItem item, boolean teacher) {
        BanjiTaolunFragment fragment = new BanjiTaolunFragment();
        Bundle args = new Bundle();
        args.putString("param1", BijiTypeUtils.name(tabType));
        args.putSerializable("param3", item);
        args.putBoolean("param2", teacher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tab travels as a name and is turned back into an int here, mirroring
            // BijiTypeUtils.name in newInstance.
            tabType = BijiTypeUtils.valueOf(getArguments().getString("param1"));
            item = (StudyTeachCommonBean.StudyTeachCommonItem) getArguments().getSerializable("param3");
            teacherMode = getArguments().getBoolean("param2");
            studyId = item.getId();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_taolun;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<BanjiTaolunListBean.Data.TaoLunItem, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<BanjiTaolunListBean.Data.TaoLunItem, BaseViewHolder>(R.layout.item_view_taolun) {
            @Override
            protected void convert(BaseViewHolder helper, BanjiTaolunListBean.Data.TaoLunItem item) {
                // Registers the two child buttons so taps on them reach the child-click listener
                // set after the adapter is built.
                helper.addOnClickListener(R.id.openBtn, R.id.morebtn);
                final SpannableString spannableString = highlightKeyword(BanjiTaolunFragment.this, item.getChapterName());
                if (spannableString != null) {
                    helper.setText(R.id.chapterName, spannableString);
                } else {
                    helper.setText(R.id.chapterName, item.getChapterName());
                }
                // Row 0 always shows its chapter header. Later rows show it only when the previous
                // row's chapter differs or is null, so rows with chapters A, A, B get headers at
                // positions 0 and 2.
                boolean showChapter = true;
                if (helper.getAdapterPosition() > 0) {
                    BanjiTaolunListBean.Data.TaoLunItem tempItem = getData().get(helper.getAdapterPosition() - 1);
                    if (tempItem.getChapterName() == null || !tempItem.getChapterName().equals(item.getChapterName())) {
                        showChapter = true;
                    } else {
                        showChapter = false;
                    }
                }
                // setGone shows the view when the flag is true and hides it when false.
                helper.setGone(R.id.chapterLayout, showChapter);
                final SpannableString spannableString3 = highlightKeyword(BanjiTaolunFragment.this, item.getContent());
                if (spannableString3 != null) {
                    helper.setText(R.id.bookContent, spannableString3);
                } else {
                    helper.setText(R.id.bookContent, item.getContent());
                }
                helper.setText(R.id.userName, item.getCreateUserName());
                helper.setText(cn.jzvd.R.id.time, AppUtils.formatRelativeTime(activity, item.getCreateDatetime()));
                ((RequestBuilder) Glide.with(activity).load(item.createUserPhoto).placeholder(R.drawable.default_head_img)).into((ImageView) helper.getView(R.id.headImg));
                BanjiTaolunListBean.Data.TaoLunItem.MsgPageList msgPageList = item.getMsgPageList();
                // The reply block appears only when the post carries at least one reply row; a
                // null page, null rows or an empty list all hide it.
                boolean showReplyLayout = (msgPageList != null && msgPageList.getRows() != null && msgPageList.getRows().size() > 0) ? true : false;
                helper.setGone(R.id.replyLayout, showReplyLayout);
                if (showReplyLayout) {
                    // The button shows the server's total reply count, which can exceed the two
                    // rows previewed below.
                    helper.setText(R.id.openBtn, String.format("查看所有回复（%s条）", msgPageList.getTotal() + ""));
                    helper.setGone(R.id.replyContent1, msgPageList.getRows().size() > 0);
                    helper.setGone(R.id.replyContent2, msgPageList.getRows().size() > 1);
                    // Row 0 always exists here because showReplyLayout requires a non-empty list.
                    // The user name is wrapped in a grey font tag and parsed as HTML together with
                    // the reply content.
                    helper.setText(R.id.replyContent1, Html.fromHtml("<font color=\"#94959A\">" + msgPageList.getRows().get(0).getCreateUserName() + "：</font>" + msgPageList.getRows().get(0).getContent()));
                    // The second preview is filled only when there are at least two rows; with one
                    // row its view was already hidden above.
                    if (msgPageList.getRows().size() > 1) {
                        helper.setText(R.id.replyContent2, Html.fromHtml("<font color=\"#94959A\">" + msgPageList.getRows().get(1).getCreateUserName() + "：</font>" + msgPageList.getRows().get(1).getContent()));
                    }
                }
            }
        };
        baseQuickAdapter.setOnItemChildClickListener(new com.airbnb.lottie.d_2(this));
        return baseQuickAdapter;
    }

    @Override
    public int getRequestCode() {
        if (teacherMode) {
            // Codes depend on tab and mode: ordinal 0 gives 906 for a teacher and 907 for a
            // student, and ordinal 1 gives 1812 and 1814.
            return (BijiTypeUtils.ordinal(tabType) + 1) * 906;
        } else {
            return (BijiTypeUtils.ordinal(tabType) + 1) * 907;
        }
    }

    @Override
    public void appendData(String data) {
        // totalCount comes from the page's total. loadedCount is recounted from the adapter after
        // each append, so it covers all pages loaded so far. A page with no data or no rows adds
        // nothing.
        BanjiTaolunListBean banjiTaolunListBean = JSON.parseObject(data, BanjiTaolunListBean.class);
        if (banjiTaolunListBean.getData() != null) {
            totalCount = banjiTaolunListBean.getData().getTotal();
        }
        if (banjiTaolunListBean.getData() != null && banjiTaolunListBean.getData().getRows() != null) {
            List<BanjiTaolunListBean.Data.TaoLunItem> taoLunItemList = banjiTaolunListBean.getData().getRows();
            adapter.addData(taoLunItemList);
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return NoOpClickListener.INSTANCE;
    }

    @Override
    public void requestData() {
        // Tabs 1, 2 and 3 select the DiscussAllPageList, DiscussMyCreatePageList or
        // DiscussMyReplyPageList path, in a teaching or study variant by mode. The parameters are
        // built the same way in all three branches.
        if (tabType == 1) {
            String apiPath = teacherMode ? ApiPaths.teachingDiscussAllPageList : ApiPaths.studyDiscussAllPageList;
            String keyword = getSearchKeyword();
            int id = studyId;
            int pageSize, pageIndex;
            pageSize = this.pageSize;
            pageIndex = this.pageIndex;
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> params = new HashMap<>();
            // The keyword is sent only when non-empty, so an unfiltered request omits the key
            // entirely.
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            // The book id, page size and page index go under dbookId, pageSize and offset, so the
            // server's offset field receives this.pageIndex.
            HashMapUtils.putValues(id, params, "dbookId", pageSize, "pageSize", pageIndex, "offset");
            ApiClient.sendRequestAsync(params, apiPath, requestCode, callback);
        } else if (tabType == 2) {
            String apiPath = teacherMode ? ApiPaths.teachingDiscussMyCreatePageList : ApiPaths.studyDiscussMyCreatePageList;
            String keyword = getSearchKeyword();
            int id = studyId;
            int pageSize, pageIndex;
            pageSize = this.pageSize;
            pageIndex = this.pageIndex;
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            HashMapUtils.putValues(id, params, "dbookId", pageSize, "pageSize", pageIndex, "offset");
            ApiClient.sendRequestAsync(params, apiPath, requestCode, callback);
        } else if (tabType == 3) {
            String apiPath = teacherMode ? ApiPaths.teachingDiscussMyReplyPageList : ApiPaths.studyDiscussMyReplyPageList;
            String keyword = getSearchKeyword();
            int id = studyId;
            int pageSize, pageIndex;
            pageSize = this.pageSize;
            pageIndex = this.pageIndex;
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            HashMapUtils.putValues(id, params, "dbookId", pageSize, "pageSize", pageIndex, "offset");
            ApiClient.sendRequestAsync(params, apiPath, requestCode, callback);
        }
    }
}
