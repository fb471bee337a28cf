/*
 * Click listener for one navigation item of the main screen. The item and its title and icon views
 * are fixed at construction, and each click passes the item's name with those two views to
 * selectNavItem on the activity.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.bean.NavItemBean;

public final class NavItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final NavItemBean item;
    public final TextView title;
    public final ImageView icon;

    public NavItemClickListener(MainActivity activity, NavItemBean item, TextView title, ImageView icon) {
        this.activity = activity;
        this.item = item;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        activity.selectNavItem(item.name, title, icon);
    }
}
