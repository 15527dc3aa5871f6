package com.lorrerix.android.module.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test support for the order/address screens: a new logged-in user, items for them copied from the
 * seed (orders, addresses, ...), and a tap on a list row.
 */
final class OrderTestData {
    private OrderTestData() {
    }

    /** A new user, logged in; returns the id. */
    static String login() {
        return MineUser.login("{\"phone\":\"139" + System.nanoTime() % 100_000_000 + "\"}").get("id").getAsString();
    }

    /** A copy of the seed item 1201 of the collection for the user, in the given state; orderSn "S"/"A" + id. */
    static JsonObject copy(StandInServer server, String collection, String userId, String state) {
        JsonObject item = server.store.find(collection, "id", 1201).deepCopy();
        item.remove("id");
        item.addProperty("userId", Integer.parseInt(userId));
        item.addProperty("state", state);
        server.store.add(collection, item);
        String sn = (collection.startsWith("auction") ? "A" : "S") + item.get("id").getAsString();
        item.addProperty("orderSn", sn);
        item.addProperty("payTransactionSn", "P" + sn);
        return item;
    }

    /** Taps row position of the list once it has been laid out. */
    static void tapRow(RecyclerView list, int position) {
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the order page the pager shows. */
    static RecyclerView shownPage(FragmentActivity activity) {
        int current = ((ViewPager) activity.findViewById(R.id.list_order)).getCurrentItem();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("position") == current) {
                return ((PulltoRefreshRecyclerView) page.getView().findViewById(R.id.list_home)).getRecyclerView();
            }
        }
        throw new AssertionError("no page " + current);
    }

    /** Picks 支付宝 in the pay dialog. */
    static void payByAlipay() {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks 微信 in the pay dialog. */
    static void payByWechat() {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers 确定 to the question the screen asks. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
