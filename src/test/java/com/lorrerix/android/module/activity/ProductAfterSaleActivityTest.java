/*
 * Starts the after-sale screen under Robolectric with an order number in its intent. It then
 * checks that the activity keeps that number.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorrerix.android.config.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProductAfterSaleActivityTest {

    @Test
    public void opensForTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAfterSaleActivity.class).putExtra("orderSn", "S1101");
        // setup() runs create, start and resume, so the "orderSn" extra has already been read into
        // mSignOrder by the time it is compared.
        assertEquals("S1101", Robolectric.buildActivity(ProductAfterSaleActivity.class, intent).setup().get().mSignOrder);
    }
}
