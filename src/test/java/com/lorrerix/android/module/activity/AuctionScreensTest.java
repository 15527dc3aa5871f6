/*
 * Runs the auction screens against the test server, logging in a fresh user for each test. The
 * tests cover bidding on a lot, reserving a lot from the pre-auction tab, the collection's two
 * pages, and posting, liking and replying to goods comments. Helpers log users in, read adapter
 * rows and drive the bid dialog. Steps wait on the store or on a view because answers arrive
 * asynchronously.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.model.FindCommentModel;
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 拍卖 lists, the lot's bids, reservations, collections and goods comments against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AuctionScreensTest {

    /**
     * The nickname ends with the phone from index 7, so 13900009101 gives 藏友9101, which is the
     * name the bid list is checked for.
     */
    static JsonObject user(String phone) {
        return MineUser.login("{\"phone\":\"" + phone + "\",\"nickname\":\"藏友" + phone.substring(7) + "\"}");
    }

    static List<?> rows(RecyclerView list) {
        // Reads the adapter's data list rather than the bound views, so rows count even when they
        // are not laid out.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    static String submitBid(ProductPaimaiActivity lot, boolean raise) {
        MineUser.reopenClicks();
        lot.findViewById(R.id.txt_product_join).performClick();
        // The bid dialog is taken to be the latest dialog, which is the one the join button
        // opened.
        Dialog bid = ShadowDialog.getLatestDialog();
        if (raise) {
            bid.findViewById(R.id.txt_add).performClick();
        }
        bid.findViewById(R.id.txt_sumit_price).performClick();
        // The wait compares toast texts by reference, not with equals, and before may be null when
        // no toast has been shown yet.
        String before = ShadowToast.getTextOfLatestToast();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aBidRaisesThePriceByTheStepAndALowerOneIsRefused() {
        StandInServer server = StandIn.server();
        JsonObject me = user("13900009101");
        // A copy of lot 1101 without its id is added so the store gives it a new one, which keeps
        // this test's bids off the shared lot.
        JsonObject lot = server.store.find("auctions", "id", 1101).deepCopy();
        lot.remove("id");
        server.store.add("auctions", lot);
        // Adds a paid deposit for this lot and user; the screen is then awaited until the join
        // button reads 出个价.
        MineUser.own(me, "auctionDeposits", "{\"auctionId\":" + lot.get("id") + ",\"paid\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPaimaiActivity.class)
                .putExtra("detailID", lot.get("id").getAsString());
        ProductPaimaiActivity screen = Robolectric.buildActivity(ProductPaimaiActivity.class, intent).setup().get();
        StandIn.await(() -> "出个价".equals(((TextView) screen.findViewById(R.id.txt_product_join)).getText().toString()));

        // The first bid, raised once, is taken at 1100, and the floor then quoted is 1200. So an
        // unraised second bid is refused, and only one bid row exists for the lot.
        assertEquals("出价成功,当前最高价1100元", submitBid(screen, true));
        StandIn.await(() -> screen.list.size() == 1);
        assertEquals("藏友9101", screen.list.get(0).nickname);
        assertEquals("出价不能低于1200元", submitBid(screen, false));
        assertEquals(1, server.store.where("auctionLogs", b -> b.get("auctionId").equals(lot.get("id"))).size());
    }

    @Test
    public void aLotReservedInThePreAuctionTabIsListedAmongTheReservations() {
        user("13900009102");
        PaimaiActivity paimai = Robolectric.buildActivity(PaimaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaimaiActivity.class)).setup().get();
        // Fragment 1 of the screen is the pre-auction tab.
        Fragment coming = paimai.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = ((PulltoRefreshRecyclerView) coming.getView().findViewById(R.id.list_home)).getRecyclerView();
        // Also waits for row 0 to have a view holder, since the tip is tapped through the bound
        // view.
        StandIn.await(() -> !rows(list).isEmpty() && list.findViewHolderForAdapterPosition(0) != null);
        ProductPaimaiBean first = (ProductPaimaiBean) rows(list).get(0);
        TextView tip = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_tip_status);
        assertEquals("预约", tip.getText().toString());
        tip.performClick();
        // The tip turns to 已预约 once the server has answered the reservation.
        StandIn.await(() -> "已预约".equals(tip.getText().toString()));

        ProductYuyueActivity mine = Robolectric.buildActivity(ProductYuyueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductYuyueActivity.class)).setup().get();
        RecyclerView reserved = ((PulltoRefreshRecyclerView) mine.findViewById(R.id.list_friend)).getRecyclerView();
        // A new reservations screen must list just the one lot, which is matched by its title.
        StandIn.await(() -> rows(reserved).size() == 1);
        assertEquals(first.goodsTitle, ((com.lorrerix.android.model.ProductModel) rows(reserved).get(0)).goodsTitle);
    }

    @Test
    public void theCollectionListsTheGoodsAndTheLotsCollected() {
        JsonObject me = user("13900009103");
        // One goods favourite and one lot favourite for this user, read back on pages 0 and 1 of
        // the collection.
        MineUser.own(me, "goodsFavorites", "{\"goodsId\":1102}");
        MineUser.own(me, "auctionFavorites", "{\"auctionId\":1103}");
        ProductCollectActivity collect = Robolectric.buildActivity(ProductCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductCollectActivity.class)).setup().get();
        List<Fragment> pages = collect.getSupportFragmentManager().getFragments();
        RecyclerView goods = ((PulltoRefreshRecyclerView) pages.get(0).getView().findViewById(R.id.list_home)).getRecyclerView();
        RecyclerView lots = ((PulltoRefreshRecyclerView) pages.get(1).getView().findViewById(R.id.list_home)).getRecyclerView();
        StandIn.await(() -> rows(goods).size() == 1 && rows(lots).size() == 1);
        assertEquals("松石小品", ((com.lorrerix.android.model.ProductModel) rows(goods).get(0)).goodsTitle);
        // The lots page holds ProductPaimaiBean rows, so the lot is matched by id rather than by
        // title.
        assertEquals(1103, ((ProductPaimaiBean) rows(lots).get(0)).id);
    }

    @Test
    public void aCommentPostedOnTheGoodsIsListedAndLiked() {
        user("13900009104");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class)
                .putExtra("detailID", "1001").putExtra("title", "评论");
        ProductCommentActivity screen = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        RecyclerView list = ((PulltoRefreshRecyclerView) screen.findViewById(R.id.list_comment)).getRecyclerView();
        ((TextView) screen.findViewById(R.id.et_comment_content)).setText("笔墨老到");
        screen.findViewById(R.id.btn_comment).performClick();
        // Waits until the posted text heads the list, so a new comment is expected at position 0.
        StandIn.await(() -> !rows(list).isEmpty() && "笔墨老到".equals(((FindCommentModel) rows(list).get(0)).content));
        assertTrue(ShadowToast.showedToast("评论成功"));
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping ll_prise on that row must bring its likeNum to "1".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_prise).performClick();
        StandIn.await(() -> "1".equals(((FindCommentModel) rows(list).get(0)).likeNum));
    }

    @Test
    public void aPostAfterAReplyIsAPlainCommentAgain() {
        user("13900009105");
        StandInServer server = StandIn.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class)
                .putExtra("detailID", "1001").putExtra("title", "评论");
        ProductCommentActivity screen = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        RecyclerView list = ((PulltoRefreshRecyclerView) screen.findViewById(R.id.list_comment)).getRecyclerView();
        TextView input = screen.findViewById(R.id.et_comment_content);
        for (String text : new String[]{"包浆自然", "同意", "再看看"}) {
            // Before the second post the first row is tapped, which turns that post into a reply
            // to it.
            if ("同意".equals(text)) {
                StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
                list.findViewHolderForAdapterPosition(0).itemView.performClick();
            }
            input.setText(text);
            screen.findViewById(R.id.btn_comment).performClick();
            // Also waiting for the input to empty keeps the next text from being typed before the
            // screen has handled the last post.
            StandIn.await(() -> server.store.find("comments", "content", text) != null && input.length() == 0);
        }
        // Only the reply stored a commentId; the post after it is a plain comment, and the hint
        // shows 说点什么吧 again.
        assertTrue(server.store.find("comments", "content", "同意").has("commentId"));
        assertFalse(server.store.find("comments", "content", "再看看").has("commentId"));
        assertEquals("说点什么吧", input.getHint().toString());
    }
}
