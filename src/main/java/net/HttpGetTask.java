/*
 * Runs one HTTP GET off the main thread. doInBackground gets a client from HttpManager, appends
 * params to the url as a query string, sends the request with the given headers and keeps the body
 * text; onPostExecute, back on the main thread, hands the body or the caught exception to
 * HttpManager.dispatchResult.
 */
package net;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.Map;
import java.util.Set;

import callback.ResponseCallback;

import util.StringUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Headers;

public class HttpGetTask extends AsyncTask<Void, Void, Exception> {

    public final HttpManager manager;
    public final String url;
    public final Map params;
    public final Map headers;
    public final int requestId;
    public final ResponseCallback callback;

    /**
     * Set only when the request succeeds; it stays null whenever doInBackground returns an
     * exception.
     */
    public String response; //请求结果

    public HttpGetTask(HttpManager manager, String url, Map params, Map headers, int requestId, ResponseCallback callback) {
        this.manager = manager;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public Exception doInBackground(Void... voids) {
        OkHttpClient client = HttpManager.createClient(manager, url);
        // createClient returns null when the url fails its emptiness check, and that case is
        // reported like any other error.
        if (client == null) {
            return new Exception("HttpManager.get " + " AsyncTask.doInBackground " + " client == null >> return;");
        }
        //拼接参数
        StringBuffer finalUrl = new StringBuffer();
        finalUrl.append(url);
        Set<Map.Entry<String, Object>> set = null;
        if (params != null) set = params.entrySet();
        if (set != null) {
            boolean first = true;
            for (Map.Entry<String, Object> entry : set) {
                // The first pair starts with ?, unless url already holds a query string.
                finalUrl.append(first && url.indexOf('?') < 0 ? "?" : "&");
                // Keys and values are percent-encoded before being appended.
                finalUrl.append(Uri.encode(StringUtils.normalize(entry.getKey()))).append("=").append(Uri.encode(StringUtils.valueToString(entry.getValue())));
                first = false;
            }
        }
        try {
            // buildHeaders calls keySet on the map, so a null headers map throws here; the catch
            // below returns it as the error.
            Headers buildHeaders = HttpManager.buildHeaders(headers);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(finalUrl.toString());
            requestBuilder.headers(buildHeaders);
            requestBuilder.get();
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
        // Runs on the main thread, so the callback can touch views.
        HttpManager.dispatchResult(manager, requestId, response, callback, exception);
    }
}
