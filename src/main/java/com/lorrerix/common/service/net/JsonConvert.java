/*
 * Parses an OkHttp response body as JSON, using Convert, into the Type given at construction.
 */
package com.lorrerix.common.service.net;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把响应的JSON转成 type 所指的对象
 */
public class JsonConvert<T> {
    private final Type type;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A response without a body yields null instead of an exception, so callers must handle
        // null.
        if (body == null) {
            return null;
        }
        return Convert.fromJson(body.charStream(), type);
    }
}
