/*
 * Runs the live room against the server across three tests: comments and bidding, the countdown
 * after a passed deadline, and the digit images of a marked price. Each test builds the activity
 * through an ActivityController and destroys it at the end, after its checks. count tallies the
 * comments with a given text, so a comment listed twice by repeated polls would be caught.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 直播间: the polled comments (each listed once), and a bid from the card raises the auction's price. LiteAV's native
 * methods do nothing here (robolectric.properties has it re-written).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LorrerixLiveActivityTest {

    @Test
    public void showsTheCommentsAndABidRaisesThePrice() {
        StandInServer server = StandIn.server();
        JsonObject me = MineUser.login("{\"phone\":\"13900009302\",\"nickname\":\"竞拍者\"}");
        // A paid deposit for auction 1501 is recorded for this user before the room opens.
        MineUser.own(me, "auctionDeposits", "{\"auctionId\":1501,\"paid\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorrerixLiveActivity.class)
                .putExtra("detailID", "1").putExtra("playUrl", server.baseUrl() + "liveroom/play.flv?roomId=1");
        // The controller is kept so that destroy() can be called at the end of the test.
        ActivityController<LorrerixLiveActivity> controller = Robolectric.buildActivity(LorrerixLiveActivity.class, intent).setup();
        LorrerixLiveActivity room = controller.get();
        // currentPrice is filled asynchronously once the room's auction data arrives, so the test
        // waits for it.
        StandIn.await(() -> room.currentPrice != null);
        assertEquals("欢迎来到直播间", room.messageAdapter.getData().get(0).content);

        // Opens the bid card, raises the bid one step, then sends it; MineUser.reopenClicks is
        // called between clicks so that each one is taken.
        room.findViewById(R.id.txt_open_price).performClick();
        MineUser.reopenClicks();
        room.findViewById(R.id.txt_add_price).performClick();
        MineUser.reopenClicks();
        room.findViewById(R.id.txt_send_price).performClick();
        // Read after the send click, so this is the raised bid that the server should have stored.
        String bid = room.currentPrice;
        StandIn.await(() -> room.txtPaimaiPrice.getText().toString().equals("¥" + bid));
        JsonObject stored = server.store.where("auctionLogs",
                l -> l.get("userId").getAsString().equals(me.get("id").getAsString())).get(0);
        // Delta 0: the stored price must equal the shown bid exactly.
        assertEquals(Double.parseDouble(bid), stored.get("auctionPrice").getAsDouble(), 0);
        assertEquals("出价成功,当前最高价" + stored.get("auctionPrice").getAsString() + "元", ShadowToast.getTextOfLatestToast());

        // two comments sent are listed once each, however many polls follow
        for (String text : new String[] {"好东西", "再看看"}) {
            room.etMessage.setText(text);
            room.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
            StandIn.await(() -> count(room, text) > 0);
        }
        // Waits 4.5 s of wall-clock time so that more polls can run after both comments appear;
        // each text must still be counted once.
        long twoPolls = System.currentTimeMillis() + 4500;
        StandIn.await(() -> System.currentTimeMillis() > twoPolls);
        assertEquals(1, count(room, "好东西"));
        assertEquals(1, count(room, "再看看"));
        // Destroying the activity ends the room before the next test.
        controller.destroy();
    }

    /** 拍品截止时间已过而页面还开着：倒计时停在 0，不出现负的秒数 */
    @Test
    public void theCountdownStopsAtZeroOnceTheDeadlinePasses() {
        StandInServer server = StandIn.server();
        // The deadline is 90 s in the past, so the remaining time is already negative when the
        // room opens.
        server.store.add("auctions", new Gson().fromJson("{\"liveRoomId\":9201,\"goodsTitle\":\"青花小罐\",\"thumbPicture\":\"\","
                + "\"status\":\"AUCTIONING\",\"startingPrice\":1000,\"addPriceRange\":100,\"cashPrice\":200,"
                + "\"deadline\":" + (System.currentTimeMillis() - 90000) + "}", JsonObject.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorrerixLiveActivity.class)
                .putExtra("detailID", "9201").putExtra("playUrl", server.baseUrl() + "liveroom/play.flv?roomId=9201");
        ActivityController<LorrerixLiveActivity> controller = Robolectric.buildActivity(LorrerixLiveActivity.class, intent).setup();
        LorrerixLiveActivity room = controller.get();
        // Waits until the deadline is read and the countdown text is written, so the checks below
        // see a computed value.
        StandIn.await(() -> room.mCurDadline != 0 && room.txtDaojishiTime.getText().length() > 0);
        // Negative remaining time is shown as "0 秒" and "00:00".
        assertEquals("0 秒", room.txtDaojishiTime.getText().toString());
        assertEquals("00:00", room.txtPaimaiTime.getText().toString());
        controller.destroy();
    }

    /** 出价 123 元的数字图片按 1、2、3 的顺序排在图标之后 */
    @Test
    public void theMarkedPriceShowsItsDigitsInOrder() {
        StandInServer server = StandIn.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorrerixLiveActivity.class)
                .putExtra("detailID", "2").putExtra("playUrl", server.baseUrl() + "liveroom/play.flv?roomId=2");
        ActivityController<LorrerixLiveActivity> controller = Robolectric.buildActivity(LorrerixLiveActivity.class, intent).setup();
        LorrerixLiveActivity room = controller.get();
        // 123 should give a leading icon followed by three digit images, in reading order.
        room.onMarkPrice(123);
        int[] shown = new int[room.llPrice.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            // Each ImageView is identified by the drawable resource it was created from.
            shown[i] = shadowOf(((ImageView) room.llPrice.getChildAt(i)).getDrawable()).getCreatedFromResId();
        }
        assertArrayEquals(new int[] {R.drawable.pp, R.drawable.p1, R.drawable.p2, R.drawable.p3}, shown);
        // the timer hides the price in this test, not in the next one's set-up
        StandIn.await(() -> room.llPrice.getVisibility() == View.GONE);
        controller.destroy();
    }

    /**
     * Counts comments whose content equals the given text exactly; a null comment.content is
     * simply not counted, because the given text is the receiver of equals.
     */
    private static int count(LorrerixLiveActivity room, String content) {
        int n = 0;
        for (UserMode comment : room.messageAdapter.getData()) {
            n += content.equals(comment.content) ? 1 : 0;
        }
        return n;
    }
}
