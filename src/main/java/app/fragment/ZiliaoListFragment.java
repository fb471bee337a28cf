/*
 * Lists study or teaching resources for one book, paged and filtered by a search keyword, on top
 * of BaseListFragment2. newInstance packs sourceType, bookId and useNewApi into arguments that
 * onCreate reads back; useNewApi picks the API path in requestData and the request code family in
 * getRequestCode. appendData parses a response into rows and updates totalCount and loadedCount,
 * and each row shows a remote cover or a file-type icon, with the search keyword highlighted in
 * the title.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ZiliaoListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;

/**
 * 学习资料列表
 */
public class ZiliaoListFragment extends BaseListFragment2{
    /**
     * The keys are not in argument order: bookId is stored under param3 and useNewApi under
     * param2, matching the reads in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM2 = "param2";

    public int sourceType;
    public int bookId;
    public boolean useNewApi;

    public static ZiliaoListFragment newInstance(int sourceType,int bookId, boolean useNewApi) {
        ZiliaoListFragment fragment = new ZiliaoListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, sourceType);
        args.putInt(ARG_PARAM3, bookId);
        args.putBoolean(ARG_PARAM2,useNewApi);
        fragment.setArguments(args);
        return fragment;
    }

    public static final int defaultValue = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_xiti_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults of 0, 0 and false, so the old API path
        // is used.
        if (getArguments() != null) {
            sourceType = getArguments().getInt(ARG_PARAM1);
            bookId = getArguments().getInt(ARG_PARAM3);
            useNewApi = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter(R.layout.item_view_xiti_list) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                ZiliaoListBean.Data.ZiliaoInfo info = (ZiliaoListBean.Data.ZiliaoInfo) item;

                ImageView coverPic = helper.getView(R.id.pic);
                // Both the background icon and the image are cleared first because rows are
                // recycled, and a row may switch from a remote cover to an icon or back.
                coverPic.setBackground(null);
                coverPic.setImageDrawable(null);

                // Only URLs starting with http are loaded as images; thumbnail(0.1f) shows a
                // tenth-size version while the full image loads.
                if(!TextUtils.isEmpty(info.getImageUrl())&&info.getImageUrl().startsWith("http")){
                    // 网络图片
                    Glide.with(ZiliaoListFragment.this.activity).load(info.getImageUrl())
                            .thumbnail(0.1f)
                            .into(coverPic);
                }else {
                    // 文件类型
                    if(info.getFileCategory() != null){
                        // Without such a URL, fileCategory picks the background: 1 video_icon, 2
                        // audio_icon, 3 pic_icon, 4 word_icon, 5 an archive icon, 6 ar_icon, and
                        // any other value or null unknow_icon.
                        if(info.getFileCategory() == 1) {
                            helper.setBackgroundRes(R.id.pic, R.drawable.video_icon);
                        }else if(info.getFileCategory() == 2) {
                            helper.setBackgroundRes(R.id.pic, R.drawable.audio_icon);
                        }else if(info.getFileCategory() == 3) {
                            helper.setBackgroundRes(R.id.pic, R.drawable.pic_icon);
                        }else if(info.getFileCategory() == 4) {
                            helper.setBackgroundRes(R.id.pic, R.drawable.word_icon);
                        }else if(info.getFileCategory() == 5) {
                            // Category 5 uses the zip icon only when fileUrl ends with zip; any
                            // other or null URL gets the rar icon.
                            if(info.getFileUrl()!=null&&info.getFileUrl().endsWith("zip")){
                                helper.setBackgroundRes(R.id.pic, R.drawable.zip_icon);
                            }else {
                                helper.setBackgroundRes(R.id.pic, R.drawable.rar_icon);
                            }
                        }else if(info.getFileCategory() == 6) {
                            helper.setBackgroundRes(R.id.pic, R.drawable.ar_icon);
                        }else {
                            helper.setBackgroundRes(R.id.pic, R.drawable.unknow_icon);
                        }

                    }else {
                        helper.setBackgroundRes(R.id.pic, R.drawable.unknow_icon);
                    }
                }

                // An empty title falls back to the file name.
                String title = TextUtils.isEmpty(info.getTitle())?info.getFileName():info.getTitle();
                SpannableString text = null;
                // 高亮搜索关键字
                try {
                    SpannableString highlighted = new SpannableString(title);
                    // A keyword not in the title makes indexOf return -1 and setSpan throw, and a
                    // null keyword throws at indexOf; either way the catch leaves text null and
                    // the plain title is shown. An empty keyword gives a zero-length span, so
                    // nothing is colored.
                    int start = title.indexOf(getSearchKeyword());
                    highlighted.setSpan(new ForegroundColorSpan(Color.parseColor("#49BA6C")), start, start + getSearchKeyword().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    text = highlighted;
                }catch (Exception e){
                    e.getMessage();
                }

                if(text!=null) {
                    helper.setText(R.id.text, text);
                }else {
                    helper.setText(R.id.text, title);
                }
            }
        };
    }


    @Override
    public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new CompositeClickListener(this);
    }

    @Override
    public void requestData() {
        // Both branches send the same parameters and differ only in the API path; the keyword is
        // left out when empty, and pageIndex is sent under the key offset.
        if(useNewApi){
            String keyword = getSearchKeyword();
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            params.put("dbookId", bookId);
            params.put("sourceType", sourceType);
            params.put("pageSize", pageSize);
            params.put("offset", pageIndex);
            ApiClient.sendRequestAsync(
                    params,
                    ApiPaths.teachingResourcePageList,
                    requestCode,callback);
        }else{
            String keyword = getSearchKeyword();
            int requestCode = getRequestCode();
            ResponseCallback callback = createCallback();
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            params.put("dbookId", bookId);
            params.put("sourceType", sourceType);
            params.put("pageSize", pageSize);
            params.put("offset", pageIndex);
            ApiClient.sendRequestAsync(
                    params,
                    ApiPaths.studyResourcePageList,
                    requestCode,callback);
        }
    }

    @Override
    public void appendData(String data) {
        ZiliaoListBean bean = JSON.parseObject(data, ZiliaoListBean.class);
        // totalCount comes from the response's total and loadedCount from the whole adapter size,
        // so it counts every page appended so far.
        if(bean.getData() != null) {
            totalCount = bean.getData().getTotal();
        }
        if(bean.getData() !=null && bean.getData().getRows()!=null){
            List<ZiliaoListBean.Data.ZiliaoInfo> newData = bean.getData().getRows();
            adapter.addData(newData);
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public int getRequestCode() {
        // Each API gets its own code family scaled by sourceType: sourceType 2 gives 1804 with the
        // new API and 1806 with the old, while sourceType 0 gives 0 for both.
        return useNewApi?(902 * sourceType):(903 * sourceType);
    }

}
