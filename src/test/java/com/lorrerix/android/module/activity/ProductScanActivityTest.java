package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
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
    public void listsTheVisitedGoodsByDayLatestFirst() {
        StandIn.server().store.sessions.put("token-1001", "1");
        UserInfoManager.getInstance().onLogin("token-1001");
        ProductScanActivity activity = Robolectric.buildActivity(ProductScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductScanActivity.class)).setup().get();

        StandIn.await(() -> activity.homeAdapter.getData().size() == 2);
        assertEquals(1004, activity.homeAdapter.getData().get(0).goodsList.get(0).id);
        assertEquals(2, activity.homeAdapter.getData().get(1).goodsList.size());
    }
}
