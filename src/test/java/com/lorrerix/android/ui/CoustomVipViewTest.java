/*
 * Builds a CoustomVipView from a plan and checks its title and per-day price.
 */
package com.lorrerix.android.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.model.ZhidingModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CoustomVipViewTest {

    @Test
    public void aPlanCardShowsItsPricePerDayToOneDecimal() {
        CoustomVipView card = new CoustomVipView(RuntimeEnvironment.getApplication(), null);
        ZhidingModel plan = new ZhidingModel();
        plan.name = "周卡";
        plan.price = "30";
        plan.day = "7";
        card.setModel(plan, 0);
        assertEquals("7天特价会员", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        // 30 over 7 days is 4.2857…, shown to one decimal as 4.3 rather than cut to 4.2. The title
        // is built from the day count, not from the plan name 周卡.
        assertEquals("仅4.3元/天", ((TextView) card.findViewById(R.id.txt_t2)).getText().toString());
    }
}
