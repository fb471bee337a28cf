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

import v8.a0_2;
import v8.c0_2;
import v8.e0_2;
import v8.h0_2;
import v8.u_2;
import v8.x_2;
import v8.y_2;

import z8.e_2;

public class HttpManager {

    /**
     * Content type used for every JSON body.
     */
    public final static a0_2 JSON_MEDIA_TYPE = a0_2.c("application/json; charset=utf-8");
    public Context context;

    public HttpManager(Context context) {
        this.context = context;
    }

    /**
     * Without an exception, an unparsable response passes the raw text with false, and status
     * "true" passes it with true. Otherwise code 1003 or 1002 is passed as text in place of msg. A
     * null callback makes this a no-op.
     */
    public static void dispatchResult(HttpManager manager, int requestId, String response, ResponseCallback callback, Exception exception) {
        if (exception == null) {
            //没有网络异常
            JSONObject responseJson = JsonUtils.parseObject(response);

            if (responseJson == null) {
                //回调
                if (callback != null) callback.onResponse(requestId, response, false);
            } else if (responseJson.getString("status").equals("true")) {
                //回调
                if (callback != null) callback.onResponse(requestId, response, true);
            } else {
                //服务端返回错误, 回调错误信息
                String message = responseJson.getString("msg");
                // A missing code reads as 0 and falls through to msg.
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
            // Timeouts and failed connects get one fixed message, whatever the exception said.
            if (exception instanceof SocketTimeoutException || exception instanceof ConnectException) { //超时或连接失败
                message = "网络不给力，请检查网络设置";
            } else {
                if (!TextUtils.isEmpty(message)) {
                    // Only a message containing this exact text is replaced; others pass through
                    // unchanged.
                    if (message.contains("HTTP状态 404 - 未找到")) { //HTTP 错误
                        message = "服务器异常，请耐心等待";
                    }
                }
            }
            // message may be null here if the exception carried none.
            if (callback != null) callback.onResponse(requestId, message, false);
        }
    }

    /**
     * 构造Headers对象
     */
    public static x_2 buildHeaders(Map<String, String> headers) {
        x_2.a_2 headersBuilder = new x_2.a_2();
        // headers must not be null; the tasks call this inside their try, so a null map is
        // reported as a failure.
        Set<String> keys = headers.keySet();
        for (String keyObject : keys) {
            String key = keyObject.toString();
            String value = headers.get(key);
            headersBuilder.a(key, value);
        }
        return headersBuilder.c();
    }


    /**
     * 创建客户端对象, url为空时返回null
     */
    public static c0_2 createClient(HttpManager manager, String url) {
        // A blank or empty url yields null, which callers turn into an exception.
        if (!StringUtils.isEmptyTrimmed(url, true)) {
            // Every call builds a new client with its own timeouts and cookie jar; cookies persist
            // across clients through shared preferences.
            c0_2.a_2 clientBuilder = new c0_2.a_2();
            clientBuilder.a(15L, TimeUnit.SECONDS);
            clientBuilder.f(10L, TimeUnit.SECONDS);
            clientBuilder.d(10L, TimeUnit.SECONDS);
            SharedPrefCookieJar cookieJar = new SharedPrefCookieJar(manager);
            clientBuilder.j = cookieJar;
            url.startsWith("https://");
            return new c0_2(clientBuilder);
        } else {
            return null;
        }
    }

    public static String execute(HttpManager manager, c0_2 client, e0_2 request) throws Exception {
        // Blocks until the body is read; the shown code calls it only from doInBackground.
        return ((e_2) client.a(request)).e().g.string();
    }

    //单例模式
    public static HttpManager instance;

    /**
     * Built from AppHolder.context on the first call; later calls return the same instance.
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
     * Same flow as HttpPutTask with method DELETE; execute() starts it at once on AsyncTask's
     * serial executor.
     */
    public void delete(final Map<String, Object> params, final Map<String, String> headers,
                       final String url, final boolean json, final int requestId, final ResponseCallback callback) {
        new AsyncTask<Void, Void, Exception>() {
            public String response; //请求结果

            @Override
            public Exception doInBackground(Void... voids) {
                try {
                    c0_2 client = createClient(HttpManager.this, url);
                    if (client == null) {
                        return new Exception("HttpManager.post " + " AsyncTask.doInBackground " + " client == null >> return;");
                    }
                    h0_2 requestBody;
                    if (json) {
                        requestBody = h0_2.create(JSON_MEDIA_TYPE, JsonUtils.toJson(params));
                    } else {
                        List<String> names = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        // Null params produce an empty form body.
                        Set<Map.Entry<String, Object>> paramsEntrySet = params == null ? null : params.entrySet();
                        Set<Map.Entry<String, Object>> entrySetFinal = paramsEntrySet;
                        Set<Map.Entry<String, Object>> entrySet = entrySetFinal;
                        if (entrySet != null) {
                            for (Map.Entry<String, Object> entry : entrySet) {
                                String nameUnNormalize = entry.getKey();
                                String name = StringUtils.normalize(nameUnNormalize);
                                String value = StringUtils.valueToString(entry.getValue());
                                // 按表单编码规则转义名称和值
                                y_2.b_2 companion = y_2.l;
                                names.add(y_2.b_2.a(companion, name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false,
                                        true, false, null, 91));
                                values.add(y_2.b_2.a(companion, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false,
                                        true, false, null, 91));
                            }
                        }
                        requestBody = new u_2(names, values);
                    }
                    x_2 buildHeaders = buildHeaders(headers);
                    e0_2.a_2 requestBuilder = new e0_2.a_2();
                    requestBuilder.j(url);
                    // DELETE is sent with a body, form or JSON, even when params is empty.
                    requestBuilder.f("DELETE", requestBody);
                    requestBuilder.e(buildHeaders);
                    response = HttpManager.execute(HttpManager.this, client, requestBuilder.b());
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    return e;
                }
            }

            @Override
            public void onPostExecute(Exception exception) {
                super.onPostExecute(exception);
                // Runs on the main thread; a null exception sends the response to dispatchResult's
                // parsing path.
                HttpManager.dispatchResult(HttpManager.this, requestId, response, callback, exception);
            }
        }.execute();
    }

}
