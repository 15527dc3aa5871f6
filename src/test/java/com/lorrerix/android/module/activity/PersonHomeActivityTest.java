/*
 * Builds a person with two posts and a separate viewer in the StandInServer store, then logs the
 * viewer in with a session token. It opens PersonHomeActivity for the person's id and checks the
 * name, intro and a fans count of 0. It also checks that the first fragment lists both posts.
 * Tapping follow must raise fans to 1 and add exactly one follows record from viewer to person.
 * Last, t2 must start BaseListActivity with type 3 and the person's id.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PersonHomeActivityTest {

    @Test
    public void showsThePersonAndPostsAndTakesAFollow() {
        StandInServer server = StandIn.server();
        Gson gson = new Gson();
        // store.add returns the stored object, and the new user's id is read from it.
        String id = server.store.add("users", gson.fromJson("{\"nickname\":\"雅集\",\"introduce\":\"只收老玉\"}", JsonObject.class))
                .get("id").getAsString();
        for (String content : new String[]{"和田籽料", "清中期玉牌"}) {
            // The JSON is built by concatenation, so each content must not contain a quote. The id
            // goes in unquoted, so userId is parsed as a number.
            server.store.add("finds", gson.fromJson("{\"userId\":" + id + ",\"type\":\"post\",\"content\":\"" + content
                    + "\",\"pictureList\":[],\"createTime\":1560600000000}", JsonObject.class));
        }
        String viewer = server.store.add("users", gson.fromJson("{\"nickname\":\"访客\"}", JsonObject.class)).get("id").getAsString();
        // The token maps to the viewer in the store's sessions, and onLogin is given the same
        // token. The follow record checked below therefore carries the viewer's id.
        server.store.sessions.put("token-1461", viewer);
        UserInfoManager.getInstance().onLogin("token-1461");
        // 动态列表点头像
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("detailID", id))
                .setup().get();
        TextView fans = activity.findViewById(R.id.txt_fans);
        StandIn.await(() -> "雅集".equals(((TextView) activity.findViewById(R.id.txt_username)).getText().toString()));
        assertEquals("只收老玉", ((TextView) activity.findViewById(R.id.txt_intro)).getText().toString());
        // The count starts at 0 because no follows exist yet for the new person.
        assertEquals("0", fans.getText().toString());
        // 热门 tab: HomeFragment with the person's posts
        Fragment hot = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView posts = hot.getView().findViewById(R.id.list_home);
        // Two posts were added for this person, so the hot tab must show exactly those.
        StandIn.await(() -> ((BaseQuickAdapter) posts.getAdapter()).getData().size() == 2);

        activity.findViewById(R.id.iv_guanzhu_status).performClick();
        // The fans label is polled until it reads "1", because the follow is applied after its
        // request returns.
        StandIn.await(() -> "1".equals(fans.getText().toString()));
        // Exactly one record from viewer to person means the tap sent a single follow.
        assertEquals(1, server.store.where("follows", f -> f.get("userId").getAsString().equals(viewer)
                && f.get("toUserId").getAsString().equals(id)).size());

        activity.findViewById(R.id.t2).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // opens ButterKnife's clicks again for the next test
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseListActivity.class.getName(), list.getComponent().getClassName());
        // getIntExtra's default is 0, so a missing "type" extra fails here rather than passing.
        assertEquals(3, list.getIntExtra("type", 0));
        assertEquals(id, list.getStringExtra("detailID"));
    }
}
