package com.lorrerix.android.api.api;

import com.lorrerix.android.api.model.HttpResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a request on the io thread and answers the subscriber on the main thread.
 */
public class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * For calls answered in an HttpResult; the subscriber reads retCode/isSucc itself.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void toSubscribe(Observable<? extends HttpResult> observable, SimpleSubscriber<? extends HttpResult> subscriber) {
        toSubscribecaibei((Observable) observable, (SimpleSubscriber) subscriber);
    }

    /**
     * For calls answered with a bare model (its own retCode/errorMsg).
     */
    public <T> void toSubscribecaibei(Observable<T> observable, SimpleSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
