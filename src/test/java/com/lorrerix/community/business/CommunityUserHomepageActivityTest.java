/*
 * Exercises the community homepage, post comments, fans list, my posts, message centre and drafts
 * screens by opening each one through Router and running it against a StandInServer whose store
 * holds the data. login maps a session token to user 1, sets that token on AppManager and logs in
 * user 1 from the store. open turns the next started intent into a Robolectric activity. Tests
 * wait with StandIn.await until Screen.texts shows the expected text, then check which activities
 * were started and count rows in server.store. The @After hook logs out and calls StandIn.settle,
 * so the AppManager singleton does not carry a user into the next test.
 */
package com.lorrerix.community.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.business.login.LoginActivity;
import com.lorrerix.common.service.model.TokenModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.community.R;
import com.lorrerix.community.widget.PostcardActionLayout;
import com.lorrerix.server.StandInServer;
import com.lorrerix.common.service.business.msg.MsgCenterActivity;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.Screen;
import com.lorrerix.test.StandIn;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.ui.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 社区：博主主页的关注、帖子点赞、评论与回复，粉丝/关注、消息/草稿箱页面，均从路由打开 */
@RunWith(RobolectricTestRunner.class)
public class CommunityUserHomepageActivityTest {
    /**
     * Router, the AppManager login and logout calls and shadowOf(app) all use this one
     * application, so started intents can be read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        // AppManager is a singleton that outlives each test. A test that has already logged out
        // skips this step.
        if (AppManager.getInstance().getUser() != null) {
            AppManager.getInstance().logout2(app);
            // Waits until getUser is null after logout2, so the next test does not start while the
            // user is still set.
            StandIn.await(() -> AppManager.getInstance().getUser() == null);
        }
        StandIn.settle();
    }

    @Test
    public void followThenUnfollowChangesTheFansCountAndALikeTurnsTheIcon() {
        StandInServer server = login();
        Activity page = open(Router.with(app).path("/community/user_homepage").putExtra("extra_id", 1701L));
        // The header joins the fans count and the following count with a newline. Blogger 1701 is
        // expected to start at 1 fan and 0 following, with the post 宋代青瓷赏析 listed.
        StandIn.await(() -> Screen.texts(page).contains("粉丝 1\nTA的关注 0") && Screen.texts(page).contains("宋代青瓷赏析：釉色如玉"));
        page.findViewById(R.id.stv_store_action).performClick();
        // The store button only starts an intent; building a ContainerActivity from that intent is
        // what shows the shop page and its goods.
        Activity store = Robolectric.buildActivity(ContainerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.await(() -> Screen.texts(store).contains("青瓷阁") && Screen.texts(store).contains("宋代影青瓷盏"));
        page.findViewById(R.id.tv_attention).performClick();
        // Following raises the fans count from 1 to 2 and turns the button text into 已关注; the
        // follower's name then appears among the page texts.
        StandIn.await(() -> Screen.texts(page).contains("粉丝 2\nTA的关注 0\n已关注") && Screen.texts(page).contains("墨香斋"));

        page.findViewById(R.id.tv_attention).performClick();
        // Unfollowing asks for confirmation, so the looper is idled until the AlertDialog exists
        // before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> Screen.texts(page).contains("粉丝 1\nTA的关注 0\n关注"));
        // One bloggerFollows row remains: the unfollow removed the row the follow had added,
        // matching the fans count back at 1.
        assertEquals(1, server.store.all("bloggerFollows").size());

        page.findViewById(R.id.stv_private_letter).performClick();
        assertEquals(MsgCenterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The listener is set only after the page has loaded, so it records just the like below;
        // the other two callbacks are left empty.
        final List<Integer> counts = new ArrayList<>();
        ((PostcardActionLayout) page.findViewById(R.id.postcard_action_layout)).setOnContentChangedListener(new PostcardActionLayout.OnContentChangedListener() {
            @Override
            public void onLikeCountChanged(int count) {
                counts.add(count);
            }

            @Override
            public void onPageViewChanged() {
            }

            @Override
            public void onCommentCountChanged() {
            }
        });
        page.findViewById(R.id.tv_like_count).performClick();
        // iv_like_status becomes selected once the like has gone through, and the count callback
        // reports 1 for this first like.
        StandIn.await(() -> page.findViewById(R.id.iv_like_status).isSelected());
        assertEquals(List.of(1), counts);
        // The like is stored against post 1702, the same post the comment test opens.
        assertEquals(1, server.store.where("postLikes", l -> l.get("postsId").getAsLong() == 1702).size());
    }

    /** 主页数据未到（博主不存在）时点私信与店铺不崩，也不打开页面 */
    @Test
    public void privateLetterAndStoreDoNothingBeforeTheHomepageLoads() {
        login();
        // The test treats 999999 as an id with no blogger in the store, so the homepage data never
        // arrives.
        Activity page = open(Router.with(app).path("/community/user_homepage").putExtra("extra_id", 999999L));
        page.findViewById(R.id.stv_private_letter).performClick();
        page.findViewById(R.id.stv_store_action).performClick();
        // The buttons are clicked both before and after StandIn.settle; no click may start an
        // activity.
        StandIn.settle();
        page.findViewById(R.id.stv_private_letter).performClick();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aCommentAndAReplyAreListedAndAnEmptyOneIsNotSent() {
        StandInServer server = login();
        // Targets PostcardCommentFragment by class; open sees ContainerActivity as the started
        // component and hosts the fragment there.
        Activity page = open(Router.with(app).target(PostcardCommentFragment.class).putExtra("extra_id", 1702L));
        StandIn.await(() -> Screen.texts(page).contains("墨香斋：釉色真好"));
        // Counts the comments first, so the test can check that sending an empty box adds none.
        int comments = server.store.all("postComments").size();
        page.findViewById(R.id.tv_send_content).performClick();
        StandIn.settle();
        assertEquals(comments, server.store.all("postComments").size());

        ((EditText) page.findViewById(R.id.edt_reply_content)).setText("开片自然");
        page.findViewById(R.id.tv_send_content).performClick();
        StandIn.await(() -> Screen.texts(page).contains("拾光藏家：开片自然"));
        ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv_comment_list)).getChildAt(0).performClick();
        ((EditText) page.findViewById(R.id.edt_reply_content)).setText("谢谢");
        page.findViewById(R.id.tv_send_content).performClick();
        // The reply goes to the comment picked by clicking row 0 and is expected to be listed with
        // a two-space indent.
        StandIn.await(() -> Screen.texts(page).contains("  拾光藏家：谢谢"));

