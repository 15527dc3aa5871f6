/*
 * Builds the intent that a payment response arrives with, starts WXEntryActivity from it, and
 * checks two results. A cancelled payment must be posted on the default EventBus as a
 * PayErrorModel, and the activity must finish. The test object is itself the subscriber through
 * onPayError. It is registered before the activity is built and unregistered in finally.
 */
package com.lorrerix.android.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lorrerix.android.model.PayErrorModel;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Set only by onPayError, so it stays null unless a PayErrorModel event reaches this
     * subscriber.
     */
    private PayErrorModel payError;

    @Subscribe
    public void onPayError(PayErrorModel model) {
        payError = model;
    }

    /** 微信回调取消支付：通知订单页面支付失败，回调页关闭 */
    @Test
    public void aCancelledPayResponseReportsThePayError() {
        PayResp resp = new PayResp();
        // The cancel code is the case under test. toBundle then writes the response fields into
        // extras, so the activity reads them back from the intent.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The checksum extra is filled from b.a with the same content, SDK level and package
        // values passed in the extras above. Changing one of those extras means changing the
        // matching b.a argument too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));

        // Registered before setup() so an event posted while the activity is created reaches
        // onPayError. The finally block removes the registration even when an assertion fails, so
        // the subscriber does not stay on the default bus.
        EventBus.getDefault().register(this);
        try {
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
            assertTrue(payError != null);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
