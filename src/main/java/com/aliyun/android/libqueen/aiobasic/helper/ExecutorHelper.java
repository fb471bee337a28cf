/*
 * A process-wide singleton holding two executors whose threads all run at priority 2, one for
 * immediate tasks and one for delayed tasks. Callers get it through getInstance and submit work to
 * it; destroy shuts both executors down.
 */
package com.aliyun.android.libqueen.aiobasic.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {

    private ExecutorService executor;
    private ScheduledExecutorService scheduledExecutor;

    public static class InstanceHolder {
        public static ExecutorHelper instance = new ExecutorHelper();
    }

    private ExecutorHelper() {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                if (thread.getPriority() != 2) {
                    thread.setPriority(2);
                }
                return thread;
            }
        };
        // The queue is unbounded, so the pool never grows past its single core thread, and tasks
        // run one at a time in submission order.
        executor = new ThreadPoolExecutor(1, 8,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        scheduledExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    public static ExecutorHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Tasks already queued still run, but later submit or submitDelay calls on this same instance
     * are rejected.
     */
    public void destroy() {
        executor.shutdown();
        scheduledExecutor.shutdown();
    }

    public void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    public void submitDelay(Runnable runnable, long delayMills) {
        scheduledExecutor.schedule(runnable, delayMills, TimeUnit.MILLISECONDS);
    }
}
