/*
 * Sends a follow request for toUserId, with "1" as the second argument, through the shared Api and
 * HttpUtils instances; userId is not passed on. Only a successful response runs the callback, and
 * an error runs nothing.
 */
package com.lorrerix.android.config;

import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.UserListModel;

public class UserOp {

    public interface OnCallBack {
        void callBack();
    }

    public static void onFollowing(String userId, String toUserId, OnCallBack callBack){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(toUserId, "1"),
                new SimpleSubscriber<HttpResult<UserListModel>>(){

                    @Override
                    protected void _onNext(HttpResult<UserListModel> listModelHttpResult) {
                        // The callback is optional; a null one is skipped.
                        if(callBack!=null)callBack.callBack();
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }

}
