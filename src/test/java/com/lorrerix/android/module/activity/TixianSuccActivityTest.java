/*
 * Checks the withdrawal-success screen. A MoneyDetailModel parsed from JSON is passed as the
 * "dataMode" extra, and the screen is expected to show its amount and bank name. Tapping the
 * records row is then expected to start TixianHistoryListActivity.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.test.MineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class TixianSuccActivityTest {

    @Test
    public void showsTheWithdrawalAndLeadsToTheRecords() {
        // Called before the screen is built and paired with the main-looper idle after the click,
        // so the click on the records row is not lost to state left by an earlier test.
        MineUser.reopenClicks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TixianSuccActivity.class);
        intent.putExtra("dataMode", new Gson().fromJson("{\"withdrawAmount\":\"50\",\"state\":\"handle\","
                + "\"withdrawInfoModel\":{\"bankName\":\"招商银行\",\"bankCard\":\"6225880000001312\"}}", MoneyDetailModel.class));
        TixianSuccActivity activity = Robolectric.buildActivity(TixianSuccActivity.class, intent).setup().get();
        // The amount "50" is expected back with a currency sign and exactly two decimals, so
        // fixed-scale formatting is part of what is checked.
        assertEquals("¥50.00", activity.txtBankMoney.getText().toString());
        assertEquals("招商银行", activity.txtBankName.getText().toString());

        activity.findViewById(R.id.rl_tixian_history).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // opens ButterKnife's clicks again for the next test
        assertEquals(TixianHistoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
