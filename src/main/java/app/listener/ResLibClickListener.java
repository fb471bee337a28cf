/*
 * Click handler for the filter tabs of ResLibOpenAllActivity. Its type picks the tab and the
 * keyword string passed to filterByType. Type 0 passes allTab with an empty keyword, 1 passes
 * benkeTab with 本科, and 2 passes gaozhiTab with 高职. Any other value passes zhongzhuanTab with 中专.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;

public final class ResLibClickListener implements View.OnClickListener {
    public final int type;
    public final ResLibOpenAllActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                ResLibOpenAllActivity resLibOpenAllActivity = this.activity;
                resLibOpenAllActivity.filterByType(resLibOpenAllActivity.allTab, "");
                return;
            }
            case 1: {
                ResLibOpenAllActivity resLibOpenAllActivity = this.activity;
                resLibOpenAllActivity.filterByType(resLibOpenAllActivity.benkeTab, "本科");
                return;
            }
            case 2: {
                ResLibOpenAllActivity resLibOpenAllActivity = this.activity;
                resLibOpenAllActivity.filterByType(resLibOpenAllActivity.gaozhiTab, "高职");
                return;
            }
            // Every type outside 0 to 2, including negative values, ends up here.
            default: {
                ResLibOpenAllActivity resLibOpenAllActivity = this.activity;
                resLibOpenAllActivity.filterByType(resLibOpenAllActivity.zhongzhuanTab, "中专");
                return;
            }
        }
    }

    public ResLibClickListener(ResLibOpenAllActivity resLibOpenAllActivity, int type) {
        this.type = type;
        this.activity = resLibOpenAllActivity;
    }
}
