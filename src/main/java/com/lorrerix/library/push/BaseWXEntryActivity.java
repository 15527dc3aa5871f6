/*
 * Receives WeChat SDK callbacks and closes itself once each one is handled. The intent is passed
 * to the SDK both on creation and on each new intent, and the activity finishes when the SDK does
 * not handle it. Incoming requests finish at once. A pay response is posted to EventBus as
 * PaySuccModel or PayErrorModel, and every response then finishes the activity.
 */
package com.lorrerix.library.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrerix.android.config.MyConfig;
import com.lorrerix.android.model.PayErrorModel;
import com.lorrerix.android.model.PaySuccModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调（分享、支付）：支付结果通知订单页面（PaySuccModel / PayErrorModel），处理完即关闭
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK handle is built with the app id from MyConfig.
        api = WXAPIFactory.createWXAPI(this, MyConfig.WX_APPID);
        // An intent the SDK does not recognise closes the activity straight away.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the one the
        // activity started with.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post events; share and other response types just finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Any code other than ERR_OK, including a user cancel, posts PayErrorModel.
                EventBus.getDefault().post(new PaySuccModel(true));
            } else {
                EventBus.getDefault().post(new PayErrorModel());
            }
        }
        finish();
    }
}
