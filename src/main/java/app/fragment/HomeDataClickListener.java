/*
 * Click listener that opens one home data item through its fragment's openDataItem.
 */
package app.fragment;

import android.view.View;

import com.am1105.duxiuyun.bean.HomeListBean;

public  final class HomeDataClickListener implements View.OnClickListener{
    public final ChildColumnFragment fragment;
    public final HomeListBean.SubModuleItem.DataItem dataItem;
    public final int type;

    public HomeDataClickListener(ChildColumnFragment fragment,
                                 HomeListBean.SubModuleItem.DataItem dataItem,int type) {
        this.type=type;
        this.fragment = fragment;
        this.dataItem = dataItem;
    }

    /**
     * type is stored, but every branch does the same thing, so any value opens dataItem.
     */
    @Override
    public void onClick(View view) {
      switch (type){
          case 0:
              fragment.openDataItem(dataItem);
              break;
          case 1:
              fragment.openDataItem(dataItem);
              break;
          default:
              fragment.openDataItem(dataItem);
              break;
      }
    }
}
