/*
 * Opens MeWalletActivity for a user with a balance, a frozen balance and two balance records. It
 * waits until both records and the frozen amount are shown, then checks how each amount is
 * formatted and which record comes first. Last, it checks that the withdraw button starts
 * TixianActivity.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MeWalletActivityTest {

    @Test
    public void showsTheBalancesAndRecordsAndOpensWithdrawal() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001311\",\"nickname\":\"钱包\",\"balance\":\"100\",\"freezeBalance\":\"20.50\"}");
        // MineUser.own attaches each record to the user under "balanceRecords". The second record
        // added here also has the larger createTime.
        MineUser.own(user, "balanceRecords", "{\"type\":\"income\",\"amount\":\"30\",\"sourceDes\":\"拍卖收入\",\"createTime\":1700000000000}");
        MineUser.own(user, "balanceRecords", "{\"type\":\"expend\",\"amount\":\"10\",\"sourceDes\":\"提现\",\"createTime\":1700000100000}");
        MeWalletActivity activity = Robolectric.buildActivity(MeWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeWalletActivity.class)).setup().get();

        // Both conditions are needed because the records and the balances fill in separately.
        // Waiting on only one could let the other assertions read empty text.
        StandIn.await(() -> activity.homeAdapter.getData().size() == 2 && activity.txtStopMoney.length() > 0);
        // The balance "100" is shown with two decimals, but "20.50" on the next line comes back as
        // 20.5. So the two labels are formatted differently.
        assertEquals("可提现(¥100.00)", activity.txtMoney.getText().toString());
        assertEquals("锁定(20.5)", activity.txtStopMoney.getText().toString());
        // The record added second, which has the later createTime, is at position 0 of the
        // adapter.
        assertEquals("提现", activity.homeAdapter.getData().get(0).sourceDes);

        activity.findViewById(R.id.txt_tixian).performClick();
        assertEquals(TixianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
