/*
 * Covers withdrawing money. A user with a balance and one bank card opens the screen, which loads
 * the cards and the balance. The card is chosen from a dialog, an amount above the balance is
 * rejected with a toast, and a valid amount lowers the stored balance and opens the success screen
 * with the withdrawal details. A second test checks how the balance is formatted.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class TixianActivityTest {

    @Test
    public void withdrawsToTheChosenCardNoMoreThanTheBalance() {
        // A balance of 100 sets the limit that the 150 and 50 withdrawals below are measured
        // against.
        JsonObject user = MineUser.login("{\"phone\":\"13900001312\",\"nickname\":\"提现\",\"balance\":\"100\"}");
        MineUser.own(user, "bankCards", "{\"bankName\":\"招商银行\",\"bankCard\":\"6225880000001312\",\"realName\":\"王五\","
                + "\"withdrawInfoModel\":{\"bankName\":\"招商银行\",\"bankCard\":\"6225880000001312\",\"realName\":\"王五\"}}");
        TixianActivity activity = Robolectric.buildActivity(TixianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TixianActivity.class)).setup().get();
        // Cards and balance load separately, so the test waits for both before reading the label.
        StandIn.await(() -> activity.list.size() == 1 && activity.balance != null);
        assertEquals("可提现全额100", activity.txtMoneyTixian.getText().toString());

        // Opens the card picker dialog, which holds the RecyclerView of cards.
        activity.findViewById(R.id.rl_card).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cards = picker.findViewById(R.id.listbank);
        // The dialog's list has no child views until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        cards.getChildAt(0).performClick();
        assertEquals("招商银行", activity.txtbankName.getText().toString());

        // 150 is more than the balance of 100, so the screen refuses it with a toast.
        withdraw(activity, "150");
        StandIn.await(() -> "提现金额不能大于可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // 50 is within the balance; the stored balance becomes 100 - 50 = 50.
        withdraw(activity, "50");
        StandIn.await(activity::isFinishing);
        // compareTo is used because BigDecimal.equals also compares scale, so 50 and 50.00 would
        // count as different.
        assertEquals(0, new BigDecimal("50").compareTo(user.get("balance").getAsBigDecimal()));
        Intent succ = shadowOf(activity).getNextStartedActivity();
        assertEquals(TixianSuccActivity.class.getName(), succ.getComponent().getClassName());
        // The success screen gets the withdrawal as a serialized MoneyDetailModel whose amount is
        // the typed "50".
        assertEquals("50", ((MoneyDetailModel) succ.getSerializableExtra("dataMode")).withdrawAmount);
    }

    @Test
    public void showsTheBalanceWithoutTrailingZeros() {
        MineUser.login("{\"phone\":\"13900021312\",\"nickname\":\"提现\",\"balance\":\"88.50\"}");
        TixianActivity activity = Robolectric.buildActivity(TixianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TixianActivity.class)).setup().get();
        StandIn.await(() -> activity.balance != null);
        // A balance of "88.50" is shown as "88.5", with the trailing zero dropped.
        assertEquals("可提现全额88.5", activity.txtMoneyTixian.getText().toString());
    }

    /**
     * Types the amount, lets the looper run, then taps the withdraw row.
     */
    private static void withdraw(TixianActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.txt_money)).setText(amount);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a loop pass
        activity.findViewById(R.id.rl_tixiaxn).performClick();
    }
}
