/*
 * Opens the account-cancellation agreement on click: WebViewActivity.u0 builds a value from the
 * activity's b context, a title and a fixed web address, and that value is passed to s0 on the
 * same context.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.CancelAccountActivity;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.WebViewActivity;

public class CancelAccountAgreementListener implements View.OnClickListener {
    public final CancelAccountActivity activity;
    public CancelAccountAgreementListener(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity context = this.activity.b;
        context.s0(WebViewActivity.u0(context, "示例账号注销协议", "https://www.sample-app.example/agreement/account_termination_notice/index.htm"));
    }
}
