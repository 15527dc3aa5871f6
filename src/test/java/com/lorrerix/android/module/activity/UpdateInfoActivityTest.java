/*
 * Logs a user in with a known nickname and opens the nickname editor with that name as the "name"
 * extra. The field is expected to start from it. After the text is changed and the save button
 * pressed, the logged-in user's JsonObject is expected to carry the new nickname.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class UpdateInfoActivityTest {

    @Test
    public void startsFromTheShownNameAndSavesTheNewOne() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001317\",\"nickname\":\"旧名\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class).putExtra("name", "旧名");
        UpdateInfoActivity activity = Robolectric.buildActivity(UpdateInfoActivity.class, intent).setup().get();
        assertEquals("旧名", activity.txtInfoNickName.getText().toString());

        activity.txtInfoNickName.setText("新名");
        activity.findViewById(R.id.txt_register_btn).performClick();
        // Saving is answered asynchronously, so the test waits for the activity to finish before
        // reading the stored nickname; reading it straight after the click could still see the old
        // name.
        StandIn.await(activity::isFinishing);
        assertEquals("新名", user.get("nickname").getAsString());
    }
}
