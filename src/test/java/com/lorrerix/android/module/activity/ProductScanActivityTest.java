/*
 * Checks that visiting goods detail pages leaves footprints. After logging in, the test opens two
 * detail pages through ProductDetailActivityTest.open, then opens the footprint screen and expects
 * both goods names among its texts.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.test.Screen;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProductScanActivityTest {

    @Test
    public void theGoodsOpenedShowOnTheFootprintPage() {
        // Logs in first so the detail visits below are recorded against a user.
        OrderTestData.login();
        // open() waits for each detail page's goods to load, which is when the visit is recorded.
        ProductDetailActivityTest.open("1003");
        ProductDetailActivityTest.open("1004");
        ProductScanActivity activity = Robolectric.buildActivity(ProductScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductScanActivity.class)).setup().get();

        StandIn.await(() -> Screen.texts(activity).contains("粉彩花鸟盘"));
        // Both names arrive in the same load, so the second is asserted directly once the first is
        // on screen.
        assertTrue(Screen.texts(activity).contains("青花缠枝瓶"));
    }
}
