/*
 * Follows another user through UserOp after logging in with a token that the test server maps to
 * user id 1, then checks that the server holds exactly one follow row from user 1 to user 1402.
 */
package com.lorrerix.android.config;

import static org.junit.Assert.assertEquals;

import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class UserOpTest {

    @Test
    public void followsTheOtherUser() {
        StandInServer server = StandIn.server();
        server.store.sessions.put("token-1451", "1");
        UserInfoManager.getInstance().onLogin("token-1451");
        AtomicBoolean called = new AtomicBoolean();

        UserOp.onFollowing("1", "1402", () -> called.set(true));
        // onFollowing answers through its callback, so the store is read only after the flag that
        // callback sets turns true.
        StandIn.await(called::get);

        assertEquals(1, server.store.where("follows",
                f -> f.get("userId").getAsInt() == 1 && f.get("toUserId").getAsInt() == 1402).size());
    }
}
