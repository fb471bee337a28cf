/*
 * Runs one HTTP PUT off the main thread. doInBackground gets a client from HttpManager and builds
 * a body from params, either as one JSON object or as form fields. It then adds the header map,
 * executes the call synchronously and keeps the response text. onPostExecute runs on the main
 * thread and hands the text or the caught exception to HttpManager.dispatchResult, which makes at
 * most one callback call.
 */
package net;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback.ResponseCallback;

import util.JsonUtils;
import util.StringUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;

public class HttpPutTask extends AsyncTask<Void, Void, Exception> {
    public final HttpManager manager;
    public final String url;
    public final boolean json;
    public final Map params;
    public final Map headers;
    public final int requestId;
    public final ResponseCallback callback;
    /**
     * Assigned only after the call completes, so it is null whenever an exception is returned.
     */
    public String response; //请求结果

    public HttpPutTask(HttpManager manager, String url, boolean json, Map params, Map headers,
                int requestId, ResponseCallback callback) {
        this.manager = manager;
        this.url = url;
        this.json = json;
        this.params = params;
        this.headers = headers;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public Exception doInBackground(Void... voids) {
        // The whole build-and-send sequence is inside the try, so a runtime failure comes back as
        // the result instead of crashing the worker.
        try {
            OkHttpClient client = HttpManager.createClient(manager, url);
            if (client == null) {
                // The error text says post although the method is PUT; callers receive this string
                // as the message.
                return new Exception("HttpManager.post " + " AsyncTask.doInBackground " + " client == null >> return;");
            }
            RequestBody requestBody;
            if (json) {
                // In JSON mode the map is serialised whole; {"a":1} is sent as {"a":1} with the
                // UTF-8 JSON content type.
                requestBody = RequestBody.create(HttpManager.JSON_MEDIA_TYPE, JsonUtils.toJson(params));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                Set<Map.Entry<String, Object>> entrySetFinal = null;
                // Null params yield an empty form body, and the PUT is still sent.
                Set<Map.Entry<String, Object>> paramsEntrySet = params == null ? null : params.entrySet();
                if (paramsEntrySet != null) {
                    entrySetFinal = paramsEntrySet;
                }
                Set<Map.Entry<String, Object>> entrySet = entrySetFinal;
                if (entrySet != null) {
                    for (Map.Entry<String, Object> entry : entrySet) {
                        String nameUnNormalize = entry.getKey();
                        // Each key is normalised and each value turned into a string before both
                        // go into the form, so {a=1, b=2} is sent as a=1&b=2.
                        String name = StringUtils.normalize(nameUnNormalize);
                        String value = StringUtils.valueToString(entry.getValue());
                        // 按表单编码规则转义名称和值
                        // Names and values are escaped with the form-encoding set as the form body is built.
                        form.add(name, value);
                    }
                }
                requestBody = form.build();
            }
            // A null headers map throws inside buildHeaders and is returned as the error.
            Headers buildHeaders = HttpManager.buildHeaders(headers);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // method("PUT", body) attaches the body; headers() then replaces all headers, and
            // Content-Type still comes from the body.
            requestBuilder.method("PUT", requestBody);
            requestBuilder.headers(buildHeaders);
            response = HttpManager.execute(manager, client, requestBuilder.build());
            return null;
        } catch (Exception e) {
            e.getMessage();
            return e;
        }
    }

    @Override
    public void onPostExecute(Exception exception) {
        super.onPostExecute(exception);
        // The callback sees either the stored text or the failure, never both.
        HttpManager.dispatchResult(manager, requestId, response, callback, exception);
    }
}
