/*
 * Checks the address list in its two roles. When picking an address for an order, the choice is
 * handed back as the activity result. When binding an address to an existing auction order by its
 * orderSn, the server's order is updated and the screen closes.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.model.AddressModel;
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
public class AddressManagerActivityTest {

    /**
     * from selects the role; orderSn names the order to bind and may be null.
     */
    private static AddressManagerActivity start(String from, String orderSn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("orderSn", orderSn);
        return Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        // The list view sits inside the pull-to-refresh wrapper, so rows are read from its inner
        // RecyclerView.
        return ((PulltoRefreshRecyclerView) activity.findViewById(R.id.list_friend)).getRecyclerView();
    }

    @Test
    public void listsTheAddressesAndHandsTheOnePickedToTheOrder() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject address = OrderTestData.copy(server, "addresses", userId, null);
        address.addProperty("detail", "文三路12号");
        AddressManagerActivity activity = start("order", null);

        RecyclerView list = list(activity);
        StandIn.await(() -> list.getChildCount() == 1);
        // The row joins the copied row's province, city and district names with the detail set
        // above, without separators.
        assertEquals("浙江省杭州市西湖区文三路12号",
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_address)).getText().toString());
        OrderTestData.tapRow(list, 0);
        // The pick comes back as RESULT_OK, with the AddressModel under the dataMode extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressModel picked = (AddressModel) shadowOf(activity).getResultIntent().getSerializableExtra("dataMode");
        assertEquals(address.get("id").getAsInt(), picked.id);
    }

    @Test
    public void bindsTheAddressPickedToAnAuctionOrder() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject address = OrderTestData.copy(server, "addresses", userId, null);
        address.addProperty("name", "王五");
        // A paid auction order for the same user, whose orderSn is passed to the screen.
        JsonObject order = OrderTestData.copy(server, "auctionOrders", userId, "paid");
        AddressManagerActivity activity = start("orderlist", order.get("orderSn").getAsString());

        OrderTestData.tapRow(list(activity), 0);
        StandIn.await(activity::isFinishing);
        // The order's receiver takes the name of the address that was tapped.
        assertEquals("王五", order.get("receiverName").getAsString());
    }
}
