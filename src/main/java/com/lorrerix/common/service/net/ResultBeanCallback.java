/*
 * JsonCallback subclass that rejects a ResultBean by throwing from convertResponse when it is
 * missing or its returnCode differs from RESULT_SUCCEED_CODE.
 */
package com.lorrerix.common.service.net;

import android.content.Context;

import okhttp3.Response;

/**
 * ResultBean 的回调：returnCode 为 200 才算成功，否则以 "returnMsg" + "code:" + returnCode 报错（MyCallback 解析）
 */
public abstract class ResultBeanCallback<T extends ResultBean<?>> extends JsonCallback<T> {

    public ResultBeanCallback(Context context) {
        super(context);
    }

    public ResultBeanCallback(Context context, boolean showDialog) {
        super(context, showDialog);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        T result = super.convertResponse(response);
        if (result == null) {
            throw new IllegalStateException("empty response");
        }
        if (result.getReturnCode() != ResultCode.RESULT_SUCCEED_CODE) {
            // Both checks throw IllegalStateException. The message joins its parts with no
            // separators, so returnMsg "fail" with code 500 becomes "failcode:500".
            throw new IllegalStateException(result.getReturnMsg() + "code:" + result.getReturnCode());
        }
        return result;
    }
}
