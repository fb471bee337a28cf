/*
 * Item click listener for one home sub-module's list; it opens the tapped entry through the owning
 * fragment.
 */
package app.fragment;

import android.view.View;

import com.am1105.duxiuyun.bean.HomeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HomeModuleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ChildColumnFragment owner;
    public final HomeListBean.SubModuleItem module;
    public final int type;

    public HomeModuleItemClickListener(ChildColumnFragment fragment,
                                       HomeListBean.SubModuleItem module,int type) {
        this.type=type;
        this.owner = fragment;
        this.module = module;
    }

    /**
     * position indexes the module's data list directly instead of the adapter, so both must hold
     * the same items in the same order. Every type value behaves the same.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type){
            case 0:
                owner.openDataItem((HomeListBean.SubModuleItem.DataItem) module.getDataList().get(position));
                break;
            case 1:
                owner.openDataItem((HomeListBean.SubModuleItem.DataItem) module.getDataList().get(position));
                break;
            default:
                owner.openDataItem((HomeListBean.SubModuleItem.DataItem) module.getDataList().get(position));
                break;
        }

    }
}
