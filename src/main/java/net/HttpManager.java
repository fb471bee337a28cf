/*
 * Central HTTP helper used by the GET, POST, PUT and DELETE requests. It builds an OkHttp client
 * with fixed timeouts and a cookie jar backed by SharedPreferences, turns a header map into OkHttp
 * Headers, executes a call synchronously, and maps each outcome to at most one ResponseCallback
 * call. dispatchResult treats a reply as a success only when its JSON status field is "true", and
 * rewrites network and server error text into messages for the user. getInstance lazily builds one
 * shared instance from AppHolder's context, and delete runs its request on an AsyncTask in the
 * same way as the task classes.
 */
package net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.AppHolder;

import callback.ResponseCallback;

import util.JsonUtils;
import util.StringUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import okhttp3.internal.connection.RealCall;

public class HttpManager {

    /**
     * Content type for bodies built from params in JSON mode.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Read by SharedPrefCookieJar to reach the "cookie" preferences.
     */
    public Context context;

    public HttpManager(Context context) {
        this.context = context;
    }

    /**
     * Called on the main thread after a request. A body that is not JSON is passed through with
     * false. Otherwise the success flag comes from the status string, and failures pass msg, or
     * "1003"/"1002" for those codes. Worked: {"status":"false","code":1002,"msg":"x"} gives
     * onResponse(id, "1002", false).
     */
    public static void dispatchResult(HttpManager manager, int requestId, String response, ResponseCallback callback, Exception exception) {
        if (exception == null) {
            //没有网络异常
            JSONObject responseJson = JsonUtils.parseObject(response);

            if (responseJson == null) {
                //回调
                if (callback != null) callback.onResponse(requestId, response, false);
            } else if ("true".equals(responseJson.getString("status"))) {
                //回调
                if (callback != null) callback.onResponse(requestId, response, true);
            } else {
                //服务端返回错误, 回调错误信息
                String message = responseJson.getString("msg");
                // getIntValue yields 0 when code is absent, which falls through to the msg branch.
                int code = responseJson.getIntValue("code");
                if (callback != null) {
                    if (code == 1003) {
                        callback.onResponse(requestId, "1003", false);
                    } else if (code == 1002) {
                        callback.onResponse(requestId, "1002", false);
                    } else {
                        callback.onResponse(requestId, message, false);
                    }

                }
            }
        } else {
            //网络错误, 回调抛出错误信息
            String message = exception.getMessage();
            // Timeouts and failed connections get a fixed "network is poor, check settings" text;
            // other errors keep their own message, except that text holding the 404 page title
            // becomes a "server error, please wait" message.
            if (exception instanceof SocketTimeoutException || exception instanceof ConnectException) { //超时或连接失败
                message = "网络不给力，请检查网络设置";
            } else {
                if (!TextUtils.isEmpty(message)) {
                    if (message.contains("HTTP状态 404 - 未找到")) { //HTTP 错误
                        message = "服务器异常，请耐心等待";
                    }
                }
            }
            // message can be null when the exception carried none.
            if (callback != null) callback.onResponse(requestId, message, false);
        }
    }

    /**
     * 构造Headers对象
     */
    public static Headers buildHeaders(Map<String, String> headers) {
        // headers must not be null, since keySet() throws otherwise. Headers.Builder.add throws on
        // a null or malformed name or value, and the calling task catches that and returns it as
        // the error.
        Headers.Builder headersBuilder = new Headers.Builder();
        Set<String> keys = headers.keySet();
        for (String keyObject : keys) {
            String key = keyObject.toString();
            String value = headers.get(key);
            headersBuilder.add(key, value);
        }
        return headersBuilder.build();
    }


    /**
     * 创建客户端对象, url为空时返回null
     */
    public static OkHttpClient createClient(HttpManager manager, String url) {
        // A null is returned when the url fails StringUtils.isEmptyTrimmed, and the caller reports
        // that as an error.
        if (!StringUtils.isEmptyTrimmed(url, true)) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Connecting may take up to 15 s, and each read or write up to 10 s. A timeout
            // surfaces as SocketTimeoutException, which dispatchResult maps to the network
            // message.
            clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
            // A new client and cookie jar are built for every request, so cookies carry over
            // between requests only through SharedPreferences.
            SharedPrefCookieJar cookieJar = new SharedPrefCookieJar(manager);
            clientBuilder.cookieJar(cookieJar);
            url.startsWith("https://");
            return clientBuilder.build();
        } else {
            return null;
        }
    }

    public static String execute(HttpManager manager, OkHttpClient client, Request request) throws Exception {
        // Blocks until the whole body is read, so it must run off the main thread. OkHttp returns
        // the body for any status code, so HTTP error pages reach dispatchResult as ordinary text.
        return ((RealCall) client.newCall(request)).execute().body().string();
    }

    //单例模式
    public static volatile HttpManager instance;

    /**
     * Double-checked locking on the volatile field lets only one thread construct the instance
     * here.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(AppHolder.context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends a DELETE that carries a body: in JSON mode params are serialised as one object,
     * otherwise as form fields. headers must be non-null, and the result reaches callback through
     * dispatchResult on the main thread.
     */
    public void delete(final Map<String, Object> params, final Map<String, String> headers,
                       final String url, final boolean json, final int requestId, final ResponseCallback callback) {
        // The anonymous task holds a reference to HttpManager.this until it finishes.
        new AsyncTask<Void, Void, Exception>() {
            public String response; //请求结果

            @Override
            public Exception doInBackground(Void... voids) {
                // Client creation sits inside the try too, so any runtime failure becomes the
                // returned error rather than crashing the worker thread.
                try {
                    OkHttpClient client = createClient(HttpManager.this, url);
                    if (client == null) {
                        return new Exception("HttpManager.post " + " AsyncTask.doInBackground " + " client == null >> return;");
                    }
                    RequestBody requestBody;
                    if (json) {
                        requestBody = RequestBody.create(JSON_MEDIA_TYPE, JsonUtils.toJson(params));
                    } else {
                        FormBody.Builder form = new FormBody.Builder();
                        // Null params leave the form empty, and the request still goes out with an
                        // empty form body.
                        Set<Map.Entry<String, Object>> paramsEntrySet = params == null ? null : params.entrySet();
                        Set<Map.Entry<String, Object>> entrySetFinal = paramsEntrySet;
                        Set<Map.Entry<String, Object>> entrySet = entrySetFinal;
                        if (entrySet != null) {
                            for (Map.Entry<String, Object> entry : entrySet) {
                                String nameUnNormalize = entry.getKey();
                                String name = StringUtils.normalize(nameUnNormalize);
                                String value = StringUtils.valueToString(entry.getValue());
                                // 按表单编码规则转义名称和值
                                form.add(name, value);
                            }
                        }
                        requestBody = form.build();
                    }
                    Headers buildHeaders = buildHeaders(headers);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    // method() attaches the body to a DELETE; headers() below then replaces all
                    // headers, and Content-Type comes from the body.
                    requestBuilder.method("DELETE", requestBody);
                    requestBuilder.headers(buildHeaders);
                    response = HttpManager.execute(HttpManager.this, client, requestBuilder.build());
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    return e;
                }
            }

            @Override
            public void onPostExecute(Exception exception) {
                super.onPostExecute(exception);
                // response is null whenever exception is non-null.
                HttpManager.dispatchResult(HttpManager.this, requestId, response, callback, exception);
            }
        }.execute();
    }

}
