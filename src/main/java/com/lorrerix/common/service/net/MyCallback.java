/*
 * A base OkGo callback that tags each request with its context, adds the stored token, shows a
 * loading dialog from onStart to onFinish and turns failures into toasts. onStart and onFinish
 * work as a pair: the dialog opened in one is closed in the other, either through the BaseActivity
 * or through mLoadingDialog. An error runs from onError(Response) through message parsing into
 * onError(String, int), which subclasses can override.
 */
package com.lorrerix.common.service.net;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.TokenModel;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.basic.ui.LoadingDialog;
import com.welnovia.utils.NetworkUtils;
import com.welnovia.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class MyCallback<T> extends AbsCallback<T> {
    private static final String TAG = "MyCallback";

    private boolean isShowDialog = false;
    private boolean isNeedEncryTk = false;
    protected Context mContext;
    private LoadingDialog mLoadingDialog;

    /**
     * This defaults to showing the dialog; both shorter constructors leave isNeedEncryTk false.
     */
    public MyCallback(Context context) {
        this(context, true);
    }

    public MyCallback(Context context, boolean isShowDialog) {
        mContext        = context;
        this.isShowDialog = isShowDialog;
    }

    public MyCallback(Context context, boolean isShowDialog, boolean isNeedEncryTk) {
        mContext        = context;
        this.isShowDialog = isShowDialog;
        this.isNeedEncryTk = isNeedEncryTk;
    }


    /**
     * 开始的时候加一层验证
     *
     * @param request
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Tagging with the context lets requests be cancelled per screen by tag.
        request.tag(mContext);
        //无网络时取消所有请求
        if (!NetworkUtils.isConnected(mContext)) {
            // This cancels every pending OkGo request, not only this one, and the return skips
            // both the token and the dialog.
            OkGo.getInstance().cancelAll();
            return;
        }
        TokenModel model = AppManager.getInstance().getToken();
        if (null != model) {
            // The token goes as a "token" parameter only when AppManager holds a TokenModel;
            // otherwise the request is sent without it.
            request.params("token", model.getToken());
            if (isNeedEncryTk) {
            }
        }
        if (isShowDialog) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showLoadingDialog();
            } else {
                // A context that is not a BaseActivity gets its own dialog, kept in mLoadingDialog
                // so onFinish can close it.
                mLoadingDialog = new LoadingDialog.Builder(mContext)
                        .setStyle(1)
                        .setMessage("加载中...")
                        .create();
                mLoadingDialog.show();
            }
        }

    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
            // With no exception or an empty message, the method returns before onError(String,
            // int), so not even the fallback toast appears.
            return;

        }

        String message = throwable.getMessage();
        int code = -1;
        if (message.contains("code:")) {
            // The code is the text after the last "code:", e.g. "余额不足code:1001" gives message
            // "余额不足" and code 1001; surrounding spaces are ignored and a non-numeric tail
            // leaves code at -1.
            try {
                code = Integer.parseInt(message.substring(message.lastIndexOf("code:") + 5, message.length()).trim());
            } catch (NumberFormatException e) {
                code = -1;
            }
            message = message.substring(0, message.lastIndexOf("code:"));
        } else if (message.contains("Failed to connect to") ||
                message.contains("http response code is 404")) {
            // Connection failures and 404 responses both become one generic network-failure
            // message.
            message = "网络连接失败";
        }else if (message.contains("Software caused connection abort")){
            // This case and the next blank the message, so onError(String, int) shows the "未知错误"
            // toast instead of the raw text.
            message = "";
        } else if (message.contains("No address associated with hostname")){
            message = "";
        }
        //其他直接提示消息
        onError(message, code);
    }


    /**
     * 回调统一处理onError
     * @param msg
     * @param code
     */
     public void onError(String msg,int code){
        // The default ignores code; subclasses override this method to react to specific codes.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showToast(mContext,msg);
        }else{
            ToastUtils.showToast(mContext,"未知错误");
        }
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        // Cached responses reach the same onSuccess as network ones, so subclasses cannot tell
        // them apart here.
        onSuccess(response);
    }


    @Override
    @CallSuper
    public void onFinish() {
        super.onFinish();
        if (isShowDialog) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).dismissLoadingDialog();
            } else {
                // This guard covers an onFinish with no dialog shown, such as after the offline
                // return, and clearing the field makes a second call do nothing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
        }
    }


}