        // Calls the @After method directly. Sending afterwards must start LoginActivity instead of
        // posting the comment.
        logout();
        ((EditText) page.findViewById(R.id.edt_reply_content)).setText("未登录的评论");
        page.findViewById(R.id.tv_send_content).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fansListMyPostsMessagesAndDraftsOpenFromTheirRoutes() {
        // Gives user 1 a type 0 post with bloggerId 1, so my_postcard has 我的第一帖 to show.
        MineUser.own(login().store.find("shopUsers", "id", 1), "postcards", "{\"bloggerId\": 1, \"type\": 0, \"postsMatter\": \"我的第一帖\"}");
        // With extra_type 1, the list for blogger 1701 is expected to show 墨香斋.
        Activity fans = open(Router.with(app).path("/community/fans_attention_list").putExtra("extra_id", 1701L).putExtra("extra_type", 1));
        StandIn.await(() -> Screen.texts(fans).contains("墨香斋"));
        Activity mine = open(Router.with(app).path("/community/my_postcard"));
        StandIn.await(() -> Screen.texts(mine).contains("我的第一帖"));
        Activity messages = open(Router.with(app).path("/community/message_center").putExtra("extra_page_position", 0));
        StandIn.await(() -> Screen.texts(messages).contains("墨香斋关注了你"));

        // one's own homepage: more-menu → 草稿箱
        Activity own = Robolectric.buildActivity(CommunityUserHomepageActivity.class).setup().get();
        // Builds the homepage with no extra_id and waits until iv_options is shown before clicking
        // it.
        StandIn.await(() -> own.findViewById(R.id.iv_options).isShown());
        own.findViewById(R.id.iv_options).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(2).performClick();
        // Item 2 of the popup content is 草稿箱; its intent is hosted in a ContainerActivity to reach
        // the drafts list.
        Activity drafts = Robolectric.buildActivity(ContainerActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        StandIn.await(() -> Screen.texts(drafts).contains("未写完的帖子"));
    }

    private StandInServer login() {
        StandInServer server = StandIn.server();
        // Maps token-community to user id 1 in the server sessions, so requests carrying this
        // token act as that user.
        server.store.sessions.put("token-community", "1");
        AppManager.getInstance().setToken(new TokenModel("token-community"));
        // Parses user 1's shopUsers JSON into a UserModel and logs in with it, passing false as
        // the flag.
        AppManager.getInstance().login(app, new Gson().fromJson(server.store.find("shopUsers", "id", 1), UserModel.class), false);
        return server;
    }

    /** Starts the route and opens the screen it started. */
    private Activity open(Router router) {
        router.build().start();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fragment routes start ContainerActivity. Any other component is built as
        // CommunityUserHomepageActivity.
        Class<? extends Activity> screen = ContainerActivity.class.getName().equals(intent.getComponent().getClassName())
                ? ContainerActivity.class : CommunityUserHomepageActivity.class;
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
