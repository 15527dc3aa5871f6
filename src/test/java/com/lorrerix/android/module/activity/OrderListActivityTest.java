/*
 * Both tests log in a fresh user through OrderTestData and copy seed orders into chosen states.
 * They open the screen at a given "detailID" through open and reach the shown tab's list with
 * OrderTestData.shownPage. The first test pays the single unpaid order by Alipay, then by WeChat.
 * It expects the order to stay unpaid, with exactly one wechat payOrders record for it. The second
 * confirms receipt of a delivered order and expects it to become received and drop out of the tab.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** 商品订单: the tab of "detailID" + 1 lists the orders of its state; their buttons act on them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrderListActivityTest {

    /**
     * In these tests a "detailID" of 1 shows the unpaid orders and 3 shows the delivered ones.
     * setup() runs the activity through its start-up before the list is read.
     */
    static OrderListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("detailID", type);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    @Test
    public void payingLeavesTheOrderUnpaid() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        String sn = OrderTestData.copy(server, "orders", userId, "unpaid").get("orderSn").getAsString();
        // This delivered order belongs to the same user. The size()==1 wait below therefore also
        // checks that the unpaid tab leaves out other states.
        OrderTestData.copy(server, "orders", userId, "delivered");
        RecyclerView page = OrderTestData.shownPage(open(1));
        // The test waits for the view holder as well as the data, because the pay button is
        // reached through the row's itemView.
        StandIn.await(() -> ((BaseQuickAdapter) page.getAdapter()).getData().size() == 1 && page.findViewHolderForAdapterPosition(0) != null);

        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_pay).performClick();
        OrderTestData.payByAlipay();
        // The Alipay attempt ends in this toast text. The store check after it confirms the order
        // state did not change.
        StandIn.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", server.store.find("orders", "orderSn", sn).get("state").getAsString());

        // WeChat Pay: the SDK's PayReq reaches the billing stand-in, which answers unpaid
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_pay).performClick();
        OrderTestData.payByWechat();
        // The WeChat attempt gives no toast to wait on, so the test waits for a log line beginning
        // with "onFailed :".
        StandIn.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("onFailed :")));
        // pay.has("orderSn") skips payOrders entries without that field, which would otherwise
        // throw on get(...).getAsString(). Exactly one match means this pay attempt was recorded
        // once, under the wechat channel.
        assertEquals(1, server.store.where("payOrders", pay -> pay.has("orderSn")
                && sn.equals(pay.get("orderSn").getAsString()) && "wechat".equals(pay.get("channel").getAsString())).size());
        assertEquals("unpaid", server.store.find("orders", "orderSn", sn).get("state").getAsString());
    }

    @Test
    public void anOrderConfirmedReceivedLeavesTheTab() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject order = OrderTestData.copy(server, "orders", userId, "delivered");
        RecyclerView page = OrderTestData.shownPage(open(3));
        StandIn.await(() -> ((BaseQuickAdapter) page.getAdapter()).getData().size() == 1 && page.findViewHolderForAdapterPosition(0) != null);

        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_makesure).performClick();
        OrderTestData.confirm();
        // An empty adapter is the sign that the confirmed order has left the delivered tab.
        StandIn.await(() -> ((BaseQuickAdapter) page.getAdapter()).getData().isEmpty());
        // The state is read back from the store by orderSn, so it reflects what the screen's
        // request changed.
        assertEquals("received", server.store.find("orders", "orderSn", order.get("orderSn").getAsString()).get("state").getAsString());
    }
}
