/*
 * Opens OrderWuliuActivity, keyed by the "orderSn" extra, for a delivered order copy that is given
 * the delivery object of seed order 1202. Both tests check the courier name and tracking code. The
 * first expects two tracking rows. The second removes "detailList" from the delivery and expects
 * no rows and no throwable caught by RxJavaPlugins' error handler. The tracking code also still
 * has to show.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrderWuliuActivityTest {

    @Test
    public void showsTheCourierAndTheTracking() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject order = OrderTestData.copy(server, "orders", userId, "delivered");
        // The seed's delivery element is shared, not copied. That is enough here because this test
        // never changes it.
        order.add("delivery", server.store.find("orders", "id", 1202).get("delivery"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWuliuActivity.class);
        intent.putExtra("orderSn", order.get("orderSn").getAsString());
        OrderWuliuActivity activity = Robolectric.buildActivity(OrderWuliuActivity.class, intent).setup().get();

        TextView company = activity.findViewById(R.id.txt_company);
        // Waiting on the courier name means the answer has been applied before the code and the
        // list are read.
        StandIn.await(() -> "顺丰速运".equals(company.getText().toString()));
        assertEquals("SF1200000001", ((TextView) activity.findViewById(R.id.txt_code)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.list_friend);
        // The two rows come from the "detailList" in seed order 1202's delivery.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void showsTheCourierOfADeliveryWithoutTracking() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject order = OrderTestData.copy(server, "orders", userId, "delivered");
        // deepCopy is needed because detailList is removed next. Removing it from the shared
        // object would change seed order 1202 for later tests.
        JsonObject delivery = server.store.find("orders", "id", 1202).getAsJsonObject("delivery").deepCopy();
        delivery.remove("detailList");
        order.add("delivery", delivery);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWuliuActivity.class);
        intent.putExtra("orderSn", order.get("orderSn").getAsString());
        List<Throwable> crashes = new ArrayList<>(); // what the answer's handler throws on the main thread
        // Errors RxJava would otherwise send to its default handler are collected instead, so the
        // test can assert on them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            OrderWuliuActivity activity = Robolectric.buildActivity(OrderWuliuActivity.class, intent).setup().get();

            TextView company = activity.findViewById(R.id.txt_company);
            StandIn.await(() -> "顺丰速运".equals(company.getText().toString()));
            // The crash list is checked only after settle. Comparing its toString with "[]" puts
            // any caught throwable into the failure message.
            StandIn.settle();
            assertEquals("[]", crashes.toString());
            assertEquals("SF1200000001", ((TextView) activity.findViewById(R.id.txt_code)).getText().toString());
            RecyclerView list = activity.findViewById(R.id.list_friend);
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            // The reset is in finally so the collecting handler cannot leak into other tests, even
            // when an assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
