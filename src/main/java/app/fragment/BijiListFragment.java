/*
 * Shows one page-by-page list of a book's notes, picked by note type and by teach or study mode.
 * newInstance packs the type name, study item and mode into the arguments, and onCreate unpacks
 * them into fields before any request. requestData chooses one of six endpoints from the mode and
 * type and sends the keyword, book id and paging values with getRequestCode() and the base
 * callback. appendData then parses each JSON reply, adds its rows to the adapter and updates the
 * total and loaded counts. The adapter shows a chapter header only at the start of each chapter
 * run and colors the search keyword in the chapter name, book excerpt and note text.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import app.api.ApiClient;
import callback.ResponseCallback;
import app.listener.HashMapUtils;
import app.type.BijiTypeUtils;
import app.util.ApiPaths;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.HashMap;
import java.util.List;

public class BijiListFragment extends BaseListFragment2 {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Only the values 1, 2 and 3 lead to a request in requestData; any other value sends nothing.
     */
    public int bijiType;
    public boolean teachMode;
    public StudyTeachCommonBean.StudyTeachCommonItem studyItem;

    public int bookId;

    // Colors the search keyword inside s; returns null when it cannot be highlighted.
    public static SpannableString highlightKeyword(BijiListFragment fragment, String s) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(s);
            // Only the first match is colored. A missing keyword gives start -1, setSpan throws,
            // and the method returns null so the caller falls back to plain text. For example,
            // keyword "ab" in "xaby" colors characters 1 to 3.
            int start = s.indexOf(fragment.getSearchKeyword());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#49BA6C")), start, start + fragment.getSearchKeyword().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e){
            e.getMessage();
            spannableString = null;
        }

        return spannableString;
    }


    @Override
    public void appendData(String data) {
        // The reply is parsed with fastjson into BijiListBean. A reply without data leaves
        // totalCount and the adapter unchanged.
        BijiListBean bijiListBeans = JSON.parseObject(data, BijiListBean.class);
        if (bijiListBeans.getData() != null) {
            // totalCount is the server's total for the whole query, not the size of this page;
            // paging in the base class compares it with loadedCount.
            totalCount = bijiListBeans.getData().getTotal();
        }
        if (bijiListBeans.getData() != null && bijiListBeans.getData().getRows() != null) {
            final List<BijiListBean.Data.BijiItem> bijiItemList = bijiListBeans.getData().getRows();
            adapter.addData(bijiItemList);
            // loadedCount is taken from the adapter after adding, so it counts every row on every
            // page so far. For example, pages of 10 and 7 rows give 17.
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new com.airbnb.lottie.d_2(this);
    }

    @Override
    public int getRequestCode() {
        // Teach mode uses multiples of 904 and study mode multiples of 905, based on ordinal + 1.
        // For example, ordinal 1 gives 1808 in teach mode and 1810 in study mode.
        return teachMode ? (BijiTypeUtils.ordinal(bijiType) + 1) * 904 : (BijiTypeUtils.ordinal(bijiType) + 1) * 905;
    }

    @Override
    public void requestData() {
        // Teach mode picks among the three teaching-note endpoints and study mode among the
        // matching study-note endpoints, for types 1, 2 and 3 in the same order.
        if (teachMode) {
            if (bijiType == 1) {
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                Integer pageSize = this.pageSize;
                // The base class's pageIndex is sent under the "offset" key together with
                // pageSize, so the page position comes entirely from BaseListFragment2.
                Integer offset = this.pageIndex;
                int requestCode = getRequestCode();
                ResponseCallback callback = createCallback();
                HashMap<String, Object> params = new HashMap<>();
                // The keyword is added only when non-empty, so an empty search returns the
                // unfiltered list.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                HashMapUtils.putValues(dbookId, params, "dbookId", pageSize, "pageSize", offset, "offset");
                ApiClient.sendRequestAsync(params, ApiPaths.teachingNoteMyCreatePageList, requestCode, callback);
            } else if (bijiType == 2) {
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                // The class-note endpoints alone also receive classId, fixed at -1, with each key
                // put into the map directly.
                Integer classId = -1;
                Integer pageSize = this.pageSize;
                Integer offset = this.pageIndex;
                int requestCode = getRequestCode();
                ResponseCallback callback = createCallback();
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                params.put("dbookId", dbookId);
                params.put("classId", classId);
                params.put("pageSize", pageSize);
                params.put("offset", offset);
                ApiClient.sendRequestAsync(params, ApiPaths.teachingNoteClassNotePageList, requestCode, callback);
            } else if (bijiType == 3) {
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                Integer pageSize = this.pageSize;
                Integer offset = this.pageIndex;
                int requestCode = getRequestCode();
                ResponseCallback callback = createCallback();
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                HashMapUtils.putValues(dbookId, params, "dbookId", pageSize, "pageSize", offset, "offset");
                ApiClient.sendRequestAsync(params, ApiPaths.teachingNoteTeacherNotePageList, requestCode, callback);
            }
        } else {
            // Study mode repeats the teach-mode branches; only the endpoints differ.
            if (bijiType == 1) {
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                Integer pageSize = this.pageSize;
                Integer offset = this.pageIndex;
                int requestCode = getRequestCode();
                ResponseCallback callback = createCallback();
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                HashMapUtils.putValues(dbookId, params, "dbookId", pageSize, "pageSize", offset, "offset");
                ApiClient.sendRequestAsync(params, ApiPaths.studyNoteMyCreatePageList, requestCode, callback);
            } else if (bijiType == 2) {
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                Integer classId = -1;
                Integer pageSize = this.pageSize;
                Integer offset = this.pageIndex;
                int requestCode = getRequestCode();
                ResponseCallback callback = createCallback();
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                params.put("dbookId", dbookId);
                params.put("classId", classId);
                params.put("pageSize", pageSize);
                params.put("offset", offset);
                ApiClient.sendRequestAsync(params, ApiPaths.studyNoteClassNotePageList, requestCode, callback);
            } else if (bijiType == 3) {
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                Integer pageSize = this.pageSize;
                Integer offset = this.pageIndex;
                int requestCode = getRequestCode();
                ResponseCallback callback = createCallback();
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                HashMapUtils.putValues(dbookId, params, "dbookId", pageSize, "pageSize", offset, "offset");
                ApiClient.sendRequestAsync(params, ApiPaths.studyNoteTeacherNotePageList, requestCode, callback);
            }
        }
    }

    /**
     * The type is stored by its BijiTypeUtils name under "param1", the study item under "param3"
     * and the mode under "param2"; onCreate reads the same keys, and "param3" must be non-null.
     */
    public static BijiListFragment newInstance(int type, StudyTeachCommonBean.StudyTeachCommonItem item, boolean teach) {
        BijiListFragment fragment = new BijiListFragment();
        Bundle args = new Bundle();
        args.putString("param1", BijiTypeUtils.name(type));
        args.putSerializable("param3", item);
        args.putBoolean("param2", teach);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Uses a single row layout. Highlighting and chapter grouping match the note rows of
        // BijiClassListFragment, but without the author header.
        return new BaseQuickAdapter<BijiListBean.Data.BijiItem, BaseViewHolder>(R.layout.item_view_biji) {

            @Override
            public void convert(BaseViewHolder helper, BijiListBean.Data.BijiItem item) {
                SpannableString string0 = highlightKeyword(BijiListFragment.this, item.getChapterName());
                if (string0 != null) {
                    helper.setText(R.id.chapterName, string0);
                } else {
                    helper.setText(R.id.chapterName, item.getChapterName());
                }
                // chapterLayout stays visible unless the previous row's chapter name is non-null
                // and equal to this one. For chapters A, A, B the header shows on rows 0 and 2
                // only.
                boolean shouldHideTitle = true;
                if (helper.getAdapterPosition()-1 >= 0) {
                    BijiListBean.Data.BijiItem up = getData().get(helper.getAdapterPosition()-1);
                    if (up.getChapterName() != null && up.getChapterName().equals(item.getChapterName())) {
                        shouldHideTitle = false;
                    }
                }
                helper.setGone(R.id.chapterLayout, shouldHideTitle);
                SpannableString string = highlightKeyword(BijiListFragment.this, item.getContent());
                if (string != null) {
                    helper.setText(R.id.bookContent, string);
                } else {
                    helper.setText(R.id.bookContent, item.getContent());
                }
                SpannableString string1 = highlightKeyword(BijiListFragment.this, item.getText());
                // Highlighted text goes through setText; otherwise the raw note text goes through
                // setContent.
                ExpandableTextView et = helper.getView(R.id.noteContent);
                if (string1!= null) {
                    et.setText(string1);
                } else {
                    et.setContent(item.getText());
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the type, study item and mode written by newInstance. bookId comes from the
            // study item's id, so a missing "param3" makes this method throw.
            bijiType = BijiTypeUtils.valueOf(getArguments().getString("param1"));
            studyItem = (StudyTeachCommonBean.StudyTeachCommonItem) getArguments().getSerializable("param3");
            teachMode = getArguments().getBoolean("param2");
            bookId = studyItem.getId();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_biji;
    }
}
