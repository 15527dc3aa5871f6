/*
 * Hosts TaskFragment in ContainerActivity through the router extra, with "position" choosing the
 * recommend, hot or follow feed. Posts and follows are seeded in the server store. Rows are found
 * by their content text rather than by adapter position, and each step waits on the visible row
 * because loading, liking and following are answered asynchronously.
 */
package com.lorrerix.android.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.calnodor.route.api.core.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.activity.FindDetailActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;
import com.welnovia.basic.ui.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class TaskFragmentTest {

    @Test
    public void recommendTabShowsDealsAndRowsTakeLikeFollowAndOpen() {
        StandInServer server = StandIn.server();
        // row() only searches attached child views, so this post has to be among the first rows
        // laid out; the test relies on the far-ahead createTime for that.
        String post = server.store.add("finds", new Gson().fromJson("{\"userId\":1402,\"type\":\"post\",\"content\":\"推荐里的新动态\","
                + "\"pictureList\":[],\"createTime\":4102444800000}", JsonObject.class)).get("id").getAsString();
        String me = login();
        Activity activity = host(0);
        RecyclerView list = ((PulltoRefreshRecyclerView) activity.findViewById(R.id.list_home)).getRecyclerView();
        StandIn.await(() -> row(list, "推荐里的新动态") != null);
        TextSwitcher ticker = activity.findViewById(R.id.txt_banner);
        // The expected deal line comes from the server's own data, not from anything this test
        // seeds.
        StandIn.await(() -> ((TextView) ticker.getCurrentView()).getText().toString().contains("拍得 龙泉窑小盏"));

        row(list, "推荐里的新动态").findViewById(R.id.ll_find_like).performClick();
        // The row is found again by content before each action instead of holding one View, since
        // the adapter may rebind or replace rows when an answer arrives.
        StandIn.await(() -> "1".equals(text(row(list, "推荐里的新动态"), R.id.txt_comment_dianzhan)));
        row(list, "推荐里的新动态").findViewById(R.id.txt_guanzhu_status).performClick();
        StandIn.await(() -> "已关注".equals(text(row(list, "推荐里的新动态"), R.id.txt_guanzhu_status)));
        // The follow must reach the store exactly once, from the logged-in user to the post's
        // author; userId is compared as text and toUserId as a number.
        assertEquals(1, server.store.where("follows", f -> f.get("userId").getAsString().equals(me)
                && f.get("toUserId").getAsInt() == 1402).size());

        row(list, "推荐里的新动态").findViewById(R.id.findContent).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post, detail.getStringExtra("detailID"));
    }

    @Test
    public void followTabListsOnlyFollowedPeoplesPosts() {
        StandInServer server = StandIn.server();
        // login() is called twice. The first user is the author being followed, and the second,
        // logged in last, is the viewer whose follow feed is opened.
        String followed = login();
        server.store.add("finds", new Gson().fromJson("{\"userId\":" + followed + ",\"type\":\"post\",\"content\":\"关注的人的动态\","
                + "\"pictureList\":[],\"createTime\":1560700000000}", JsonObject.class));
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", Integer.parseInt(login()));
        follow.addProperty("toUserId", Integer.parseInt(followed));
        server.store.add("follows", follow);
        RecyclerView list = ((PulltoRefreshRecyclerView) host(2).findViewById(R.id.list_home)).getRecyclerView();
        StandIn.await(() -> row(list, "关注的人的动态") != null);
        // A size of 1 shows that only the followed person's post is listed, not every post in the
        // store.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void theFeedIsShownAgainWhenItsViewIsMadeAgain() {
        StandInServer server = StandIn.server();
        server.store.add("finds", new Gson().fromJson("{\"userId\":1402,\"type\":\"post\",\"content\":\"翻回来的动态\","
                + "\"pictureList\":[],\"createTime\":4102444800000}", JsonObject.class));
        login();
        FragmentActivity activity = (FragmentActivity) host(0);
        Fragment feed = activity.getSupportFragmentManager().getFragments().get(0);
        StandIn.await(() -> row(list(feed), "翻回来的动态") != null);

        // 视图销毁又重建（如回退栈、ViewPager），Fragment 本身还在
        activity.getSupportFragmentManager().beginTransaction().detach(feed).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(feed).commitNow();
        StandIn.await(() -> row(list(feed), "翻回来的动态") != null);
        StandIn.settle();
    }

    private static RecyclerView list(Fragment feed) {
        return ((PulltoRefreshRecyclerView) feed.getView().findViewById(R.id.list_home)).getRecyclerView();
    }

    private static String login() {
        return MineUser.login("{\"nickname\":\"看客\"}").get("id").getAsString();
    }

    /** 容器页承载 TaskFragment，"position" 选 推荐/热门/关注 */
    private static Activity host(int position) {
        return Robolectric.buildActivity(ContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(Router.EXTRA_FRAGMENT, TaskFragment.class.getName()).putExtra("position", position)).setup().get();
    }

    /**
     * Only children currently attached to the RecyclerView are scanned, so a row outside the
     * laid-out range returns null just as a missing one does.
     */
    private static View row(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (content.equals(text(list.getChildAt(i), R.id.findContent))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns null for a view with no child of that id, so row() passes over such rows without
     * failing.
     */
    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }
}
