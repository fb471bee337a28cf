/*
 * Shows a book's notes grouped by class: one request is sent per class of the study item in the
 * arguments, and the rows are drawn through a two-type adapter. onCreate reads the note type,
 * teach flag and study item from the arguments, and must run before requestData, which needs
 * studyItem and bookId. requestData clears the collected items and the loaded counter, then sends
 * each class's request with its list index as request code and a CallbackDispatcher that holds
 * this fragment and the class list. The base list fragment supplies the search keyword, the
 * adapter wiring and onDataLoaded.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import app.api.ApiClient;
import app.listener.CallbackDispatcher;
import app.listener.ExpandToggleListener;
import app.type.BijiTypeUtils;
import app.util.ApiPaths;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BijiClassListFragment extends BaseListFragment2 {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Note category as the int returned by BijiTypeUtils.valueOf for the "param1" argument;
     * getRequestCode maps it back to an ordinal.
     */
    public int bijiType;
    public boolean teachMode;
    public StudyTeachCommonBean.StudyTeachCommonItem studyItem;

    public int bookId;

    /**
     * Replaced by a new empty list at the start of every requestData call, so results from an
     * earlier search are not kept.
     */
    public List<BijiListBean.Data.BijiItem> items;
    public int classCount = 0;

    /**
     * Reset to 0 each time requestData starts a new round of class requests.
     */
    public int loadedCount2 = 0;

    // Colors the search keyword inside s; returns null when it cannot be highlighted.
    public static SpannableString highlightKeyword(BijiClassListFragment fragment, String s) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(s);
            // indexOf finds only the first match. If the keyword is missing it returns -1 and
            // setSpan throws; a null keyword throws here. Either way the catch returns null and
            // callers show plain text. For example, s "abcd" with keyword "bc" gives start 1 and
            // colors characters 1 to 3.
            int start = s.indexOf(fragment.getSearchKeyword());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#49BA6C")), start, start + fragment.getSearchKeyword().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e){
            e.getMessage();
            spannableString = null;
        }

        return spannableString;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_view_biji;
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new com.airbnb.lottie.d_2(this);
    }

    @Override
    public int getRequestCode() {
        // One code per type and mode: ordinal 0 gives 904 in teach mode and 905 otherwise, and
        // ordinal 2 gives 3 * 904 = 2712 in teach mode.
        return teachMode ? (BijiTypeUtils.ordinal(bijiType) + 1) * 904 : (BijiTypeUtils.ordinal(bijiType) + 1) * 905;
    }

    @Override
    public void requestData() {
        // Both resets happen before any request is sent, so responses from this round fill an
        // empty list and count up from 0.
        items = new ArrayList<>();
        this.loadedCount2= 0;
        List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> classList = studyItem.getClassList();
        if (classList != null && classList.size() > 0) {
            for (int i=0; i<classList.size(); i++) {
                StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem item = classList.get(i);
                // Teach mode queries the teaching-note class list and study mode the study-note
                // class list; only keyword, dbookId and classId change between classes.
                String path = teachMode ? ApiPaths.teachingNoteClassNoteList : ApiPaths.studyNoteClassNoteList;
                String searchKeyword = getSearchKeyword();
                Integer dbookId = bookId;
                Integer classId = item.getId();
                CallbackDispatcher callback = new CallbackDispatcher(this, classList);
                HashMap<String, Object> params = new HashMap<>();
                // The keyword is sent only when it is non-empty, so a blank search lists every
                // note of the class.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    params.put("keyword", searchKeyword);
                }
                com.airbnb.lottie.f_2.a(dbookId, params, "dbookId", classId, "classId");
                // The request code is the loop index i rather than getRequestCode(), so a response
                // can be matched to classList.get(i) through the dispatcher, which holds the same
                // list.
                ApiClient.sendRequestAsync(params, path, i, callback);
            }
        } else {
            // no classes to query
            onDataLoaded("s");
        }
    }

    /**
     * Does nothing here, because requestData hands each class request a CallbackDispatcher instead
     * of the base class's callback.
     */
    @Override
    public void appendData(String data) {

    }

    /**
     * Mixes class header rows (type 0, class title layout) and note rows (type 1, note layout) in
     * one list.
     */
    public class BijiMultiAdapter extends BaseMultiItemQuickAdapter<BijiListBean.Data.BijiItem, BaseViewHolder> {

        public BijiMultiAdapter(List<BijiListBean.Data.BijiItem> data) {
            // The data argument is ignored and the adapter starts empty; rows are added later
            // through the adapter's data methods.
            super(null);
            addItemType(0, R.layout.item_view_biji_class_title);
            addItemType(1, R.layout.item_view_biji);
        }

        @Override
        public void convert(BaseViewHolder helper, BijiListBean.Data.BijiItem item) {
            switch (helper.getItemViewType()) {
                case 0:
                    helper.setText(R.id.className, item.getText());
                    // With this BaseViewHolder, setGone(id, true) leaves the view visible. So an
                    // expanded header shows zhankai and hides shousuo, and a collapsed one does
                    // the opposite.
                    helper.setGone(R.id.zhankai, item.isExpanded());
                    helper.setGone(R.id.shousuo, !item.isExpanded());
                    // A new toggle listener is bound on every bind, so it always refers to the
                    // item currently shown in this recycled view.
                    helper.itemView.setOnClickListener(new ExpandToggleListener(this, item, helper));
                    break;
                case 1:
                    // Passing true keeps the author header (photo and name) visible on note rows.
                    helper.setGone(R.id.header,true);
                    ((RequestBuilder) Glide.with(activity).load(item.createUserPhoto).placeholder(R.drawable.default_head_img)).into((ImageView) helper.getView(R.id.headImg));
                    helper.setText(R.id.userName, item.getCreateUserName());
                    SpannableString string0 = highlightKeyword(BijiClassListFragment.this, item.getChapterName());
                    if (string0 != null) {
                        helper.setText(R.id.chapterName, string0);
                    } else {
                        helper.setText(R.id.chapterName, item.getChapterName());
                    }
                    // chapterLayout stays visible (true) unless the row above has the same
                    // non-null chapter name. The chapter header therefore appears only on the
                    // first row of each run, for example at rows 0 and 2 for chapters A, A, B.
                    boolean shouldHideTitle = true;
                    if (helper.getAdapterPosition()-1 >= 0) {
                        BijiListBean.Data.BijiItem up = getData().get(helper.getAdapterPosition()-1);
                        if (up.getChapterName() != null && up.getChapterName().equals(item.getChapterName())) {
                            shouldHideTitle = false;
                        }
                    }
                    helper.setGone(R.id.chapterLayout, shouldHideTitle);
                    SpannableString string = highlightKeyword(BijiClassListFragment.this, item.getContent());
                    if (string != null) {
                        helper.setText(R.id.bookContent, string);
                    } else {
                        helper.setText(R.id.bookContent, item.getContent());
                    }
                    SpannableString string1 = highlightKeyword(BijiClassListFragment.this, item.getText());
                    ExpandableTextView et = helper.getView(R.id.noteContent);
                    // A highlighted match goes through setText; otherwise setContent gets the
                    // plain text.
                    if (string1!= null) {
                        et.setText(string1);
                    } else {
                        et.setContent(item.getText());
                    }
                    break;
            }
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BijiMultiAdapter(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "param1", "param3" and "param2" keys match the ones BijiListFragment.newInstance
            // writes.
            bijiType = BijiTypeUtils.valueOf(getArguments().getString("param1"));
            studyItem = (StudyTeachCommonBean.StudyTeachCommonItem) getArguments().getSerializable("param3");
            teachMode = getArguments().getBoolean("param2");
            // When arguments exist, "param3" must hold a study item, or this line throws.
            bookId = studyItem.getId();
            List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> classList = studyItem.getClassList();
            if (classList != null) {
                // classCount stays 0 when the study item has no class list.
                classCount = classList.size();
            }
        }
    }
}
