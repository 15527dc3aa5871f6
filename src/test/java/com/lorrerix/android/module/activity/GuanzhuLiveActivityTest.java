/*
 * Logs in, opens the live-room list, waits for the server's two rooms and taps the first one. It
 * then checks which activity is started and with which extras.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 直播列表: the rooms, a tap opens the room with its stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class GuanzhuLiveActivityTest {

    @Test
    public void theRoomsListOpensARoomWithItsStream() {
        MineUser.login("{\"phone\":\"13900009301\",\"nickname\":\"看直播\"}");
        GuanzhuLiveActivity rooms = Robolectric.buildActivity(GuanzhuLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuanzhuLiveActivity.class)).setup().get();
        // productAdapter is filled asynchronously, and the two rooms come from the server's data.
        StandIn.await(() -> rooms.productAdapter.getData().size() == 2);
        assertEquals("拾光藏家", rooms.productAdapter.getData().get(0).name);
        // OrderTestData.tapRow clicks row 0 of the RecyclerView inside the pull-to-refresh list.
        OrderTestData.tapRow(((PulltoRefreshRecyclerView) rooms.findViewById(R.id.list_friend)).getRecyclerView(), 0);
        Intent opened = shadowOf(rooms).getNextStartedActivity();
        assertEquals(LorrerixLiveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("detailID"));
        // Only the end of playUrl is checked, so the assertion holds for whatever base URL the
        // server uses.
        assertTrue(opened.getStringExtra("playUrl").endsWith("/liveroom/play.flv?roomId=1"));
    }
}
