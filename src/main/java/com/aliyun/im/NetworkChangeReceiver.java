/*
 * Watches the connectivity-change broadcast and tells an EngineEventSink when the connected state
 * flips. register() stores the application context and the sink weakly and registers for the
 * action. onReceive filters on the action, and handleConnectivityChange reads the active network,
 * compares it with the last state and reports 3 for connected or 2 for disconnected. unregister()
 * does anything only after register() has set the registered flag.
 */
package com.aliyun.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Weak references keep the receiver from holding the context or sink alive. If the sink has
     * been collected, events are skipped but the connected state is still updated.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<EngineEventSink> callbackRef;
    private ConnectivityManager connectivityManager;

    /**
     * Starts false, so the first broadcast that finds an active connection reports 3, while a
     * first broadcast with no connection reports nothing.
     */
    private boolean connected = false;
    private boolean registered = false;

    private void handleConnectivityChange(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (connectivityManager == null) {
                // Fetched here if the register-time lookup returned null. If it is still null, the
                // broadcast is ignored without touching the stored state.
                connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (connectivityManager == null) {
                return;
            }

            NetworkInfo networkInfo = null;
            // Any exception is swallowed, leaving networkInfo null, so the network counts as
            // disconnected.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean networkConnected = false;
            if (networkInfo != null) {
                networkConnected = networkInfo.isConnected();
                new StringBuilder().append("networkConnected: ").append(networkConnected).append(", current network: ").append(networkInfo);
            }
            EngineEventSink callback = callbackRef.get();
            // Only a change is reported: a previous false followed by a connected network gives 3,
            // a previous true with no active network gives 2, and an unchanged state sends
            // nothing.
            if (callback != null && connected != networkConnected) {
                int value = 2;
                if (networkConnected) {
                    value = 3;
                }
                callback.notifyAppEvent(value);
            }
            // Updated even when no sink is available, so the next broadcast compares against the
            // state last seen.
            connected = networkConnected;
        }
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                context.unregisterReceiver(this);
            }
            registered = false;
            callbackRef = null;
        }
    }

    public void register(Context context, EngineEventSink callback) {
        // The application context is stored so that unregister() removes the receiver from the
        // same context it was registered on.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.callbackRef = new WeakReference<>(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored. The action is checked here and again inside
        // handleConnectivityChange.
        if (intent == null) {
            return;
        }

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            handleConnectivityChange(context, intent);
        }
    }
}
