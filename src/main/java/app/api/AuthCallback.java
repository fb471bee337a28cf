/*
 * Wraps a ResponseCallback to act on authentication results before the wrapped callback sees a
 * response. Mode 0 watches for the server's two expired-session messages, clears the session and
 * either logs out or shows one blocking login dialog. Mode 1 reads userType, token and id from a
 * successful login response and saves them through ApiClient.saveUserSession. BookApi's login
 * calls stack both: ApiClient wraps their mode 1 callback in mode 0, so the expiry check runs
 * first.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.MainApplication;

import callback.ResponseCallback;
import dialog.ConfirmDialog;
import util.JsonUtils;
import ui.DialogHelper;

/**
 * 鉴权拦截器
 *
 */
public final class AuthCallback implements ResponseCallback {

  public final ResponseCallback delegate;

  public final int mode;

  public AuthCallback(ResponseCallback delegate, int mode) {   //构造方法
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final void onResponse(int action, String content, Boolean isSuccess) {
    // Mode 0 handles an expired session; any other mode stores the session of a login response
    switch (mode) {
    default:
      ResponseCallback delegate1 = delegate;
      if (isSuccess) {
        JSONObject data = JsonUtils.parseObject(content);
        // A success without a data object is turned into a failure with content "1003", so callers
        // see success only when a session was saved.
        if (data == null || data.getJSONObject("data") == null) {
          delegate1.onResponse(action, "1003", false);
          break;
        }
        Integer userType =
            data.getJSONObject("data").getInteger("userType");
        String token = data.getJSONObject("data").getString("token");
        String uid = data.getJSONObject("data").getIntValue("id") + "";
        if (userType == null || token == null) {
          delegate1.onResponse(action, "1003", false);
          break;
        }
        ApiClient.saveUserSession(uid, token);
      }
      delegate1.onResponse(action, content, isSuccess);
      break;
    case 0:
      ResponseCallback delegate = this.delegate;
      String response = content;

      // Only these two exact strings count as expiry. On a match the delegate is never called, so
      // the caller gets no response for that request.
      if ("认证出错,请重新登录".equals(response)
          || "认证出错,必须带上Token".equals(response)) {
        ApiClient.saveUserSession("", "");
        MainApplication mainApplication = MainApplication.instance;
        // With no resumed activity there is nowhere to show a dialog, so logout opens the login
        // screen from the application context.
        if (mainApplication.resumedActivity == null) {
          ApiClient.logout(mainApplication);
        } else {
          // One static dialog is kept while it is showing. Otherwise it is built again for the
          // activity that is resumed now.
          if (ApiClient.loginDialog == null || !ApiClient.loginDialog.isShowing()) { // 防止多次弹出登录对话框
            ApiClient.loginDialog =
                new ConfirmDialog(MainApplication.instance.resumedActivity,
                    "下线通知", "登录已过期，请您重新登录", "重新登录", "暂不登录", 0,
                    DialogHelper.defaultListener);
            ApiClient.loginDialog.setCanceledOnTouchOutside(false);
            ApiClient.loginDialog.setCancelable(false);
            ApiClient.loginDialog.show();
          }
        }

      } else if (delegate != null) {
        delegate.onResponse(action, response, isSuccess);
      }
    }
  }

}
