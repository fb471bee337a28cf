/*
 * Runs one delayed follow-up step on the reader web view, chosen by the action number given at
 * construction. Action 0 registers the controller's font faces with the page, action 1 scrolls the
 * page to the element named by the web view's current URL, and any other action tells the page
 * listener that scrolling has stopped. DispatchTask posts actions 1 and 2 after delivering a
 * chapter.
 */
package app.reader.ui;

import com.am1105.duxiuyun.view.ReadWebView;
import com.am1105.duxiuyun.view.ReadWebViewEvents;

import java.util.List;

public final class ReadWebTask implements Runnable {

    public final ReadWebViewEvents target;
    public final int action;

    public ReadWebTask(ReadWebViewEvents event, int type) {
        action = type;
        target = event;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                List<String> faces = target.readWebView.readerCallback.getFontFaces();
                if (!faces.isEmpty()) {
                    for (String face :
                            faces) {
                        // Each entry is read as name:file, e.g. "Song:song.ttf" becomes
                        // generateFontFaceCSS('Song','fonts/song.ttf'); an entry with no colon has
                        // no item[1] and throws ArrayIndexOutOfBoundsException.
                        String[] item = face.split(":");
                        target.readWebView.evaluateJavascript("javascript:window.generateFontFaceCSS('" + item[0] + "','fonts/" + item[1] + "')", null);
                    }
                }
                break;
            case 1:
                String url = target.readWebView.currentUrl;
                // The URL is placed inside single quotes as it stands, so the page receives it as
                // a string literal.
                target.readWebView.evaluateJavascript("javascript:window.scrollToElement('" + target.readWebView.currentUrl + "')", null);
                break;
            default:
                ReadWebView.WebPageListener listener = target.readWebView.pageListener;
                // With no page listener set, this action does nothing.
                if (listener != null) {
                    listener.onScrollStateChanged(false);
                }
                break;

        }
    }
}
