/*
 * Chains two requests to add a bookmark. A 1115 response supplies the selected text, which is
 * trimmed to 100 characters. A "selection" map is then built from that text and the chapter, book
 * and article ids given at construction, and sent as request 1116 to the mark-add path. When 1116
 * succeeds, the component reloads its bookmarks. Only the 1116 result reaches the caller's
 * callback, and the second request is sent even when 1115 failed.
 */
package app.reader.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.JsonDataUtil;

public class NoteSaveCallback implements ResponseCallback {

    public final BookNavigationLayerComponent component;
    public final int chapterId;
    public final String chapterName;
    public final int bookId;
    public final int articleId;
    public final ResponseCallback callback;

    public NoteSaveCallback(BookNavigationLayerComponent component, int chapterId, String chapterName,
                            int bookId, int articleId, ResponseCallback callback) {
        this.component = component;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.bookId = bookId;
        this.articleId = articleId;
        this.callback = callback;
    }

    @Override
    public void onResponse(int requestCode, String response, Boolean success) {
        // 第一步：提取选中的文本内容
        if (requestCode == 1115) {
            // If 1115 fails or has no data, the text stays empty and the "text" key is left out
            // below.
            String bookmarkText = "";
            if (success) {
                JSONObject data = JsonDataUtil.getDataObject(response);
                if (data != null) {
                    bookmarkText = data.getString("textContent");//获取选中内容
                    // 限制为前100个字符
                    if (bookmarkText != null && bookmarkText.length() > 100) {
                        // For example, a 150-character selection keeps its first 100 characters.
                        bookmarkText = bookmarkText.substring(0, 100);
                    }
                }
            }

            // 第二步：使用提取的文本创建书签
            ResponseCallback bookmarkCallback = new ResponseCallback() {
                @Override
                public void onResponse(int requestCode, String response, Boolean success) {
                    // The inner callback ignores every other request code.
                    if (requestCode == 1116) {
                        if (success) {
                            int i = BookNavigationLayerComponent.defaultTab;
                            // The bookmark list is reloaded only on success, so the new mark shows
                            // up in the list.
                            component.loadBookmarks();
                        }
                        // The caller hears the 1116 outcome whether it succeeded or failed.
                        callback.onResponse(requestCode, response, success);
                    }
                }
            };

            Map<String, Object> selectionMap = new HashMap<>();
            // A null or empty text leaves the "text" key out entirely instead of sending an empty
            // value.
            if (!TextUtils.isEmpty(bookmarkText)) {
                selectionMap.put("text", bookmarkText);
            }
            selectionMap.put("chapterId", chapterId);
            selectionMap.put("chapterName", chapterName);
            selectionMap.put("dbookId", bookId);
            selectionMap.put("articleId", articleId);
            HashMap<String, Object> params = new HashMap<>();
            // The fields are nested under a single "selection" key in the request parameters.
            params.put("selection", selectionMap);
            ApiClient.sendRequestWithFlag(params, ApiPaths.dbookReaderMarkAdd, true, 1116, bookmarkCallback);
        }
    }
}
