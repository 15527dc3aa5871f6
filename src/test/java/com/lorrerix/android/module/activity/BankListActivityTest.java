/*
 * Follows a bank card from the empty card list through the add screen and back. The card is saved
 * with the holder's name and the bank picked in the dialog, the list reloads with one row, and
 * tapping that row opens a detail screen carrying the card.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BankListActivityTest {

    @Test
    public void aCardAddedIsListedAndOpensItsDetail() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001314\",\"nickname\":\"银行卡\"}");
        BankListActivity list = Robolectric.buildActivity(BankListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankListActivity.class)).setup().get();
        StandIn.await(() -> list.homeAdapter.getData() != list.list); // the first, empty page came

        list.findViewById(R.id.ll_add_card).performClick();
        // Robolectric only records the started intent, so the add screen is built from it by hand.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        BankAddActivity add = Robolectric.buildActivity(BankAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.txt_bank_name)).setText("李四");
        ((EditText) add.findViewById(R.id.txt_bank_id)).setText("6228480000001314");
        add.findViewById(R.id.rl_bank_type).performClick();
        // Accepting the bank dialog unchanged stores 中国农业银行 as the bank name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's choice reach the screen before completing.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_complete).performClick();
        StandIn.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject card = StandIn.server().store.find("bankCards", "bankCard", "6228480000001314");
        assertEquals("中国农业银行", card.get("bankName").getAsString());
        assertEquals("李四", card.get("realName").getAsString());

        // Delivers the add screen's result to the list, as returning from it would, which makes
        // the list load the new card.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        StandIn.await(() -> list.homeAdapter.getData().size() == 1);
        list.listFriend.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen receives the row's MoneyDetailModel under the dataMode extra.
        MoneyDetailModel shown = (MoneyDetailModel) shadowOf(list).getNextStartedActivity().getSerializableExtra("dataMode");
        assertEquals("6228480000001314", shown.bankCard);
    }
}
