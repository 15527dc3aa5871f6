/*
 * Lists a user's withdrawals and opens one of them. Two withdrawals are seeded with different
 * creation times and states. The list must show the later one first, and clicking the older row
 * must start a detail screen, which is built from that started intent and checked for amount,
 * status, bank and the completion-time row.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
public class TixianHistoryListActivityTest {

    @Test
    public void listsTheWithdrawalsLatestFirstAndOpensTheirDetail() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001313\",\"nickname\":\"记录\"}");
        // The bank fragment is shared by both records, so the detail screen has a bank name to
        // show.
        String bank = "\"withdrawInfoModel\":{\"bankName\":\"中国银行\",\"bankCard\":\"6216610000001313\"}";
        // The finished withdrawal is created earlier and has a dealt time.
        MineUser.own(user, "withdrawals", "{\"withdrawAmount\":\"80\",\"state\":\"done\",\"createTime\":1700000000000,\"dealTime\":1700086400000," + bank + "}");
        // The pending withdrawal is created later (1700100000000 > 1700000000000) and has a zero
        // dealt time.
        MineUser.own(user, "withdrawals", "{\"withdrawAmount\":\"20\",\"state\":\"handle\",\"createTime\":1700100000000,\"dealTime\":0," + bank + "}");
        TixianHistoryListActivity activity = Robolectric.buildActivity(TixianHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TixianHistoryListActivity.class)).setup().get();
        StandIn.await(() -> activity.homeAdapter.getData().size() == 2);
        assertEquals("提现记录", activity.txtTitle.getText().toString());
        // Because the list is sorted latest first, the later record with amount 20 comes first.
        assertEquals("20", activity.homeAdapter.getData().get(0).withdrawAmount);

        // Position 1 is the earlier, finished withdrawal of 80.
        activity.listFriend.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail screen is built from the intent the list actually started, so it receives
        // whatever extras the click passed.
        TianxianDetailActivity detail = Robolectric.buildActivity(TianxianDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("¥80", ((TextView) detail.findViewById(R.id.txt_money)).getText().toString());
        // The "done" state is shown as "已完成".
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("中国银行", ((TextView) detail.findViewById(R.id.txt_bank)).getText().toString());
        // For the finished record with a dealt time, the completion-time row is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_done_time).getVisibility());
    }
}
