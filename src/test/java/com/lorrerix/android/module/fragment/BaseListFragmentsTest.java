/*
 * Opens BaseListActivity with a "type" extra and checks which list fragment lands in
 * R.id.base_frame and what it shows. Type 1 gives ShouyiFragment, 3 UserFansFragment, 4
 * UserGuanzhuFragment and 5 SysMessageFragment. Data is seeded through MineUser for the logged-in
 * user or straight into StandIn.server().store. Each list loads asynchronously, so every check
 * first waits on the adapter's size.
 */
package com.lorrerix.android.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.activity.BaseListActivity;
import com.lorrerix.android.module.activity.FindDetailActivity;
import com.lorrerix.android.module.activity.OrderdetailActivity;
import com.lorrerix.android.module.activity.PersonHomeActivity;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lists BaseListActivity hosts by "type": 1 收益, 3 粉丝, 4 关注, 5 系统通知. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BaseListFragmentsTest {

    /**
     * Builds and fully sets up the list screen with the three extras it reads; the tests pass a
     * null detailID for the logged-in user's own lists and a user id for another person's lists.
     */
    static BaseListActivity open(String title, int type, String detailID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseListActivity.class)
                .putExtra("title", title).putExtra("type", type).putExtra("detailID", detailID);
        return Robolectric.buildActivity(BaseListActivity.class, intent).setup().get();
    }

    /**
     * Returns whatever fragment currently fills base_frame; callers cast it to the class they
     * expect for the type, so a wrong choice fails with a ClassCastException.
     */
    static Object shown(BaseListActivity list) {
        return list.getSupportFragmentManager().findFragmentById(R.id.base_frame);
    }

    @Test
    public void incomeListsOnlyTheIncome() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001324\",\"nickname\":\"收益\",\"level\":1}");
        MineUser.own(user, "balanceRecords", "{\"type\":\"income\",\"amount\":\"12.5\",\"sourceDes\":\"分享收益\",\"createTime\":1700000000000}");
        MineUser.own(user, "balanceRecords", "{\"type\":\"expend\",\"amount\":\"3\",\"sourceDes\":\"提现\",\"createTime\":1700000100000}");
        BaseListActivity list = open("累计收益", 1, null);
        assertEquals("累计收益", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        ShouyiFragment income = (ShouyiFragment) shown(list);
        // One income and one expend record are seeded, so a size of 1 proves that the list filters
        // by type and does not merely load.
        StandIn.await(() -> income.homeAdapter.getData().size() == 1);
        assertEquals("分享收益", income.homeAdapter.getData().get(0).sourceDes);
    }

    @Test
    public void fansAndFollowsOfTheUserOpenTheirPages() {
        MineUser.login("{\"phone\":\"13900001325\",\"nickname\":\"看客\"}");
        JsonObject star = StandIn.server().store.add("users", user("13900001326", "名家"));
        JsonObject fan = StandIn.server().store.add("users", user("13900001327", "粉丝甲"));
        JsonObject idol = StandIn.server().store.add("users", user("13900001328", "前辈"));
        // The follow graph is fan → star → idol, so star has exactly one fan and follows exactly
        // one person; the fans and follows lists are both opened for star.
        follow(fan, star);
        follow(star, idol);

        UserFansFragment fans = (UserFansFragment) shown(open("粉丝", 3, id(star)));
        StandIn.await(() -> fans.homeAdapter.getData().size() == 1);
        assertEquals("粉丝甲", fans.homeAdapter.getData().get(0).nickname);
        fans.listHome.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(fans.getActivity()).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id(fan), page.getStringExtra("detailID"));

        UserGuanzhuFragment follows = (UserGuanzhuFragment) shown(open("关注", 4, id(star)));
        StandIn.await(() -> follows.homeAdapter.getData().size() == 1);
        assertEquals("前辈", follows.homeAdapter.getData().get(0).nickname);
    }

    @Test
    public void eachNoticeOpensItsScreen() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001329\",\"nickname\":\"通知\"}");
        MineUser.own(user, "notices", "{\"type\":\"order\",\"title\":\"订单已发货\",\"infoTitle\":\"青花瓷瓶\",\"paramId\":\"SN1329\",\"createTime\":1700000000000}");
        MineUser.own(user, "notices", "{\"type\":\"community\",\"title\":\"有人赞了你\",\"infoTitle\":\"今日收藏\",\"paramId\":\"13\",\"createTime\":1700000100000}");
        SysMessageFragment notices = (SysMessageFragment) shown(open("系统通知", 5, null));
        StandIn.await(() -> notices.homeAdapter.getData().size() == 2);

        // The later-created community notice is expected at position 0 and opens
        // FindDetailActivity with its paramId as "detailID". The order notice at position 1 opens
        // OrderdetailActivity with its paramId as "orderSn".
        notices.listHome.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(notices.getActivity()).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("13", post.getStringExtra("detailID"));
        notices.listHome.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent order = shadowOf(notices.getActivity()).getNextStartedActivity();
        assertEquals(OrderdetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SN1329", order.getStringExtra("orderSn"));
    }

    /**
     * The object has no id when built; id() is only called on objects returned by store.add, which
     * are expected to carry one.
     */
    private static JsonObject user(String phone, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("nickname", nickname);
        return user;
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /**
     * Stores a follow row from one user to another, using the string ids that store.add assigned.
     */
    private static void follow(JsonObject from, JsonObject to) {
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", id(from));
        follow.addProperty("toUserId", id(to));
        StandIn.server().store.add("follows", follow);
    }
}
