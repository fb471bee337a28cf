/*
 * Binds live-session items in a module list: title, a status badge, a cover image and a fixed
 * image size. The owner fragment supplies the Glide context, and the width and height given at
 * construction are applied to every row's image.
 */
package app.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.R;

import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.RoundedBorderTransform;

public class LiveModuleAdapter extends BaseQuickAdapter {
    // 图片的高 宽
    public final int imageHeight;
    public final int imageWidth;

    public final ChildColumnFragment owner;

    public LiveModuleAdapter(ChildColumnFragment activity, int layoutResId, List data,int imageHeight,int imageWidth) {
        super(layoutResId, data);
        this.owner = activity;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        HomeListBean.SubModuleItem.DataItem bean = (HomeListBean.SubModuleItem.DataItem) item;
        // setGone shows a view when its flag is true and hides it with GONE otherwise, so at most
        // one badge shows: status 1 live, 2 ended, 0 or a missing detail not started; any other
        // status shows none.
        helper.setText(R.id.text, bean.getDataName());

        // 直播中
        helper.setGone(com.am1105.duxiuyun.R.id.living, bean.detail != null && bean.detail.getRoomStatus() == 1);
        // 结束
        helper.setGone(com.lihang.R.id.end, bean.detail != null && bean.detail.getRoomStatus() == 2);
        // 未开始
        helper.setGone(com.am1105.duxiuyun.R.id.nostart, bean.detail == null || bean.detail.getRoomStatus() == 0);


        Glide.with(owner.activity).load(bean.getDataCover())
                .placeholder(com.am1105.duxiuyun.R.drawable.default_live_bg)
                .transform(new CenterCrop(),
                        new RoundedBorderTransform(0/* 圆角像素 */, "#E7E7E7", 1)/* 圆边的颜色跟宽度 */)
                .into(((ImageView)helper.getView(com.am1105.duxiuyun.R.id.pic)));

        // The size is set again on every bind because rows are recycled, and all rows share the
        // same fixed dimensions.
        ViewGroup.LayoutParams layout = helper.getView(com.am1105.duxiuyun.R.id.pic).getLayoutParams();
        layout.height = imageHeight;
        layout.width = imageWidth;
        ((ImageView)helper.getView(com.am1105.duxiuyun.R.id.pic)).setLayoutParams(layout);
    }
}
