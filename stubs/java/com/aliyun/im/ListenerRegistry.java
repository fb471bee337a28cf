/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): keeps the wrapper made for each listener, so
 * removal hands the engine the object that was added.
 */
package com.aliyun.im;

import java.util.HashMap;

public class ListenerRegistry<L, W> {
    private final HashMap<L, W> wrappers = new HashMap<>();
    private final ApiFunction<L, W> factory;

    public ListenerRegistry(ApiFunction<L, W> factory) {
        this.factory = factory;
    }

    public synchronized W getOrCreate(L listener) {
        W wrapper = wrappers.get(listener);
        if (wrapper == null) {
            wrapper = factory.apply(listener);
            wrappers.put(listener, wrapper);
        }
        return wrapper;
    }

    public synchronized W remove(L listener) {
        return wrappers.remove(listener);
    }

    public synchronized void clear() {
        wrappers.clear();
    }
}
