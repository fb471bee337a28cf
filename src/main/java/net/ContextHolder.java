/*
 * Lazily creates one shared holder of the application context taken from AppHolder, using
 * double-checked locking on a volatile field so getInstance builds at most one instance across
 * threads.
 */
package net;

import android.content.Context;

import app.AppHolder;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static volatile ContextHolder instance;

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder(AppHolder.context);
                }
            }
        }
        return instance;
    }
}
