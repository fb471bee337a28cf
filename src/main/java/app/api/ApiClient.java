/*
 * Builds and sends the app's HTTP calls. Each send method joins a relative path to
 * ApiPaths.baseUrl, attaches the headers from buildHeaders and wraps the caller's callback in a
 * mode 0 AuthCallback before handing the work to HttpManager or one of the Http*Task classes. The
 * session lives in the static userId and token fields: loadToken fills them from the TOKEN
 * preferences, and saveUserSession sets and persists them. logout clears the current user,
 * broadcasts the exit and refresh actions and opens a login screen. The loginDialog field is
 * shared with AuthCallback, which checks it so a second expiry dialog is not opened while one is
 * showing.
 */
package app.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alivc.auicommon.common.roombase.Const;
import com.aliyun.auiappserver.AppServerTokenManager;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.PhoneLoginActivity;
import com.am1105.duxiuyun.activity.ReLoginActivity;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.DeviceIdProvider;
import app.util.UserPrefs;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import net.HttpGetTask;
import net.HttpManager;
import net.HttpPostTask;
import net.HttpPutTask;
import text.StringFormatter;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 网络请求客户端基类
 *
 */
public class ApiClient {

  public static String userId = "";

  public static String token = "";

  public static String deviceNo = "";

  public static String deviceModel = "";

  public static ConfirmDialog loginDialog = null;

