/*
 * Stand-in for ZBLibrary's BaseBroadcastReceiver (zuo.biao.library): registering a receiver for app actions and
 * unregistering it. Written from the app's callers.
 */
package zuo.biao.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    /** Registers the receiver for the given actions, which the app sends to itself. */
    public static BroadcastReceiver a(Context context, BroadcastReceiver receiver, String[] actions) {
        if (context == null || receiver == null || actions == null) {
            return receiver;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /** Unregisters the receiver; one that is not registered is ignored. */
    public static void b(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
