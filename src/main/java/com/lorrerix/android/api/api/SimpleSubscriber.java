package com.lorrerix.android.api.api;

import com.lorrerix.android.utils.LogUtils;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request: _onNext with the answer, _onError with a message to show.
 */
public abstract class SimpleSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("request failed: " + e);
        _onError(e instanceof IOException ? "网络连接失败，请检查网络" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