  /**
   * Starts the login activity with FLAG_ACTIVITY_NEW_TASK, which is needed because the context can
   * be the Application (AuthCallback passes MainApplication). It leaves userId and token
   * untouched, so ExitCallback, LogoutCallback and AuthCallback call saveUserSession("", "")
   * before it.
   */
  public static void logout(Context context) {
    MainActivity.currentUser = null;
    UserInfoBean user = MainActivity.currentUser;

    Intent intent = new Intent();
    intent.setAction("ACTION_EXIT_APP");
    AppUtils.sendBroadcastAction(context, "ACTION_REFRESH_USER");
    context.sendBroadcast(intent);

    // Without a saved phone number the phone login screen is shown
    Intent intent2;
    if (TextUtils.isEmpty(UserPrefs.getInstance().getPhone())) {
      intent2 = PhoneLoginActivity.createIntent(context);
    } else {
      intent2 = new Intent(context, ReLoginActivity.class);
    }
    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent2);
  }

  /**
   * Unlike the other senders it calls HttpManager.delete directly instead of running a task
   * object; the false argument and the id are passed along unchanged.
   */
  public static void sendRequest(final Map<String, Object> params,
      final String urlString, final int id, ResponseCallback callback) {
    HttpManager.getInstance().delete(
        params,
        buildHeaders(),
        StringFormatter.format(ApiPaths.baseUrl, urlString),
        false,
        id,
        wrapCallback(callback));
  }

  /**
   * Runs an HttpGetTask; params may be null, as most getters in BookApi and UserApi pass.
   */
  public static void sendRequestAsync(final Map<String, Object> params,
      final String urlString, final int id, final ResponseCallback callback) {
    HttpManager manager = HttpManager.getInstance();
    Map<String, String> headers = buildHeaders();
    String url = StringFormatter.format(ApiPaths.baseUrl, urlString);
    ResponseCallback wrappedCallback = wrapCallback(callback);
    new HttpGetTask(manager, url, params, headers, id, wrappedCallback)
        .execute();
  }

  /**
   * Mode 0 makes every response go through AuthCallback's expired-session check before it reaches
   * delegate.
   */
  public static ResponseCallback wrapCallback(ResponseCallback delegate) {
    return new AuthCallback(delegate, 0);
  }

  /**
   * Reads the TOKEN preference, stored as userId_token, and splits it on the first underscore
   * only, so "42_ab_c" gives userId "42" and token "ab_c". An empty preference leaves both fields
   * empty. It also refreshes deviceNo and deviceModel and hands the token and user id on to
   * AppServerTokenManager and Const.
   */
  public static void loadToken() {
    SharedPreferences sharedPreferences =
        UserPrefs.getInstance().context.getSharedPreferences("TOKEN",
            Context.MODE_PRIVATE);
    String tokenStr = sharedPreferences.getString("TOKEN", "");
    String userId = "";
    String token = "";
    if (!TextUtils.isEmpty(tokenStr)) {
      String[] split = tokenStr.split("_", 2);
      userId = split[0];
      token = split[1];
    }
    MainApplication mainApplication = MainApplication.instance;
    ApiClient.userId = userId;
    ApiClient.token = token;
    ApiClient.deviceNo = DeviceIdProvider.getDeviceId(mainApplication);
    ApiClient.deviceModel = Build.BRAND + "_" + Build.MODEL;
    AppServerTokenManager.saveAppServerToken(token);
    Const.setUserId(userId);
  }

  /**
   * Sends params through an HttpPostTask; flag is passed through unchanged.
   */
  public static void sendRequestWithFlag(final Map<String, Object> params,
      final String urlString, final boolean flag, final int id,
      final ResponseCallback callback) {
    HttpManager manager = HttpManager.getInstance();
    Map<String, String> headers = buildHeaders();
    String url = StringFormatter.format(ApiPaths.baseUrl, urlString);
    ResponseCallback wrappedCallback = wrapCallback(callback);
    new HttpPostTask(manager, url, flag, params, headers, id, wrappedCallback)
        .execute();
  }

  /**
   * Same steps as sendRequestWithFlag but runs an HttpPutTask.
   */
  public static void sendRequestWithFlagAsync(final Map<String, Object> params,
      final String urlString, final boolean flag, final int id,
      final ResponseCallback callback) {
    HttpManager manager = HttpManager.getInstance();
    Map<String, String> headers = buildHeaders();
    String url = StringFormatter.format(ApiPaths.baseUrl, urlString);
    ResponseCallback wrappedCallback = wrapCallback(callback);
    new HttpPutTask(manager, url, flag, params, headers, id, wrappedCallback)
        .execute();
  }

  public static Map<String, String> buildHeaders() {
    // When the static token is empty but the TOKEN preference is not, loadToken runs first, so a
    // request made after a process restart still carries the stored token.
    if (TextUtils.isEmpty(ApiClient.token)) {
      SharedPreferences sharedPreferences =
          UserPrefs.getInstance().context.getSharedPreferences("TOKEN",
              Context.MODE_PRIVATE);
      String tokenStr = sharedPreferences.getString("TOKEN", "");
      if (!TextUtils.isEmpty(tokenStr)) {
        loadToken();
      }
    }
    HashMap headers =
        com.alivc.live.biz.logreport.core.d_2.a("content-type", "application/json;charset=utf-8");
    // The token header is left out while no session exists.
    if (!TextUtils.isEmpty(ApiClient.token)) {
      headers.put("token", ApiClient.token);
    }
    headers.put("osType", "01");
    String appVersionName =
        AppUtils.getAppVersionName(MainApplication.instance);
    headers.put("appVersion", appVersionName);
    // deviceNo and deviceModel are filled on first use if loadToken has not run yet; the model
    // takes the form brand_model.
    if (TextUtils.isEmpty(ApiClient.deviceNo)) {
      ApiClient.deviceNo =
          DeviceIdProvider.getDeviceId(MainApplication.instance);
    }
    headers.put("deviceNo", ApiClient.deviceNo);
    if (TextUtils.isEmpty(ApiClient.deviceModel)) {
      ApiClient.deviceModel = Build.BRAND + "_" + Build.MODEL;
    }
    headers.put("deviceModel", ApiClient.deviceModel);
    headers.put("source", "Android");
    headers.put("appId", "13");
    return headers;
  }

  /**
   * Updates the static session and the app-server token, but persists only when both values agree.
   * Both empty stores "", and both set stores uid_token (uid "42", token "abc" gives "42_abc"). If
   * one is empty and the other set, the statics change but storage is not touched.
   */
  public static void saveUserSession(String uid, String token) {
    userId = uid;
    ApiClient.token = token;
    AppServerTokenManager.saveAppServerToken(token);
    if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(token)) {
      MainApplication.instance.saveToken("");
    }
    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
      MainApplication.instance.saveToken(uid + "_" + token);
    }
  }

}
