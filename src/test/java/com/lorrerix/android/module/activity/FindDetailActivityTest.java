/*
 * Exercises the post detail screen against a post seeded into the server store. The screen loads
 * the post, and the test then likes it, follows its author, posts a comment and replies to that
 * comment. Each step is followed by StandIn.await on the visible result, because the requests
 * finish asynchronously.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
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
public class FindDetailActivityTest {

    @Test
    public void showsThePostTakesALikeAndShowsTheNewComment() {
        StandInServer server = StandIn.server();
        // store.add returns the stored object with an "id", which the test then passes as
        // detailID.
        JsonObject post = server.store.add("finds", new Gson().fromJson("{\"userId\":1401,\"type\":\"post\","
                + "\"content\":\"两张图的动态\",\"pictureList\":[\"a.png\",\"b.png\"],\"createTime\":1560500000000}", JsonObject.class));
        // Logs in as user 1 rather than the post's author 1401, so the like and the follow act on
        // another user's post.
        server.store.sessions.put("token-1441", "1");
        UserInfoManager.getInstance().onLogin("token-1441");
        // 列表/搜索点开
        FindDetailActivity activity = Robolectric.buildActivity(FindDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class)
                        .putExtra("detailID", post.get("id").getAsString())).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.ll_parent).getVisibility() == View.VISIBLE);
        // The post JSON holds only a userId, so the name shown must come from user 1401's record
        // on the server.
        assertEquals("青瓷斋", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("两张图的动态", activity.findContent.getText().toString());
        assertEquals(2, activity.listPic.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_status_like).performClick();
        TextView likes = activity.findViewById(R.id.txt_comment_dianzhan);
        // The like count text becomes "1" once the like request returns.
        StandIn.await(() -> "1".equals(likes.getText().toString()));
        activity.findViewById(R.id.txt_status_guanzhu).performClick();
        StandIn.await(() -> "已关注".equals(((TextView) activity.findViewById(R.id.txt_status_guanzhu)).getText().toString()));

        EditText input = activity.findViewById(R.id.et_comment_content);
        input.setText("釉色真好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = ((PulltoRefreshRecyclerView) activity.findViewById(R.id.list_comment)).getRecyclerView();
        // The comment is expected at child 1, after the list's first child; the null check waits
        // until that child is a bound comment row.
        StandIn.await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.txt_content) != null);
        assertEquals("釉色真好", ((TextView) list.getChildAt(1).findViewById(R.id.txt_content)).getText().toString());
        // The comment shows the nickname of the logged-in user 1, taken from the server's user
        // record.
        assertEquals("拾光藏家", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());

        list.getChildAt(1).performClick(); // 回复这条评论
        // Tapping a comment puts the input into reply mode, shown by a hint that names the
        // comment's author.
        assertEquals("回复拾光藏家", input.getHint().toString());
        input.setText("谢谢");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The reply shows up as one nested view inside the parent comment's ll_son container, not
        // as a new list row.
        StandIn.await(() -> ((ViewGroup) list.getChildAt(1).findViewById(R.id.ll_son)).getChildCount() == 1);
    }
}
