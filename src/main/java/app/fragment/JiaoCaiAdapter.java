/*
 * Binds each textbook row of the fragment's book list: a cover image loaded through Glide with the
 * fragment's activity as context, the name, an introduction with a fallback text, and a joined
 * line of authors.
 */
package app.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.RoundedBorderTransform;

public class JiaoCaiAdapter extends BaseQuickAdapter {
    public final JiaoCaiFragment fragment;

    public JiaoCaiAdapter(JiaoCaiFragment fragment, int layoutResId, List data) {
        super(layoutResId, null);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        JiaoCaiList.Data.JiaoCai tempItem = (JiaoCaiList.Data.JiaoCai) item;
        // The cover is center-cropped first and then given the border, with a placeholder shown
        // until it loads.
        Glide.with(fragment.activity).load(tempItem.getCover())
                .placeholder(R.drawable.default_bigpic_res_bg)
                .transform(new CenterCrop(),
                        new RoundedBorderTransform(0/* 圆角像素 */, "#E7E7E7", 1)/* 圆边的颜色跟宽度 */)
                .into((ImageView) helper.getView(R.id.pic));

        helper.setText(R.id.text, tempItem.getName());
        // A null or empty introduction shows "暂无" instead of a blank line.
        helper.setText(R.id.textSub, TextUtils.isEmpty(tempItem.introduction) ? "暂无" : tempItem.introduction);

        // Each author adds "type:name " with a trailing space, and a null list leaves the line
        // empty; two authors with types T1, T2 and names N1, N2 give "T1:N1 T2:N2 ".
        String authorText = "";
        if (tempItem.getAuthorList() != null) {
            for (JiaoCaiList.Data.JiaoCai.Author author : tempItem.getAuthorList()) {
                authorText = new StringBuilder(authorText).append(author.getTypeName()).append(":").append(author.getName()).append(" ").toString();
            }
        }
        helper.setText(R.id.authorText, authorText);
    }
}
