/*
 * Looks up a selected keyword by URL-encoding it as UTF-8 and appending it to a fixed item-page
 * prefix. The result of WebViewActivity.u0 is then handed to the host activity's s0.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.WebViewActivity;

public class BaikeSearchRunnable implements Runnable {
    public final SelectionCallback parent;
    public final String keyword;

    public BaikeSearchRunnable(SelectionCallback text, String string) {
        parent = text;
        keyword = string;
    }

    @Override
    public void run() {
        String string = keyword;
        try {
            string = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException useful) {
            useful.printStackTrace();
        }
        String string2 = "https://wapbaike.baidu.com/item/" + string;
        BaseActivity activity = parent.host.activity;
        activity.s0(WebViewActivity.u0(activity, "", string2));
    }
}
