/*
 * Observer list with lifecycle-bound registration. register with an owner adds the observer and
 * removes it when the owner is destroyed; registering against an owner that is already destroyed
 * is ignored. Without an owner, the observer stays until unregisterObserver. dispatchChanged calls
 * the observers on a copy of the list, outside the lock.
 */
package com.welnovia.basic.provider.base;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 可被观察的数据：register 时带 LifecycleOwner 的观察者在其销毁时自动移除；owner 为 null 时保留到 unregisterObserver
 */
public class ProviderDataObservable<T> {
    private final List<ProviderDataObserver<T>> observers = new ArrayList<>();

    public void register(LifecycleOwner owner, final ProviderDataObserver<T> observer) {
        if (owner == null) {
            registerObserver(observer);
            return;
        }
        // An owner that is already destroyed would never send ON_DESTROY again, so the observer
        // would never be removed.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        registerObserver(observer);
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Also removes this lifecycle hook, so the owner stops holding it.
                    source.getLifecycle().removeObserver(this);
                    unregisterObserver(observer);
                }
            }
        });
    }

    public synchronized void registerObserver(ProviderDataObserver<T> observer) {
        // Duplicates by equals are ignored, so registering twice does not cause a second onChanged
        // call. With an owner, though, a second register still adds a second lifecycle hook.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterObserver(ProviderDataObserver<T> observer) {
        observers.remove(observer);
    }

    public void dispatchChanged(T data) {
        List<ProviderDataObserver<T>> snapshot;
        synchronized (this) {
            // The list is copied under the lock and the observers are called outside it. Observers
            // can therefore register or unregister during onChanged without disturbing the loop.
            snapshot = new ArrayList<>(observers);
        }
        for (ProviderDataObserver<T> observer : snapshot) {
            observer.onChanged(data);
        }
    }
}
