/*
 * Opens the curated-goods list and checks how it filters by price tier. It waits for the two
 * unfiltered goods, taps the first price tier to narrow the list to one item, then taps the same
 * tier again to restore both.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProductGuanzhuActivityTest {

    @Test
    public void listsCuratedGoodsAndFiltersByTier() {
        StandIn.server();
        ProductGuanzhuActivity activity = Robolectric.buildActivity(ProductGuanzhuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductGuanzhuActivity.class)).setup().get();
        // The unfiltered list holds two goods, and each later step is measured against that count.
        StandIn.await(() -> activity.productAdapter.getData().size() == 2);

        // 白银专区: 9999–49999
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.list_price)).getChildAt(0).performClick();
        // The filtered list is reloaded asynchronously, so the test waits for the new size instead
        // of asserting it straight after the click.
        StandIn.await(() -> activity.productAdapter.getData().size() == 1);
        ProductModel goods = activity.productAdapter.getData().get(0);
        // Goods 1103 is the only one priced within the first tier's range.
        assertEquals(1103, goods.getId());

        // the same tier again clears the filter
        ((RecyclerView) activity.findViewById(R.id.list_price)).getChildAt(0).performClick();
        // Tapping the selected tier a second time drops the filter, and the full list of two comes
        // back.
        StandIn.await(() -> activity.productAdapter.getData().size() == 2);
    }
}
