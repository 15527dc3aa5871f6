/*
 * Receives the value passed to ProviderDataObservable.dispatchChanged.
 */
package com.welnovia.basic.provider.base;

/**
 * 数据变化的观察者
 */
public interface ProviderDataObserver<T> {
    void onChanged(T data);
}
