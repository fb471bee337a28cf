/*
 * Click handler that, unless j_2.m() returns true, opens a QrCodeDialog for one fixed URL and
 * passes the about activity's b field along with it.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.AboutUsActivity;

import app.widget.QrCodeDialog;

public class BeianClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public BeianClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        // The URL is a constant, so every click shows the same address.
        String url = "https://beian.miit.gov.cn";
        QrCodeDialog.show(activity.b, url);
    }
}
