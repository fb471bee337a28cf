/*
 * Handles a dialog button for a stored JzvdStd player. Kind 0 dismisses the dialog, marks the
 * Wi-Fi tip as shown and resumes or starts playback. Any other kind dismisses the dialog, releases
 * all videos and clears the floating screen.
 */
package app.player;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public final class VideoDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JzvdStd player;

    public VideoDialogClickListener(JzvdStd player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                JzvdStd jzvdStd = player;
                dialogInterface.dismiss();
                // The flag is static on Jzvd, so setting it affects every player, not just this
                // one.
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                // A paused player resumes through its start button's click handler; in any other
                // state startVideo is called.
                if (jzvdStd.state == Jzvd.STATE_PAUSE) {
                    jzvdStd.startButton.performClick();
                    return;
                } else {
                    jzvdStd.startVideo();
                    return;
                }
            default:
                Jzvd jzvd = player;
                dialogInterface.dismiss();
                Jzvd.releaseAllVideos();
                jzvd.clearFloatScreen();
                return;
        }
    }
}
