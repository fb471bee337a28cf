/*
 * Runs a local search over the resource list when the keyboard's search key or a hardware Enter is
 * pressed. It hides the keyboard, clears focus from the search bar, filters the activity's
 * allItems by name and shows the result in the adapter. For a school list, the name matches are
 * further narrowed by filterType. No request is made, so only items already loaded in allItems are
 * searched.
 */
package app.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;
import com.am1105.duxiuyun.bean.HomePageItemList;

import java.util.ArrayList;

public class ResLibSearchEditorListener implements TextView.OnEditorActionListener {
    public final ResLibOpenAllActivity act;

    public ResLibSearchEditorListener(ResLibOpenAllActivity activity) {
        super();
        this.act = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ResLibOpenAllActivity activity = act;
        //按下键盘上搜索键
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // 回车键
            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 先隐藏键盘
                if (activity.getCurrentFocus() != null) {
                    ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                activity.searchBar.clearFocus();
                //如果有数据
                if (activity.allItems != null) {
                    if (activity.isSchoolList) {
                        ArrayList<HomePageItemList.HomePageItem> list = new ArrayList<>();
                        //根据名字查
                        for (HomePageItemList.HomePageItem item : activity.allItems) {
                            // Matching is a case-sensitive substring test, and an empty query
                            // matches every item, so searching with an empty bar shows the whole
                            // list. For example, the query ab keeps abc and drops xyz.
                            if (item.name.contains(activity.searchBar.getText().toString())) {
                                list.add(item);
                            }
                        }
                        ArrayList<HomePageItemList.HomePageItem> listNew = new ArrayList<>();
                        // An empty filterType skips this pass. Otherwise items with an empty type
                        // are dropped and the rest must contain filterType: with filterType A, an
                        // item of type AB stays and one of type B goes.
                        if (!TextUtils.isEmpty(activity.filterType)) {
                            for (HomePageItemList.HomePageItem item : list) {
                                if (!TextUtils.isEmpty(item.type) && item.type.contains(activity.filterType)) {
                                    listNew.add(item);
                                }
                            }
                            list = listNew;
                        }
                        activity.adapter.setNewData(list);
                    } else {
                        ArrayList<HomePageItemList.HomePageItem> displays = new ArrayList<>();
                        for (HomePageItemList.HomePageItem item : activity.allItems) {
                            if (item.name.contains(activity.searchBar.getText().toString())) {
                                displays.add(item);
                            }
                        }
                        activity.adapter.setNewData(displays);
                    }

                }
                return true;
            }
        }
        return false;
    }
}
