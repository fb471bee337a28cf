/*
 * Wraps a caller's callback for a bookmark delete request. On success it removes the row at the
 * captured position, then it passes the result on.
 */
package app.reader.ui;

import com.am1105.duxiuyun.view.BookNavigationLayerComponent;

import callback.ResponseCallback;

public class DeleteMarkCallback implements ResponseCallback {

    public final BookNavigationLayerComponent component;
    public final int position;
    public final ResponseCallback callback;

    public DeleteMarkCallback(BookNavigationLayerComponent component, int position, ResponseCallback callback) {
        this.component = component;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onResponse(int requestCode, String response, Boolean success) {
        // Responses with any other request code are dropped and not forwarded.
        if (requestCode == 1114) {
            if (success) {
                // The position captured at creation must still point at the same bookmark when the
                // response arrives.
                component.bookmarkAdapter.getData().remove(position);
                component.bookmarkAdapter.notifyDataSetChanged();
            }
            // The result is forwarded on both success and failure.
            callback.onResponse(requestCode, response, success);
        }
    }
}
