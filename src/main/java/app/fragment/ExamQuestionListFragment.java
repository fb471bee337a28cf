/*
 * Shows a paged, searchable list of exercise test papers for one textbook, built on the paging
 * fields of BaseListFragment2. newInstance packs the source type, book id and a mode flag into
 * arguments, and onCreate reads them back. requestData then posts the keyword, book id, source
 * type, page size and offset to one of two list endpoints, chosen by the flag. appendData adds
 * each returned page to the adapter, whose rows highlight the search keyword, and taps go to
 * CompositeClickListener, which opens the exam page.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.XiTiListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;

public class ExamQuestionListFragment extends BaseListFragment2 {
    /**
     * Source type sent with each request and also multiplied into the request code.
     */
    public int sourceType;
    public int bookId;       // 课本Id
    /**
     * When true, selects the teaching endpoint and the 900 request-code factor; when false, the
     * study endpoint and 901.
     */
    public boolean isAlternate;

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_xiti_list;
    }

    /**
     * Keys param1, param3 and param2 must match those read in onCreate; without arguments the
     * fields stay 0 and false.
     */
    public static ExamQuestionListFragment newInstance(int paramPage, int bookId, boolean isAlternate) {
        ExamQuestionListFragment fragment = new ExamQuestionListFragment();
        Bundle args = new Bundle();
        args.putInt("param1", paramPage);
        args.putInt("param3", bookId);
        args.putBoolean("param2", isAlternate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sourceType = getArguments().getInt("param1");
            bookId = getArguments().getInt("param3");
            isAlternate = getArguments().getBoolean("param2");
        }
    }

    @Override
    public void requestData() {
        // Both branches send identical parameters; only the endpoint path differs.
        if(isAlternate){
            String keyword = getSearchKeyword(); // 关键字
            int bookId = this.bookId;
            int sourceType= this.sourceType;
            int pageSize = this.pageSize;
            int pageIndex = this.pageIndex;
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> map = new HashMap<>();
            // An empty or null keyword is left out of the request instead of being sent blank.
            if (!TextUtils.isEmpty(keyword)) {
                map.put("keyword",keyword);
            }
            map.put("dbookId",bookId); // 课本Id
            map.put("sourceType",sourceType);
            map.put("pageSize",pageSize); // 每页大小
            // offset carries pageIndex as it is, with no multiplication by page size.
            map.put("offset",pageIndex);
            ApiClient.sendRequestAsync(map,ApiPaths.teachingExercisesTestPaperPageList,requestCode,callback);
        }else{
            String keyword = getSearchKeyword(); // 关键字
            int bookId = this.bookId;
            int sourceType= this.sourceType;
            int pageSize = this.pageSize;
            int pageIndex = this.pageIndex;
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(keyword)) {
                map.put("keyword",keyword);
            }
            map.put("dbookId",bookId); // 课本Id
            map.put("sourceType",sourceType);
            map.put("pageSize",pageSize); // 每页大小
            map.put("offset",pageIndex);
            ApiClient.sendRequestAsync(map,ApiPaths.studyExercisesTestPaperPageList,requestCode,callback);
        }
    }

    @Override
    public int getRequestCode() {
        // Separates responses by mode and source type: sourceType 2 gives 1800 in alternate mode
        // and 1802 otherwise, while sourceType 0 gives 0 in both modes.
        return isAlternate ? 900*sourceType : 901*sourceType;
    }

    @Override
    public void appendData(String serverData) {
        XiTiListBean devicesListBean = JSON.parseObject(serverData,XiTiListBean.class);
        // totalCount is updated whenever data exists, even if rows is null; a body without data
        // changes nothing.
        if (devicesListBean.getData()!=null) {
            totalCount = devicesListBean.getData().getTotal();
        }
        if (devicesListBean.getData()!=null && devicesListBean.getData().getRows()!=null) {
            List<XiTiListBean.Data.XITiInfo> items = devicesListBean.getData().getRows();
            // Pages are appended, so loadedCount is the running total across all loaded pages,
            // e.g. 20 then 40.
            adapter.addData(items);
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<XiTiListBean.Data.XITiInfo, BaseViewHolder>(R.layout.item_view_xiti_list) {
            @Override
            public void convert(BaseViewHolder helper, XiTiListBean.Data.XITiInfo item) {
                helper.setBackgroundRes(R.id.pic,R.drawable.xiti_icon); // 为图片设置默认图片
                SpannableString spannableString = null;
                // A keyword missing from the title makes indexOf return -1 and setSpan throw. That
                // case, a null title or a null keyword all land in the catch, and the plain title
                // is shown instead.
                try {
                    spannableString = new SpannableString(item.getTitle());
                    int startIndex = item.getTitle().indexOf(getSearchKeyword()); //匹配字符的其实坐标
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#49BA6C"));
                    spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + getSearchKeyword().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.getMessage();
                    spannableString = null;
                }
                if (spannableString !=null) {
                    helper.setText(cn.jzvd.R.id.text,spannableString);
                } else {
                    helper.setText(cn.jzvd.R.id.text, item.getTitle());
                }
            }
        };
    }

    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        // Row taps open the exam through the type 2 branch of CompositeClickListener.
        return new CompositeClickListener(this);
    }
}
