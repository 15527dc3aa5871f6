/*
 * Covers password and SMS login against the server. A wrong password shows an error and keeps the
 * screen open. The SMS code read from the server's store logs the user in. After a failed SMS
 * request, the send button works again. click performs a click and idles the looper so the next
 * ButterKnife click is taken, and start builds a set-up activity.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LoginPassActivityTest {

    /** ButterKnife's click listeners take the next click only after the main looper ran. */
    private static void click(LoginPassActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a new activity through create, start and resume.
     */
    private LoginPassActivity start() {
        return Robolectric.buildActivity(LoginPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPassActivity.class)).setup().get();
    }

    @Test
    public void refusesAWrongPasswordAndLogsInWithTheSmsCode() {
        StandInServer server = StandIn.server();
        // store.add returns the stored user, including the id compared at the end of the test.
        JsonObject user = server.store.add("users", new Gson().fromJson(
                "{\"phone\":\"13900000041\",\"password\":\"pass41\",\"nickname\":\"登录用户\"}", JsonObject.class));
        LoginPassActivity activity = start();
        ((EditText) activity.findViewById(R.id.txt_accouont)).setText("13900000041");
        ((EditText) activity.findViewById(R.id.txt_password)).setText("wrong");
        click(activity, R.id.one_login_btn);
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // 免密登录
        click(activity, R.id.txt_change_login);
        click(activity, R.id.txt_count_time);
        // The server records each sent code in store.codes, keyed by phone, so the test reads the
        // code from there.
        StandIn.await(() -> server.store.codes.containsKey("13900000041"));
        ((EditText) activity.findViewById(R.id.txt_register_code)).setText(server.store.codes.get("13900000041"));
        click(activity, R.id.one_login_btn);
        StandIn.await(activity::isFinishing);
        // The token the app now holds maps to the seeded user's id in the server's sessions.
        assertEquals(user.get("id").getAsString(), server.store.sessions.get(UserInfoManager.getUserToken()));
    }

    @Test
    public void theSmsButtonWorksAgainAfterANetworkError() throws Exception {
        StandInServer server = StandIn.server();
        server.store.add("users", new Gson().fromJson("{\"phone\":\"13900000042\",\"password\":\"p\"}", JsonObject.class));
        // Starting on port 0 and stopping at once gives a base URL with nothing listening, so the
        // next request fails with a network error.
        StandInServer stopped = StandInServer.start(0);
        stopped.stop();
        LoginPassActivity activity = start();
        ((EditText) activity.findViewById(R.id.txt_accouont)).setText("13900000042");
        click(activity, R.id.txt_change_login);
        // The app takes its base URL from this system property, so switching it sends the
        // send-code request to the stopped server.
        System.setProperty(ApiConstants.BASE_URL_PROPERTY, stopped.baseUrl());
        try {
            click(activity, R.id.txt_count_time);
            // isCanSendMessage turning true shows the button was re-enabled after the failure.
            StandIn.await(() -> activity.isCanSendMessage);
        } finally {
            // Restored in finally, so a failed wait does not leave later requests pointed at the
            // stopped server.
            System.setProperty(ApiConstants.BASE_URL_PROPERTY, server.baseUrl());
        }
        // The retry against the running server must store a code for the phone.
        click(activity, R.id.txt_count_time);
        StandIn.await(() -> server.store.codes.containsKey("13900000042"));
    }
}
