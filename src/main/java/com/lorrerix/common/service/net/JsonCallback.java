/*
 * An OkGo callback that learns its result type from the subclass's generic declaration and hands
 * parsing to JsonConvert.
 */
package com.lorrerix.common.service.net;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends MyCallback<T> {
    public JsonCallback(Context context) {
        super(context);
    }

    public JsonCallback(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    public JsonCallback(Context context, boolean isShowDialog, boolean isNeedEncryTk) {
        super(context, isShowDialog, isNeedEncryTk);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // This works only when the direct subclass fixes T, as in an anonymous new
        // JsonCallback<ResultBean<X>>(ctx){}; otherwise the cast to ParameterizedType fails.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypeArguments = type.getActualTypeArguments();
        // A new converter is created for each response, built from the first type argument.
        JsonConvert<T> converter = new JsonConvert<T>(actualTypeArguments[0]);
        return converter.convertResponse(response);
    }
}
