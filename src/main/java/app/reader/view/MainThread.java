/*
 * One Handler bound to the main looper, shared by every caller.
 */
package app.reader.view;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
