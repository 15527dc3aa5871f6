/*
 * Seeds a second user whose bindUserId is the logged-in user's id. It then checks that the member
 * list shows exactly that user.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
public class GuanzhuMemberActivityTest {

    @Test
    public void listsTheUsersWhoBoundMyInviteCode() {
        JsonObject me = MineUser.login("{\"phone\":\"13900001318\",\"nickname\":\"馆主\",\"level\":1}");
        // The only link between the two users is the new record's bindUserId, set to me's id as a
        // string.
        StandIn.server().store.add("users", new Gson().fromJson(
                "{\"phone\":\"13900001319\",\"nickname\":\"团员\",\"bindUserId\":\"" + me.get("id").getAsString() + "\"}", JsonObject.class));
        GuanzhuMemberActivity activity = Robolectric.buildActivity(GuanzhuMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuanzhuMemberActivity.class)).setup().get();
        // A size of exactly 1 means the logged-in user is not listed among their own members.
        StandIn.await(() -> activity.homeAdapter.getData().size() == 1);
        assertEquals("团员", activity.homeAdapter.getData().get(0).nickname);
    }
}
