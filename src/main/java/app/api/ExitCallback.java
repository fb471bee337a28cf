/*
 * Forwards a response to the wrapped callback and then, whatever the outcome, clears the saved
 * session and runs ApiClient.logout with the stored context.
 */
package app.api;

import android.content.Context;

import callback.ResponseCallback;

/**
 * Exit回调
 *
 */
public class ExitCallback implements ResponseCallback {

  public final ResponseCallback delegate;

  public final Context context;

  public ExitCallback(ResponseCallback callback, Context context) {
    this.delegate = callback;
    this.context = context;
  }

  @Override
  public void onResponse(int action, String content, Boolean isSuccess) {
    this.delegate.onResponse(action, content, isSuccess);
    ApiClient.saveUserSession("", "");
    ApiClient.logout(context);
  }

}
