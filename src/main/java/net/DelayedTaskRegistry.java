/*
 * Keeps one process-wide registry of tasks keyed by string, each stored with the Handler it was
 * posted to, so it can be cancelled by key. cancel removes the task's pending callback from its
 * handler and then drops the registry entry.
 */
package net;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskRegistry {

    public static final DelayedTaskRegistry INSTANCE = new DelayedTaskRegistry();

    public Map<String, PendingTask> pendingTasks = new HashMap<>();

    public void cancel(String key) {
        // A null key or a key with no entry makes the call a no-op.
        PendingTask pendingTask = key == null ? null : pendingTasks.get(key);
        if (pendingTask != null) {
            Handler handler = pendingTask.handler;
            Runnable task = pendingTask.task;
            if (handler != null && task != null) {
                try {
                    // A failure while removing the callback is swallowed, so the entry is still
                    // dropped below.
                    handler.removeCallbacks(task);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // Removal uses the task's own key field, not the key passed in; a task whose key field
            // is null stays in the map.
            if (pendingTask.key != null) {
                pendingTasks.remove(pendingTask.key);
            }
        }
    }

    public static class PendingTask {
        public String key;
        public Runnable task;
        public Handler handler;

        public PendingTask(String key, HandlerThread handlerThread, Runnable task, Handler handler) {
            this.key = key;
            this.task = task;
            this.handler = handler;
        }
    }
}
