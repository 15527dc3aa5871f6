/*
 * Drives the main screen's tabs against the server. The tests cover the index tab's category pages
 * and update dialog, and the two back presses needed to exit. They also cover the 发现 grid's price
 * sort and the message tab's link to the interaction messages. open builds a fully set-up
 * HomeActivity, shown finds the visible tab fragment, and rows reads the data behind a
 * BaseQuickAdapter list.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.fragment.ChatIMFragment;
import com.lorrerix.android.module.fragment.FoundFragment;
import com.lorrerix.android.module.fragment.IndexFragment;
import com.lorrerix.android.module.model.MessageMode;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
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

import java.util.List;

/** The old 首页: index with its categories, 发现 grid with its sorts, 消息 tab, the update offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HomeActivityTest {

    /**
     * Creates, starts and resumes a new HomeActivity on each call, so the tests share no activity.
     */
    static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    }

    static Fragment shown(HomeActivity home) {
        // Pending fragment transactions run on the main looper, so it is idled before the visible
        // fragment is looked up; the method returns null when no tab is visible.
        shadowOf(Looper.getMainLooper()).idle();
        // The first visible fragment in the manager's list is returned, so if several are visible,
        // list order decides.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab;
            }
        }
        return null;
    }

    static List<?> rows(RecyclerView list) {
        // Works only for lists whose adapter is a BaseQuickAdapter; any other adapter throws
        // ClassCastException here.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void indexShowsTheCategoriesAndTheirGoodsAndOffersTheNewVersion() {
        MineUser.login("{\"phone\":\"13900009201\",\"nickname\":\"首页\"}");
        HomeActivity home = open();
        IndexFragment index = (IndexFragment) shown(home);
        ViewPager pages = index.getView().findViewById(R.id.list_product);
        // Three pages: the two categories checked at positions 1 and 2, plus the page at position
        // 0.
        StandIn.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals("书画", pages.getAdapter().getPageTitle(1));
        assertEquals("瓷器", pages.getAdapter().getPageTitle(2));
        // The first child fragment is taken as the page at position 0, and its list must get rows.
        RecyclerView all = index.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_product);
        StandIn.await(() -> !rows(all).isEmpty());

        // The update dialog appears asynchronously after the app starts, so the test waits for it
        // before reading its content text.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void backExitsOnlyWhenPressedTwice() {
        HomeActivity home = open();
        // The same ACTION_DOWN event is sent twice: the first press only shows a toast, and the
        // second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void foundSortsItsGridByPrice() {
        HomeActivity home = open();
        // Clicking ll_home shows FoundFragment, as the cast on the next line expects.
        home.findViewById(R.id.ll_home).performClick();
        FoundFragment found = (FoundFragment) shown(home);
        RecyclerView grid = ((PulltoRefreshRecyclerView) found.getView().findViewById(R.id.list_product)).getRecyclerView();
        StandIn.await(() -> rows(grid).size() > 1);
        found.getView().findViewById(R.id.txt_product_price).performClick();
        // StandIn.settle is called so the re-sorted data is in place before the order is read.
        StandIn.settle();
        List<?> goods = rows(grid);
        // Checks each neighbouring pair for non-decreasing price, so for example 100, 100, 250
        // passes; the wait above ensures at least two rows.
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(((ProductModel) goods.get(i - 1)).getPrice() <= ((ProductModel) goods.get(i)).getPrice());
        }
    }

    @Test
    public void theMessageTabOpensTheInteractionMessages() {
        JsonObject me = MineUser.login("{\"phone\":\"13900009202\",\"nickname\":\"消息\"}");
        // MineUser.own attaches one unread "liked your post" message to the logged-in user.
        MineUser.own(me, "findMessages", "{\"sourceUserId\":2,\"nickname\":\"听雨\",\"typeDes\":\"赞了你的动态\",\"state\":\"unread\",\"createTime\":1700000000000}");
        HomeActivity home = open();
        home.findViewById(R.id.ll_message).performClick();
        ChatIMFragment messages = (ChatIMFragment) shown(home);
        messages.getView().findViewById(R.id.rl_find_message).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The message tab starts its list with type 2, and the title check below ties that type to
        // 互动消息.
        assertEquals(2, opened.getIntExtra("type", 0));

        // The captured intent is fed into a new BaseListActivity, so the list opens exactly as the
        // tab requested it.
        BaseListActivity list = Robolectric.buildActivity(BaseListActivity.class, opened).setup().get();
        assertEquals("互动消息", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView rows = ((PulltoRefreshRecyclerView) list.findViewById(R.id.list_home)).getRecyclerView();
        StandIn.await(() -> rows(rows).size() == 1);
        assertEquals("赞了你的动态", ((MessageMode.Message) rows(rows).get(0)).typeDes);
    }
}
