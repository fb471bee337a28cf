/*
 * Toggles the agreement check mark on each click: protocolCheckView flips between visible and
 * gone, and noCheckView then takes the opposite state.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.CancelAccountActivity;

public class CancelAccountVisibilityToggle implements View.OnClickListener {
    public final CancelAccountActivity activity;
    public CancelAccountVisibilityToggle(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CancelAccountActivity activity = this.activity;
        activity.protocolCheckView.setVisibility(activity.protocolCheckView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Reads the visibility protocolCheckView has just been given, so this line must run after
        // the one above for the two views to stay opposite.
        activity.noCheckView.setVisibility(activity.protocolCheckView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
