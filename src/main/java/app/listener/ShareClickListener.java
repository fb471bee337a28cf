/*
 * Click handler for ShareWindow's options that picks its action by type. Types 0 and 1 open
 * LiveSelectClassWindow or LiveQRSaveWindow, using data from the window's shareItem or
 * buildShareUrl, and then finish. Types 2 to 5 call shareToPlatform with wx, pyq, qq or qqZone and
 * leave the window open. Any other type copies buildShareUrl to the clipboard, reports it with r0
 * and finishes.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.activity.LiveQRSaveWindow;
import com.am1105.duxiuyun.activity.LiveSelectClassWindow;
import com.am1105.duxiuyun.activity.ShareWindow;

public final class ShareClickListener implements View.OnClickListener {
    public final int type;
    public final ShareWindow window;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                ShareWindow shareWindow = this.window;
                // The class-selection window receives the book id, the book name, the cover and
                // the share item's own id under the key liveId.
                shareWindow.s0(new Intent(shareWindow.b, LiveSelectClassWindow.class).putExtra("bookid", shareWindow.shareItem.getDbookId()).putExtra("bookName", shareWindow.shareItem.getDbookName()).putExtra("cover", shareWindow.shareItem.getCover()).putExtra("liveId", shareWindow.shareItem.getId()));
                shareWindow.finish();
                return;
            }
            case 1: {
                ShareWindow shareWindow = this.window;
                // The share URL goes in the extra keyed android.intent.extra.INTENT, together with
                // isLive set to true.
                shareWindow.s0(new Intent(shareWindow.b, LiveQRSaveWindow.class).putExtra("android.intent.extra.INTENT", shareWindow.buildShareUrl()).putExtra("isLive", true));
                shareWindow.finish();
                return;
            }
            case 2: {
                ShareWindow shareWindow = this.window;
                // Unlike the other branches, the platform share branches do not call finish here.
                shareWindow.shareToPlatform("wx");
                return;
            }
            case 3: {
                ShareWindow shareWindow = this.window;
                shareWindow.shareToPlatform("pyq");
                return;
            }
            case 4: {
                ShareWindow shareWindow = this.window;
                shareWindow.shareToPlatform("qq");
                return;
            }
            case 5: {
                ShareWindow shareWindow = this.window;
                shareWindow.shareToPlatform("qqZone");
                return;
            }
            default: {
                // Looking up the clipboard system service gives the ClipboardManager; the URL is
                // copied as plain text under the label "label".
                ShareWindow shareWindow = this.window;
                ((ClipboardManager) shareWindow.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", shareWindow.buildShareUrl()));
                shareWindow.r0("已复制");
                shareWindow.finish();
                return;
            }
        }
    }

    public ShareClickListener(ShareWindow shareWindow, int type) {
        this.type = type;
        this.window = shareWindow;
    }
}
