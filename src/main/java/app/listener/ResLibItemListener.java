/*
 * Acts for ResLibOpenAllActivity as both a ClearButtonBinder.ClearListener and the item click
 * listener of its list. A clear call reruns applyFilter. A click does nothing unless j_2.m()
 * returns false. If isSchoolList is false, it opens BookDetailActivity with a shared-element
 * transition. If isSchoolList is true, it opens a new ResLibOpenAllActivity for the clicked item.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.HomePageItemList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ClearButtonBinder;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.app.ActivityOptionsCompat;

public final class ResLibItemListener implements ClearButtonBinder.ClearListener, BaseQuickAdapter.OnItemClickListener {
    public final ResLibOpenAllActivity activity;

    @Override // app.util.ClearButtonBinder.ClearListener
    public final void clear() {
        ResLibOpenAllActivity resLibOpenAllActivity = this.activity;
        resLibOpenAllActivity.applyFilter();
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResLibOpenAllActivity resLibOpenAllActivity = this.activity;
        if (!j_2.m()) {
            // The adapter item is cast to HomePageItem, and its id, name and cover feed both
            // branches.
            HomePageItemList.HomePageItem homePageItem = (HomePageItemList.HomePageItem) resLibOpenAllActivity.adapter.getItem(position);
            if (!resLibOpenAllActivity.isSchoolList) {
                View picView = view.findViewById(R.id.pic);
                View textView = view.findViewById(cn.jzvd.R.id.text);
                // shared-element transition for the cover image and title
                Pair[] sharedElements = new Pair[2];
                // Each pair takes the view's current transition name; the detail screen's views
                // must use matching names for the shared-element animation to link them.
                sharedElements[0] = new Pair<>(picView, ViewCompat.getTransitionName(picView));
                sharedElements[1] = new Pair<>(textView, ViewCompat.getTransitionName(textView));
                resLibOpenAllActivity.startActivity(BookDetailActivity.createIntent(resLibOpenAllActivity.b, homePageItem.id, homePageItem.name, homePageItem.cover), ActivityOptionsCompat.makeSceneTransitionAnimation(resLibOpenAllActivity.b, sharedElements).toBundle());
                return;
            }
            // A DataItem holding only the clicked id and name is built so that
            // ResLibOpenAllActivity.createIntent can open the nested list.
            HomeListBean.SubModuleItem.DataItem dataItem = new HomeListBean.SubModuleItem.DataItem();
            dataItem.setDataId(homePageItem.id);
            dataItem.setDataName(homePageItem.name);
            resLibOpenAllActivity.s0(ResLibOpenAllActivity.createIntent(resLibOpenAllActivity.b, dataItem));
        }
    }
    /**
     * type is accepted but not stored, so both callbacks behave the same for any value.
     */
    public ResLibItemListener(ResLibOpenAllActivity resLibOpenAllActivity, int type) {
        this.activity = resLibOpenAllActivity;
    }
}
