package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ResetPasswordActivityTest {

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        StandInServer server = StandIn.server();
        // The user must already exist under this phone for the reset to find a record to update.
        JsonObject user = server.store.add("users", new Gson().fromJson(
                "{\"phone\":\"13900000021\",\"password\":\"old123\",\"nickname\":\"老用户\"}", JsonObject.class));
        ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)).setup();
        ResetPasswordActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.txt_reset_phone)).setText("13900000021");
        // Requests the SMS code; the server stores it under the phone number.
        activity.findViewById(R.id.btn_count_code).performClick();
        // The code is sent asynchronously, so the test waits for it before filling the code field.
        StandIn.await(() -> server.store.codes.containsKey("13900000021"));

        ((EditText) activity.findViewById(R.id.txt_reset_code)).setText(server.store.codes.get("13900000021"));
        ((EditText) activity.findViewById(R.id.txt_reset_password)).setText("654321");
        // Submits phone, code and new password together.
        activity.findViewById(R.id.txt_reset_btn).performClick();

        // The screen finishes only after the reset succeeds, so the store is read after this wait.
        StandIn.await(activity::isFinishing);
        assertEquals("654321", user.get("password").getAsString());
    }
}
