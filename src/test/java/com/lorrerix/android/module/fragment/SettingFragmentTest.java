/*
 * Checks the 我的 tab of HomeActivity. The fragment placed in R.id.frg_setting is expected to depend
 * on the user's level: 0 gives MeSettingFragment, while 1 or 2 gives GuanzhuSettingFragment. It
 * must switch after an EventRefresh or after a login made while the home is stopped. Other tests
 * seed data, then read the counts, balance, level and invite code each page shows and the screens
 * its rows open.
 */
package com.lorrerix.android.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.activity.HomeActivity;
import com.lorrerix.android.module.activity.LoginPassActivity;
import com.lorrerix.android.module.activity.MeWalletActivity;
import com.lorrerix.android.module.activity.ProductDetailActivity;
import com.lorrerix.android.module.activity.ProductPaimaiActivity;
import com.lorrerix.android.module.model.EventAppExit;
import com.lorrerix.android.module.model.EventRefresh;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.Screen;
import com.lorrerix.test.StandIn;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The old home's 我的 tab: SettingFragment shows MeSettingFragment, or GuanzhuSettingFragment for a 馆主. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SettingFragmentTest {

    /**
     * Waits until Hawk holds the user cache before tapping the tab, then idles the main looper so
     * the fragment transaction has run before shown() looks.
     */
    static HomeActivity openMeTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        StandIn.await(() -> Hawk.get(UserInfoManager.USER_CACHE) != null);
        home.findViewById(R.id.ll_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frg_setting);
    }

    @Test
    public void aUserWhoBecomesGuanzhuGetsTheGuanzhuPage() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001320\",\"nickname\":\"藏友\",\"level\":0}");
        HomeActivity home = openMeTab();
        assertTrue(shown(home) instanceof MeSettingFragment);

        // Only the server record changes, and the refresh event is what prompts the app; the page
        // must swap once the refetched user has level 1.
        user.addProperty("level", 1);
        EventBusUtils.post(new EventRefresh());
        StandIn.await(() -> shown(home) instanceof GuanzhuSettingFragment);
    }

    @Test
    public void aGuanzhuWhoLogsInWhileTheHomeIsCoveredGetsTheGuanzhuPage() {
        MineUser.login("{\"phone\":\"13900001323\",\"nickname\":\"藏友\",\"level\":0}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        StandIn.await(() -> Hawk.get(UserInfoManager.USER_CACHE) != null);
        home.findViewById(R.id.ll_setting).performClick();
        StandIn.settle();
        assertTrue(shown(home) instanceof MeSettingFragment);

        // 登录页盖住首页时，登录的是一位馆主
        controller.pause().saveInstanceState(new Bundle()).stop();
        MineUser.login("{\"phone\":\"13900001324\",\"nickname\":\"馆主\",\"level\":1}");
        LoginPassActivity.onRequestInfo();
        // Waiting on the cached level makes sure the new 馆主 is stored before the home comes back.
        StandIn.await(() -> ((UserMode) Hawk.get(UserInfoManager.USER_CACHE)).level == 1);
        StandIn.settle();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof GuanzhuSettingFragment);
        StandIn.settle(); // the 馆主 page's own request, so that its answer does not land in the next test
    }

    @Test
    public void theMePageCountsWhatANewUserCollectedReservedAndOrdered() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001321\",\"nickname\":\"我的\",\"balance\":\"88\"}");
        Activity goods = Robolectric.buildActivity(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailActivity.class).putExtra("detailID", "1001")).setup().get();
        // Collecting and reserving go through the real detail screens, so the server records them
        // as the app sends them. Each step waits on visible text or on the store because both
        // screens load and post asynchronously.
        StandIn.await(() -> Screen.texts(goods).contains("春山图"));
        goods.findViewById(R.id.iv_collect).performClick();
        StandIn.await(() -> StandIn.server().store.find("goodsFavorites", "userId", user.get("id").getAsString()) != null);
        Activity lot = Robolectric.buildActivity(ProductPaimaiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductPaimaiActivity.class).putExtra("detailID", "1102")).setup().get();
        StandIn.await(() -> Screen.texts(lot).contains("开拍\n预约"));
        lot.findViewById(R.id.ll_yuyue).performClick();
        StandIn.await(() -> Screen.texts(lot).contains("已经\n预约"));
        // With one unpaid order the unpaid badge shows 1, while no seeded order is in a state
        // counted by txtNumUnfahuo, so that badge stays hidden.
        MineUser.own(user, "orders", "{\"state\":\"unpaid\"}");
        MineUser.own(user, "auctionOrders", "{\"state\":\"paid\"}");
        MineUser.own(user, "findMessages", "{\"state\":\"unread\"}");

        MeSettingFragment me = (MeSettingFragment) shown(openMeTab());
        // The balance "88" is expected as "88.00". The wait holds on both name and balance so that
        // the count assertions run after the page has filled.
        StandIn.await(() -> "我的".contentEquals(me.txtUserName.getText()) && "88.00".contentEquals(me.txtUserMoney.getText()));
        assertEquals("1", me.txtUserCollect.getText().toString());
        assertEquals("1", me.txtUserYuyue.getText().toString());
        assertEquals(View.VISIBLE, me.txtNumUnpay.getVisibility());
        assertEquals("1", me.txtNumUnpay.getText().toString());
        assertEquals(View.GONE, me.txtNumUnfahuo.getVisibility());
        assertEquals("1", me.txtPaimaiNumUnfanhuo.getText().toString());
        assertEquals("1", me.txtUnRead.getText().toString());

        me.getView().findViewById(R.id.ll_qianbao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MeWalletActivity.class.getName(), shadowOf(me.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // After the user is cleared and EventAppExit is posted, the page must fall back to "登录"
        // with badges hidden, and the wallet row must lead to LoginPassActivity instead of
        // MeWalletActivity.
        UserInfoManager.getInstance().onUserExit();
        EventBusUtils.post(new EventAppExit(true));
        assertEquals("登录", me.txtUserName.getText().toString());
        assertEquals(View.GONE, me.txtNumUnpay.getVisibility());
        me.getView().findViewById(R.id.ll_qianbao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPassActivity.class.getName(), shadowOf(me.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuanzhuPageShowsLevelInviteCodeAndEarnings() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001322\",\"nickname\":\"馆主\",\"level\":2,\"inviteCode\":\"GZ1322\","
                + "\"profit\":\"12.5\",\"teamAmount\":\"3\"}");
        MineUser.own(user, "orders", "{\"state\":\"unpaid\"}");
        MineUser.own(user, "orders", "{\"state\":\"paid\"}");
        MineUser.own(user, "orders", "{\"state\":\"paid\"}");
        GuanzhuSettingFragment guanzhu = (GuanzhuSettingFragment) shown(openMeTab());
        // Level 2 is expected to read 黄金. Three orders in any state give an order count of 3, and
        // the profit "12.5" is shown as ¥12.5, with no padding to two decimals.
        StandIn.await(() -> "黄金".contentEquals(guanzhu.txtLevel.getText()) && guanzhu.txtUSerinvote.length() > 0);
        assertEquals("邀请码：GZ1322", guanzhu.txtUSerinvote.getText().toString());
        assertEquals("¥12.5", guanzhu.txtShouyi.getText().toString());
        assertEquals("3", guanzhu.txtTuandui.getText().toString());
        assertEquals("3", guanzhu.txtNumOrder.getText().toString());

        // The earnings row is expected to open the list screen with the same title and type 1 that
        // BaseListActivity uses for the income list.
        guanzhu.getView().findViewById(R.id.ll_shouyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent income = shadowOf(guanzhu.getActivity()).getNextStartedActivity();
        assertEquals("累计收益", income.getStringExtra("title"));
        assertEquals(1, income.getIntExtra("type", 0));
    }
}
