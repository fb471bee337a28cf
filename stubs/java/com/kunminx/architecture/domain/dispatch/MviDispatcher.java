/*
 * Stand-in for KunMinX's MVI dispatcher (com.kunminx.architecture.domain.dispatch), which no registry serves:
 * owners register an observer (c: owners, e: their observers, f: the results they observe); g hands in an event
 * to be handled and f sends a result, and every registered observer hears the results. An owner is forgotten
 * when it is destroyed.
 */
package com.kunminx.architecture.domain.dispatch;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.kunminx.architecture.domain.result.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MviDispatcher<E> implements LifecycleEventObserver {

    public final Map<Integer, LifecycleOwner> c = new HashMap<>();
    public final Map<Integer, Observer<E>> e = new HashMap<>();
    public final List<a_2<E>> f = new ArrayList<>();

    public MviDispatcher() {
        f.add(new a_2<>());
    }

    /** Sends a result to every observer. */
    public void f(E event) {
        for (a_2<E> result : f) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                result.setValue(event);
            } else {
                result.postValue(event);
            }
        }
    }

    /** Hands an event in; it is handled by being sent on as a result. */
    public void g(E event) {
        onHandle(event);
    }

    protected void onHandle(E event) {
        f(event);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        Integer key = System.identityHashCode(owner);
        c.remove(key);
        Observer<E> observer = e.remove(key);
        if (observer != null) {
            for (a_2<E> result : f) {
                result.removeObserver(observer);
            }
        }
    }
}
