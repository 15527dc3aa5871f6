/*
 * Checks that MeJimaiActivity lists the logged-in user's consigned lots. The test copies seed
 * auction 1104 into a new record owned by a fresh user, with a title it can recognise, then opens
 * the screen. It waits for exactly one row and checks that the row shows that title.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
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
public class MeJimaiActivityTest {

    @Test
    public void listsTheLotsTheUserConsigned() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        // deepCopy keeps seed auction 1104 unchanged. Removing "id" lets store.add give the copy a
        // new id, the same way OrderTestData.copy does.
        JsonObject lot = server.store.find("auctions", "id", 1104).deepCopy();
        lot.remove("id");
        lot.addProperty("userId", Integer.parseInt(userId));
        lot.addProperty("goodsTitle", "寄卖的青瓷碗");
        server.store.add("auctions", lot);
        MeJimaiActivity activity = Robolectric.buildActivity(MeJimaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeJimaiActivity.class)).setup().get();

        RecyclerView list = ((PulltoRefreshRecyclerView) activity.findViewById(R.id.list_friend)).getRecyclerView();
        // The store still holds the seed auction this lot was copied from. Only one row is
        // accepted, so the check would fail if the list were not limited to the new user's lots.
        StandIn.await(() -> list.getChildCount() == 1);
        assertEquals("寄卖的青瓷碗", ((TextView) list.getChildAt(0).findViewById(R.id.txt_product_name)).getText().toString());
    }
}
