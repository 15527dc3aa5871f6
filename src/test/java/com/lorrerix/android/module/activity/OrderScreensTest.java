/*
 * Each test logs in a fresh user, copies seed records into the state it needs with
 * OrderTestData.copy, and opens screens with Robolectric. It then taps controls and checks both
 * the shown texts and the records in the StandInServer store. Screens are chained by building the
 * next activity from the intent the previous one started, or passing back a result with
 * receiveResult. This way the extras and results that link the screens are exercised too. The
 * three static helpers keep lookups short. The tests cover order cancel, buy-now checkout with an
 * address picked, auction order tabs, bid-row cancel, consignment, an auction order paid
 * meanwhile, and the assist screens.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.shadows.ShadowToast;

/** Order detail, checkout, auction orders, consignment and 助力 screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrderScreensTest {

    /**
     * This puts a single String extra under key, then runs the activity through setup() before
     * returning it.
     */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * This throws ClassCastException if id is not a TextView on that activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The state is looked up again by orderSn in the named collection ("orders" or
     * "auctionOrders"). So it shows the store's current state, not the one set when the test
     * copied the record.
     */
    static String state(StandInServer server, String collection, JsonObject order) {
        return server.store.find(collection, "orderSn", order.get("orderSn").getAsString()).get("state").getAsString();
    }

    @Test
    public void orderDetailCancelsAnUnpaidOrder() {
        StandInServer server = StandIn.server();
        JsonObject order = OrderTestData.copy(server, "orders", OrderTestData.login(), "unpaid");
        // The detail screen finds its order only through the "orderSn" extra.
        OrderdetailActivity detail = open(OrderdetailActivity.class, "orderSn", order.get("orderSn").getAsString());
        // The status must show the unpaid text before cancel is tapped, so the button acts on a
        // loaded order.
        StandIn.await(() -> "待付款".equals(text(detail, R.id.txt_status)));

        detail.findViewById(R.id.txt_order_cancel).performClick();
        StandIn.await(() -> "已关闭".equals(text(detail, R.id.txt_status)));
        assertEquals("closed", state(server, "orders", order));
    }

    @Test
    public void buyNowOnTheGoodsOrdersItToTheAddressPickedAndLeavesItUnpaid() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        // The address copy is flipped to not preferred. The test then picks it by hand from the
        // address list before submitting.
        OrderTestData.copy(server, "addresses", userId, "").addProperty("preferred", false);
        ProductDetailActivity goods = ProductDetailActivityTest.open("1101");
        goods.findViewById(R.id.txt_product_join).performClick();
        // The submit screen is built from the exact intent the goods screen started, so it gets
        // the goods extras that screen passed.
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        StandIn.await(() -> "汝窑天青釉茶盏".equals(text(submit, R.id.txt_order_name)));

        submit.findViewById(R.id.ll_layout_1).performClick();
        // The address row was opened for a result, so its intent is taken from
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        OrderTestData.tapRow(((PulltoRefreshRecyclerView) addresses.findViewById(R.id.list_friend)).getRecyclerView(), 0);
        // Tapping a row in the picker only sets its result. receiveResult hands that result code
        // and intent back to the submit screen, and without it the picked name would never show.
        shadowOf(submit).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("张三", text(submit, R.id.txt_name));

        submit.findViewById(R.id.txt_product_join).performClick();
        OrderTestData.payByAlipay();
        // orderSn is set on the submit screen once the order has been created. It is then used
        // both for the toast check and to find the order in the store.
        StandIn.await(() -> submit.orderSn != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.store.find("orders", "orderSn", submit.orderSn);
        assertEquals("unpaid", order.get("state").getAsString());
        // The receiver stored on the order is the name of the address picked earlier, so the pick
        // flows through to the created order.
        assertEquals("张三", order.get("receiverName").getAsString());
    }

    @Test
    public void auctionOrderTabsAndDetailConfirmReceipt() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        // A paid auction order sits beside the delivered one. The size()==1 wait then also checks
        // that tab 3 lists only the delivered order.
        OrderTestData.copy(server, "auctionOrders", userId, "paid");
        JsonObject order = OrderTestData.copy(server, "auctionOrders", userId, "delivered");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaimaiListActivity.class).putExtra("detailID", 3);
        RecyclerView page = OrderTestData.shownPage(Robolectric.buildActivity(OrderPaimaiListActivity.class, intent).setup().get());
        StandIn.await(() -> ((BaseQuickAdapter) page.getAdapter()).getData().size() == 1);
        OrderTestData.tapRow(page, 0);
        // The row's start is read from the application's shadow, not the list activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(order.get("orderSn").getAsString(), opened.getStringExtra("orderSn"));

        OrderPaimaiDetailActivity detail = Robolectric.buildActivity(OrderPaimaiDetailActivity.class, opened).setup().get();
        // The order id label is only checked with endsWith, so any text before the orderSn is
        // allowed.
        StandIn.await(() -> text(detail, R.id.txt_order_id).endsWith(order.get("orderSn").getAsString()));
        detail.findViewById(R.id.txt_order_makesure).performClick();
        StandIn.await(() -> "已收货".equals(text(detail, R.id.txt_status)));
        assertEquals("received", state(server, "auctionOrders", order));
    }

    @Test
    public void aBidRecordsOrderIsCancelledFromItsRow() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject order = OrderTestData.copy(server, "auctionOrders", userId, "unpaid");
        // The bid copy first gets its own "A"-prefixed orderSn from copy. This line overwrites it
        // with the auction order's, which links the bid row to that order.
        OrderTestData.copy(server, "auctionBids", userId, "").add("orderSn", order.get("orderSn"));
        // No "detailID" extra is passed here, unlike the tab test above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaimaiListActivity.class);
        RecyclerView page = OrderTestData.shownPage(Robolectric.buildActivity(OrderPaimaiListActivity.class, intent).setup().get());
        StandIn.await(() -> page.findViewHolderForAdapterPosition(0) != null && ((BaseQuickAdapter) page.getAdapter()).getData().size() == 1);
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_cancel).performClick();
        // The test waits on the store rather than the screen, since the row gives no status text
        // to check.
        StandIn.await(() -> "closed".equals(state(server, "auctionOrders", order)));
    }

    @Test
    public void aPaidOrderIsConsignedForTheSalePeriodPicked() {
        StandInServer server = StandIn.server();
        JsonObject order = OrderTestData.copy(server, "orders", OrderTestData.login(), "paid");
        // This screen takes the orderSn under the "dataMode" key.
        ProductJimaiOpActivity op = open(ProductJimaiOpActivity.class, "dataMode", order.get("orderSn").getAsString());
        op.findViewById(R.id.btn_jimai).performClick();
        Intent pick = shadowOf(op).getNextStartedActivity();
        assertEquals("consign", pick.getStringExtra("from"));

        OrderJimaiActivity sale = Robolectric.buildActivity(OrderJimaiActivity.class, pick).setup().get();
        // The pager and its adapter may appear after setup(), so the test waits for both before it
        // fills in the amount and submits.
        StandIn.await(() -> sale.findViewById(R.id.page_sale) != null
                && ((android.support.v4.view.ViewPager) sale.findViewById(R.id.page_sale)).getAdapter() != null);
        ((TextView) sale.findViewById(R.id.txt_num_money)).setText("5000");
        sale.findViewById(R.id.txt_submit).performClick();
        // The sale screen finishing is the sign that submit has been handled.
        StandIn.await(sale::isFinishing);
        assertEquals("consignForSale", state(server, "orders", order));
        assertEquals("寄卖中", server.store.find("orders", "orderSn", order.get("orderSn").getAsString()).get("orderState").getAsString());

        ProductJimaiListActivity lots = Robolectric.buildActivity(ProductJimaiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductJimaiListActivity.class)).setup().get();
        RecyclerView list = ((PulltoRefreshRecyclerView) lots.findViewById(R.id.list_friend)).getRecyclerView();
        StandIn.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        OrderTestData.tapRow(list, 0);
        // The list passes the auction id as a String "detailID". parseInt turns it back to match
        // the int ids in the store, and throws NumberFormatException if it is not numeric.
        String lot = shadowOf(lots).getNextStartedActivity().getStringExtra("detailID");
        // The one listed lot is the new auction created from this order, linked to it by orderSn.
        assertEquals(order.get("orderSn").getAsString(), server.store.find("auctions", "id", Integer.parseInt(lot)).get("orderSn").getAsString());
    }

    @Test
    public void payingAnAuctionOrderPaidMeanwhileShowsTheServersAnswer() {
        StandInServer server = StandIn.server();
        JsonObject order = OrderTestData.copy(server, "auctionOrders", OrderTestData.login(), "unpaid");
        OrderPaimaiDetailActivity detail = open(OrderPaimaiDetailActivity.class, "orderSn", order.get("orderSn").getAsString());
        StandIn.await(() -> text(detail, R.id.txt_order_id).endsWith(order.get("orderSn").getAsString()));
        order.addProperty("state", "paid"); // paid on another device meanwhile

        detail.findViewById(R.id.txt_order_topay).performClick();
        OrderTestData.payByAlipay();
        // The expected toast is the server's rejection, not the "支付未完成" seen when the order was
        // still unpaid.
        StandIn.await(() -> "订单不是待付款状态".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void assistListOpensTheDaysAndFriendsOfOne() {
        StandInServer server = StandIn.server();
        // The assist is copied with an empty state. Its days and friends come from seed item 1201.
        JsonObject assist = OrderTestData.copy(server, "assists", OrderTestData.login(), "");
        MeZuliActivity mine = Robolectric.buildActivity(MeZuliActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeZuliActivity.class)).setup().get();
        RecyclerView list = ((PulltoRefreshRecyclerView) mine.findViewById(R.id.list_friend)).getRecyclerView();
        StandIn.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        OrderTestData.tapRow(list, 0);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        // The row passes the assist's id as a String "detailID".
        assertEquals(assist.get("id").getAsString(), opened.getStringExtra("detailID"));

        ZulidetailActivity detail = Robolectric.buildActivity(ZulidetailActivity.class, opened).setup().get();
        // "2" is the days value carried over from the seed assist.
        StandIn.await(() -> "2".equals(text(detail, R.id.txt_days)));
        // On this screen list_friend is a plain RecyclerView, unlike the PulltoRefreshRecyclerView
        // that wraps list_friend on MeZuliActivity.
        RecyclerView friends = detail.findViewById(R.id.list_friend);
        StandIn.await(() -> friends.getAdapter().getItemCount() == 2);
    }
}
