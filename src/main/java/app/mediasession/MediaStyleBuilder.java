/*
 * Attaches a platform Notification.MediaStyle to a wrapped notification builder, using
 * compactActions and token when they are set. apply expects the holder to be a
 * NotificationBuilderWrapper and throws ClassCastException otherwise. Both content-view methods
 * return null, supplying no custom RemoteViews.
 */
package app.mediasession;

import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import app.notify.NotificationBuilderHolder;
import app.notify.NotificationBuilderWrapper;
import app.notify.NotificationStyle;

public class MediaStyleBuilder extends NotificationStyle {
    public int[] compactActions = null;
    public MediaSessionCompat.Token token;

    @Override
    public void apply(NotificationBuilderHolder builder) {
        MediaStyleHelper.setStyle(((NotificationBuilderWrapper) builder).builder,
                MediaStyleHelper.applyTo(MediaStyleHelper.newMediaStyle(), compactActions, token));
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderHolder builder) {
        return null;
    }

    @Override
    public RemoteViews makeContentView(NotificationBuilderHolder builder) {
        return null;
    }
}
