/*
 * Singleton front for the account endpoints. Each method posts to a path resolved by
 * ApiConstants.url, adding form fields only where the call takes arguments, and passes the
 * caller's callback to OkGo, which receives the response asynchronously.
 */
package com.lorrerix.common.service;

import com.lorrerix.common.service.model.BalanceModel;
import com.lorrerix.common.service.model.LoginModel;
import com.lorrerix.common.service.model.PwdModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lzy.okgo.OkGo;

import java.util.Map;

import static com.lorrerix.common.service.ApiConstants.url;

/**
 * 账户接口：验证码登录、退出、余额、支付密码
 */
public class AccountApi {
    private static AccountApi instance;

    private AccountApi() {
    }

    /**
     * Created lazily; synchronized so concurrent first calls share one instance.
     */
    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public void sendCode(String phone, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(url("account/sendCode"))
                .params("mobile", phone)
                .execute(callback);
    }

    public void login(String phone, String code, ResultBeanCallback<ResultBean<LoginModel>> callback) {
        // The phone goes under the key mobile, the same key sendCode uses, and the code under
        // code.
        OkGo.<ResultBean<LoginModel>>post(url("account/login"))
                .params("mobile", phone)
                .params("code", code)
                .execute(callback);
    }

    public void logout(ResultBeanCallback<ResultBean<Object>> callback) {
        // No form fields are added here, nor in getConfig, getBalance or checkPayPwd, so these
        // requests carry no user id of their own.
        OkGo.<ResultBean<Object>>post(url("account/logout")).execute(callback);
    }

    /**
     * 应用配置：最新版本 version、更新说明 tipContent、安装包地址 url
     */
    public void getConfig(ResultBeanCallback<ResultBean<Map<String, Object>>> callback) {
        OkGo.<ResultBean<Map<String, Object>>>post(url("common/config")).execute(callback);
    }

    public void getBalance(ResultBeanCallback<ResultBean<BalanceModel>> callback) {
        OkGo.<ResultBean<BalanceModel>>post(url("account/balance")).execute(callback);
    }

    /**
     * 是否设置了支付密码：data 为 null 表示未设置
     */
    public void checkPayPwd(ResultBeanCallback<ResultBean<PwdModel>> callback) {
        OkGo.<ResultBean<PwdModel>>post(url("account/payPwd/check")).execute(callback);
    }

    public void verifyPayPwd(String pwd, ResultBeanCallback<ResultBean<PwdModel>> callback) {
        // The password string is sent as given under the key pwd, and the answer uses the same
        // PwdModel type as checkPayPwd.
        OkGo.<ResultBean<PwdModel>>post(url("account/payPwd/verify"))
                .params("pwd", pwd)
                .execute(callback);
    }
}
