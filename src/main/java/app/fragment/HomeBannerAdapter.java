/*
 * Binds home banner slides by loading each DataItem's cover image into its holder with Glide.
 */
package app.fragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.util.RoundedCornersTransform;

/**首页轮播图适配器*/
public class HomeBannerAdapter extends BannerImageAdapter {
    public final ChildColumnFragment fragment;
    public HomeBannerAdapter(ChildColumnFragment fragment,List list) {
        super(list);
        this.fragment = fragment;
    }

    /**
     * Shows a placeholder while loading, center-crops, then applies a RoundedCornersTransform
     * built from the fragment's pageSize. Every item must be a DataItem, or the cast fails.
     */
    @Override
    public void onBindView(Object viewHolder, Object item, int position, int size) {
        BannerImageHolder holder = (BannerImageHolder) viewHolder;
        HomeListBean.SubModuleItem.DataItem dataItem = (HomeListBean.SubModuleItem.DataItem) item;
        Glide.with(holder.itemView).load(dataItem.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg)
                .transform(new CenterCrop()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(fragment.pageSize))).into(holder.imageView);
    }
}
