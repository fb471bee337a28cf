/*
 * Part of the KunMinX MVI-dispatcher stand-in (com.kunminx.architecture): the result a dispatcher sends its
 * events through; owners observe it while they are alive.
 */
package com.kunminx.architecture.domain.result;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class a_2<T> extends MutableLiveData<T> {

    /** Observes the results while the owner is alive. */
    public void c(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
