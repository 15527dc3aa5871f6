package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RegisterActivityTest {

    @Test
    public void registersAPhoneThatThenLogsInWithItsPassword() {
        StandInServer server = StandIn.server();
        // 登录页的“注册”
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.txt_register_phone)).setText("13900000051");
        // Requests the SMS code; the server keeps it in store.codes keyed by phone number.
        register.findViewById(R.id.txt_count_time).performClick();
        // The code is generated asynchronously, so it has to exist before it is read into the code
        // field.
        StandIn.await(() -> server.store.codes.containsKey("13900000051"));
        ((EditText) register.findViewById(R.id.txt_register_code)).setText(server.store.codes.get("13900000051"));
        ((EditText) register.findViewById(R.id.txt_register_password)).setText("reg51pw");
        // Submits phone, code and password together.
        register.findViewById(R.id.txt_register_btn).performClick();

        // Registration finishes the screen and starts RegisterCompleteActivity as its next
        // activity.
        StandIn.await(register::isFinishing);
        assertEquals(RegisterCompleteActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The new user is looked up by phone, and its stored password must equal the one typed.
        JsonObject user = server.store.find("users", "phone", "13900000051");
        assertEquals("reg51pw", user.get("password").getAsString());

        LoginPassActivity login = Robolectric.buildActivity(LoginPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPassActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.txt_accouont)).setText("13900000051");
        ((EditText) login.findViewById(R.id.txt_password)).setText("reg51pw");
        // Login must finish the screen and save a token that is present in the server's session
        // map.
        login.findViewById(R.id.one_login_btn).performClick();
        StandIn.await(login::isFinishing);
        assertNotNull(server.store.sessions.get(com.lorrerix.android.model.UserInfoManager.getUserToken()));
    }
}
