/*
 * Takes the JSON string a page script returns and copies its isBottom and isTop flags into the
 * DocPageView's hasNextChapter and hasPreviousChapter fields. A missing key reads as false.
 */
package app.reader.ui;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.view.DocPageView;

public class ScrollStateCallback implements ValueCallback<String> {

    public final DocPageView pageView;

    public ScrollStateCallback(DocPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onReceiveValue(String value) {
        JSONObject state = JSON.parseObject(value);
        // When parsing yields null, both flags keep their previous values.
        if(state != null) {
            pageView.hasNextChapter = state.getBooleanValue("isBottom");
            pageView.hasPreviousChapter = state.getBooleanValue("isTop");
        }
    }
}
