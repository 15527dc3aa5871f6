/*
 * Changes a signed-in user's password. The test seeds a user with a session, opens the screen and
 * then logs in. A wrong old password must bring back the server's error toast and leave the screen
 * open. The correct old password must close the screen and replace the stored password.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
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
public class ResetPassSetActivityTest {

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() {
        StandInServer server = StandIn.server();
        // The seeded old password "old123" is what the second attempt has to match.
        JsonObject user = server.store.add("users", new Gson().fromJson(
                "{\"phone\":\"13900000031\",\"password\":\"old123\",\"nickname\":\"改密用户\"}", JsonObject.class));
        server.store.sessions.put("token-31", user.get("id").getAsString());
        ResetPassSetActivity activity = Robolectric.buildActivity(ResetPassSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPassSetActivity.class)).setup().get();
        // The login happens after setup() and before the first submit, so the submits carry the
        // token.
        UserInfoManager.getInstance().onLogin("token-31");

        // The old password is wrong, so the server answers with an error toast and the screen
        // stays open.
        fill(activity, "wrong", "new456", "new456");
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // The correct old password with matching new entries succeeds and finishes the screen.
        fill(activity, "old123", "new456", "new456");
        StandIn.await(activity::isFinishing);
        assertEquals("new456", user.get("password").getAsString());
    }

    /**
     * Fills the old, new and confirm fields in that order, then submits; the fields are
     * overwritten on each call, so the helper can be called again.
     */
    private void fill(ResetPassSetActivity activity, String old, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.txt_password1)).setText(old);
        ((EditText) activity.findViewById(R.id.txt_password2)).setText(password);
        ((EditText) activity.findViewById(R.id.txt_password3)).setText(confirm);
        activity.findViewById(R.id.btn_reset_btn).performClick();
    }
}
