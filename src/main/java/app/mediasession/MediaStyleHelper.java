/*
 * Static wrappers around the platform Notification.MediaStyle, which needs API 21 or later.
 */
package app.mediasession;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleHelper {

    public static Notification.MediaStyle newMediaStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * Sets the compact actions and the media session only for non-null arguments, so a style given
     * neither is returned unchanged. The compat token is unwrapped with getToken and cast to the
     * platform MediaSession.Token.
     */
    public static Notification.MediaStyle applyTo(Notification.MediaStyle style,
                                                  int[] actionsInCompact,
                                                  MediaSessionCompat.Token token) {
        if (actionsInCompact != null) {
            setCompactActions(style, actionsInCompact);
        }
        if (token != null) {
            setMediaSession(style, (MediaSession.Token) token.getToken());
        }
        return style;
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    /**
     * Each value is an index into the actions already added to the notification.
     */
    public static void setCompactActions(Notification.MediaStyle style, int... actionsInCompact) {
        style.setShowActionsInCompactView(actionsInCompact);
    }
}
