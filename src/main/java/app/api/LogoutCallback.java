/*
 * Forwards a response to the wrapped callback first. Only when it reports success does it clear
 * the session, the saved phone and the password, and call ApiClient.logout.
 */
package app.api;

import android.content.Context;

import app.util.UserPrefs;
import callback.ResponseCallback;

/**
 * Logout回调
 *
 */
public class LogoutCallback implements ResponseCallback {

  public final ResponseCallback delegate;

  public final Context context;

  public LogoutCallback(ResponseCallback callback, Context context) {
    this.delegate = callback;
    this.context = context;
  }

  @Override
  public void onResponse(int action, String content, Boolean isSuccess) {
    this.delegate.onResponse(action, content, isSuccess);
    if (isSuccess) {
      ApiClient.saveUserSession("", "");
      // Clearing the phone before logout makes logout open PhoneLoginActivity instead of
      // ReLoginActivity.
      UserPrefs.getInstance().setPhone("");
      UserPrefs.getInstance().setPassword("");
      ApiClient.logout(context);
    }
  }

}
