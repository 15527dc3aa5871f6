/*
 * Binds a WeChat login that has no phone yet to a new phone number. The screen requests a code,
 * and the test reads it from the server's codes map and submits the code with a password. It then
 * expects RESULT_OK, HomeActivity started next, and the server user with this openid holding both
 * the phone and the nickname.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BindPhoneActivityTest {

    @Test
    public void bindsTheThirdPartyAccountToANewPhone() {
        StandInServer server = StandIn.server();
        // 登录页的微信登录拿到、但还没绑手机的资料
        UserMode model = new UserMode();
        model.type = "wechat";
        model.openid = "wx-openid-61";
        model.nickname = "微信用户";
        model.avatar = "";
        model.setSex("male");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        // The third-party profile goes to the screen under the dataMode extra.
        intent.putExtra("dataMode", model);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.txt_reset_phone)).setText("13900000061");
        activity.findViewById(R.id.btn_count_code).performClick();
        // The server records each sent code by phone, so the test waits for that entry and types
        // the code it holds.
        StandIn.await(() -> server.store.codes.containsKey("13900000061"));
        ((EditText) activity.findViewById(R.id.txt_reset_code)).setText(server.store.codes.get("13900000061"));
        ((EditText) activity.findViewById(R.id.txt_reset_password)).setText("bind61");
        activity.findViewById(R.id.txt_reset_btn).performClick();

        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After a successful bind the screen finishes, and the next activity started is the home
        // screen.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The user is found by the openid, which shows that the bind joined the phone and the
        // third-party account in one row.
        JsonObject user = server.store.find("users", "wechatOpenid", "wx-openid-61");
        assertEquals("13900000061", user.get("phone").getAsString());
        assertEquals("微信用户", user.get("nickname").getAsString());
    }
}
