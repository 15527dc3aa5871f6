/*
 * Checks the search screen scoped by a "detailID" person id. Each text change runs the query
 * again, and matches appear in the list. A term that matches only another user's posts leaves just
 * an empty view. Tapping a result starts the detail activity.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class FindSearchActivityTest {

    @Test
    public void searchesThePersonsPostsOnEveryChange() {
        StandIn.server();
        // 个人主页的搜索：只搜这个人的动态
        FindSearchActivity activity = Robolectric.buildActivity(FindSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindSearchActivity.class).putExtra("detailID", "1401"))
                .setup().get();
        RecyclerView list = ((PulltoRefreshRecyclerView) activity.findViewById(R.id.list_friend)).getRecyclerView();
        EditText input = activity.findViewById(R.id.et_content);

        input.setText("龙泉");
        // No search button is pressed; setText alone starts the search.
        StandIn.await(() -> list.getChildCount() == 1);
        assertEquals("新收的龙泉窑梅子青小盏", ((TextView) list.getChildAt(0).findViewById(R.id.findContent)).getText().toString());

        input.setText("黄花梨"); // 别人的动态
        // The single item without a findContent view is the empty-state row, so an item count of 1
        // alone does not mean a match.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1
                && list.getChildAt(0).findViewById(R.id.findContent) == null); // 空视图

        input.setText("龙泉");
        StandIn.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.findContent) != null);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent carries 1401 as detailID, the same id the search screen was opened
        // with.
        assertEquals("1401", detail.getStringExtra("detailID"));
    }
}
