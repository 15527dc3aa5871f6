/*
 * Opens two auction pages through the app router and checks what they render from the server that
 * StandIn.server() returns. open() navigates by path with an extra_id and takes the intent the
 * router started. It builds a ContainerActivity from that intent, so each page is hosted in that
 * container. The store test clicks a lot and reads the next started intent to confirm it targets
 * AuctionDetailFragment with that lot's id. The detail test first stores a session for a token and
 * logs a user in through AppManager. Its like click is then checked against the likes kept in the
 * server store.
 */
package com.lorrerix.auction.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnodor.route.api.core.Router;
import com.google.gson.Gson;
import com.lorrerix.auction.R;
import com.lorrerix.auction.business.detail.AuctionDetailFragment;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.TokenModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.test.StandIn;
import com.welnovia.basic.ui.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuctionPagesTest {

    /** 店铺主页（卖家 601）：店铺信息和它的两件拍品 */
    @Test
    public void storeHomepageShowsTheStoreAndItsTwoLots() {
        Activity page = open("/auction/store_homepage", 601L);
        RecyclerView lots = page.findViewById(R.id.rv_store_auctions);
        // The adapter count reaches 2 only after the server reply. Idling the main looper next
        // lets the RecyclerView lay out its children, so getChildAt(1) below is the second lot.
        StandIn.await(() -> lots.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("青瓷斋", text(page, R.id.tv_store_name));
        assertEquals("杭州 · 粉丝 128 · 评分 4.9", text(page, R.id.tv_store_info));
        assertEquals("元青花缠枝纹小罐", text(lots.getChildAt(1), R.id.tv_auction_title));
        assertEquals("起拍价 ¥1200.00", text(lots.getChildAt(1), R.id.tv_auction_price));
        // Clicking the second lot starts the detail route for that lot, whose id the server gives
        // as 6002.
        lots.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuctionDetailFragment.class.getName(), detail.getStringExtra(Router.EXTRA_FRAGMENT));
        assertEquals(6002L, detail.getLongExtra("extra_id", 0));
    }

    /** 拍品详情（6001）：视频和两张图、价格、出价记录（价高的领先）；点赞记在服务器 */
    @Test
    public void auctionDetailShowsPricesAndBidsAndALikeIsStored() {
        // Maps the token to "1", the same id as the user logged in below, and it must match the
        // token given to setToken on the next line.
        StandIn.server().store.sessions.put("token-auction", "1");
        AppManager.getInstance().setToken(new TokenModel("token-auction"));
        AppManager.getInstance().login(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"id\":1}", UserModel.class), false);
        Activity page = open("/auction/detail", 6001L);
        RecyclerView bids = page.findViewById(R.id.rv_bids);
        // Waits for both the three bids and a non-empty title, so neither the bid list nor the
        // header is read before it is filled.
        StandIn.await(() -> bids.getAdapter().getItemCount() == 3 && text(page, R.id.tv_auction_title).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前价 ¥950.00", text(page, R.id.tv_auction_current_price));
        assertEquals("出价记录(3)", text(page, R.id.tv_bid_count));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.banner_auction)).getAdapter().getItemCount());
        // Row 0 is the 950.00 bid marked as leading and row 2 is marked as out, so rows follow the
        // highest-bid-leads order.
        assertEquals("藏友小李 ¥950.00 领先", text(bids.getChildAt(0), R.id.tv_bid_name) + " "
                + text(bids.getChildAt(0), R.id.tv_bid_price) + " " + text(bids.getChildAt(0), R.id.tv_bid_status));
        assertEquals("出局", text(bids.getChildAt(2), R.id.tv_bid_status));

        // One click must raise the shown count to 13 and leave exactly one like for lot 6001 in
        // the server store.
        page.findViewById(R.id.tv_auction_like).performClick();
        StandIn.await(() -> "点赞 13".equals(text(page, R.id.tv_auction_like)));
        assertEquals(1, StandIn.server().store.where("auctionItemLikes", like -> like.get("auctionId").getAsLong() == 6001).size());
    }

    /**
     * Calls StandIn.server() before routing. navigate leaves a started intent on the application
     * shadow, which is then built into the ContainerActivity that hosts the routed page.
     */
    private static Activity open(String path, long id) {
        StandIn.server();
        com.welnovia.basic.router.Router.with(RuntimeEnvironment.getApplication()).path(path).putExtra("extra_id", id).navigate();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the found view is not a TextView, and NullPointerException if
     * parent has no view with that id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window decor view, so ids inside the hosted page are found too.
     */
    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }
}
