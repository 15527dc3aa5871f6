/*
 * Robolectric tests that drive the app from the splash screen into HomeActivity against a
 * StandInServer, whose store supplies and records the data. Pages are the fragments in the
 * ViewPager's FragmentAdapter, read through pages(). Bottom tabs are the children of
 * bottom_navigation_layout, where tab 2 opens the publish screen, so tabs 0, 1, 3 and 4 show pages
 * 0 to 3. Asynchronous loads are polled with StandIn.await, and timed steps run by idling the main
 * looper. Tests that call login() end with logout(), so AppManager holds no user afterward.
 */
package com.lorrerix.android.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.business.login.SplashActivity;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.business.login.LoginActivity;
import com.lorrerix.common.service.event.TabSwitchEvent;
import com.lorrerix.common.service.model.TokenModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.community.business.PhotoAndVideoPickerActivity;
import com.lorrerix.community.business.PublishPostActivity;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.Screen;
import com.lorrerix.test.StandIn;
import com.welnovia.mediapicker.business.MediaPickerActivityTest;
import com.welnovia.widgetadapter.FragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** 启动页 → 首页五个标签：各页的数据来自服务端；发帖、退出登录、返回键 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void splashPassesToHomeAfterTheConfigAndEachTabShowsItsPage() {
        StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // Permission checks made while the splash is set up see both permissions as granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        StandIn.await(() -> AppManager.getInstance().getConfig() != null);
        // Having the config is not enough: nothing has started yet, because the hand-off waits on
        // a delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Advances the paused main looper by two seconds, which runs the delayed tasks due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so going back from the home screen does not return to it.
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_layout);
        ViewPager pager = home.findViewById(R.id.vp_container);
        // Each awaited text comes from the server's store and appears once that page has loaded.
        awaitPageShows(home, 0, "宋代青瓷赏析：釉色如玉");
        tabs.getChildAt(1).performClick();
        awaitPageShows(home, 1, "清代青花缠枝莲纹瓶");
        tabs.getChildAt(3).performClick();
        awaitPageShows(home, 2, "民国粉彩花鸟盘");
        tabs.getChildAt(4).performClick();
        // With no user logged in, the last page shows its logged-out state and the login button.
        awaitPageShows(home, 3, "未登录");
        pages(home).get(3).getView().findViewById(R.id.btn_mine_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tab 2 is an action, not a page: it starts the publish screen and leaves the pager where
        // it was.
        tabs.getChildAt(2).performClick();
        assertEquals(PublishPostActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void aPostPublishedIsReadBackByTheCommunityPageAndAnEmptyOneIsRefused() {
        StandInServer server = StandIn.server();
        login(server);
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        // Counted before publishing, so the later check means exactly one new post.
        int posts = server.store.all("postcards").size();
        // An empty post is refused with a toast, and the final count shows it added nothing.
        publish.findViewById(R.id.btn_publish_postcard).performClick();
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        // addMedia adds image rows to MediaStore and returns the strings later expected as the
        // post's image urls.
        String yan = MediaPickerActivityTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "yan.jpg", "image/jpeg", 200);
        String mo = MediaPickerActivityTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "mo.jpg", "image/jpeg", 100);
        publish.findViewById(R.id.tv_add_media).performClick();
        // The picker is started for a result, so the test builds it from the recorded intent.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PhotoAndVideoPickerActivity.class.getName(), picker.getComponent().getClassName());
        PhotoAndVideoPickerActivity pick = Robolectric.buildActivity(PhotoAndVideoPickerActivity.class, picker).setup().get();
        ViewGroup pictures = (ViewGroup) pick.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        // Idles the main looper so the picker's grid has its cells before they are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pictures.getChildAt(0).performClick();
        pictures.getChildAt(1).performClick();
        assertEquals("完成(2/9)", ((TextView) pick.findViewById(R.id.tv_toolbar_complete)).getText().toString());
        pick.findViewById(R.id.tv_toolbar_complete).performClick();
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the publish screen here.
        shadowOf(publish).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        ((EditText) publish.findViewById(R.id.edt_postcard_content)).setText("新得一方端砚");
        publish.findViewById(R.id.btn_publish_postcard).performClick();
        // Waits for the publish screen to finish before reading the store.
        StandIn.await(publish::isFinishing);
        assertEquals(posts + 1, server.store.all("postcards").size());
        JsonObject post = server.store.find("postcards", "postsMatter", "新得一方端砚");
        JsonArray images = post.getAsJsonArray("imgInfos");
        // Both pictures must be attached, with yan's url first and mo's second.
        assertEquals(List.of(yan, mo), List.of(images.get(0).getAsJsonObject().get("url").getAsString(),
                images.get(1).getAsJsonObject().get("url").getAsString()));

        // A new HomeActivity must read the post back from the server and show it on page 0.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitPageShows(home, 0, "新得一方端砚");
        logout(home);
    }

    @Test
    public void aLikeOnTheCommunityPageShowsTheNewCountOnItsRow() {
        StandInServer server = StandIn.server();
        login(server);
        // Adds a postcards record for user 1 that sets only bloggerId, type and content, so its
        // row starts at 0 views and 0 likes.
        MineUser.own(server.store.find("shopUsers", "id", 1), "postcards", "{\"bloggerId\": 1, \"type\": 0, \"postsMatter\": \"一方旧墨\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The expected text is the row's texts in sequence: the content, then the view count, then
        // the like count.
        awaitPageShows(home, 0, "一方旧墨\n浏览 0\n点赞 0");
        ViewGroup row = (ViewGroup) ((ViewGroup) pages(home).get(0).getView().findViewById(R.id.rv_postcard_list)).getChildAt(0);
        // Clicking the like count must raise it to 1 once the server has answered.
        row.findViewById(R.id.tv_like_count).performClick();
        awaitPageShows(home, 0, "一方旧墨\n浏览 0\n点赞 1");
        logout(home);
    }

    @Test
    public void tabSwitchEventShowsItsPageAndLogoutReturnsToFreshPages() {
        login(StandIn.server());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Bundle extras = new Bundle();
        // extra_position picks the inner tab on the target page: 2 selects the third tab of
        // tab_auction_status on page 1.
        extras.putInt("extra_position", 2);
        // The event's first argument is a page index, not a bottom tab index; page 3 later
        // highlights bottom tab 4.
        EventBus.getDefault().post(new TabSwitchEvent(1, extras));
        awaitPageShows(home, 1, "明代铜鎏金佛像");
        assertEquals(2, ((android.support.design.widget.TabLayout) pages(home).get(1).getView()
                .findViewById(R.id.tab_auction_status)).getSelectedTabPosition());
        EventBus.getDefault().post(new TabSwitchEvent(3, new Bundle()));
        // Logged in, page 3 shows the user's text and the balance line instead of its logged-out
        // state.
        awaitPageShows(home, 3, "拾光藏家\n余额：¥");
        // Bottom tab 4, which shows page 3, gets color_primary, and tab 3 stays text_black_color.
        assertEquals(tabTextColor(home, 4), home.getResources().getColor(R.color.color_primary));
        assertEquals(tabTextColor(home, 3), home.getResources().getColor(R.color.text_black_color));

        // Copied because pages() returns the adapter's live list, which logout may change.
        List<Fragment> before = List.copyOf(pages(home));
        logout(home);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_container)).getCurrentItem());
        // After logout, page 0 must be a new fragment instance, with the pager and the highlight
        // back on the first tab.
        assertNotSame(before.get(0), pages(home).get(0));
        assertEquals(tabTextColor(home, 0), home.getResources().getColor(R.color.color_primary));
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsExits() {
        StandIn.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first press only shows the warning toast.
        home.onBackPressed();
        assertEquals("再按一次退出藏呗", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The looper clock is not advanced between presses, so the second press falls inside the
        // two-second window and finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Logs user 1 in without the UI: maps token-start to user id 1 in the server's sessions,
     * stores that token in AppManager, and passes user 1's record from the store, converted to a
     * UserModel, to AppManager.login.
     */
    private static void login(StandInServer server) {
        server.store.sessions.put("token-start", "1");
        AppManager.getInstance().setToken(new TokenModel("token-start"));
        UserModel user = new Gson().fromJson(server.store.find("shopUsers", "id", 1), UserModel.class);
        AppManager.getInstance().login(RuntimeEnvironment.getApplication(), user, false);
    }

    /**
     * Logs out through the UI: bottom tab 4 opens page 3, whose logout button is clicked. It then
     * waits until AppManager has no user and calls StandIn.settle() before returning.
     */
    private static void logout(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_layout)).getChildAt(4).performClick();
        pages(home).get(3).getView().findViewById(R.id.btn_mine_logout).performClick();
        StandIn.await(() -> AppManager.getInstance().getUser() == null);
        StandIn.settle();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    private static List<Fragment> pages(HomeActivity home) {
        return ((FragmentAdapter) ((ViewPager) home.findViewById(R.id.vp_container)).getAdapter()).getFragments();
    }

    /**
     * Reads the current color of a tab's tv_name label, which the tests use to tell the selected
     * tab.
     */
    private static int tabTextColor(Activity home, int tab) {
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_layout);
        return ((TextView) tabs.getChildAt(tab).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    /** Waits until the pager is on the page and the page shows the text. */
    private static void awaitPageShows(HomeActivity home, int page, String text) {
        ViewPager pager = home.findViewById(R.id.vp_container);
        // The condition requires the pager to be on that page and that page's own view to contain
        // the text, so matching text elsewhere on the screen does not count.
        StandIn.await(() -> Screen.texts(home) != null && pager.getCurrentItem() == page
                && Screen.texts(pages(home).get(page).getView()).contains(text));
    }
}
