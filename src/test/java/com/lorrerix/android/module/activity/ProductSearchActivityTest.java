/*
 * Exercises the search screen end to end. It triggers a search through the keyboard's search
 * action, checks the results list and the history row holding the key, clears the history while
 * the hot searches stay, and finally runs an empty search that yields an empty results list.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.adapter.IndexProductAdapter;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProductSearchActivityTest {

    @After
    public void settle() {
        StandIn.settle();
    }

    @Test
    public void listsTheMatchesRemembersTheKeyAndFindsNothingForAnEmptyOne() {
        StandIn.server();
        // Called before the activity is built, so it is in effect when the screen wires its views.
        MineUser.reopenClicks();
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSearchActivity.class)).setup().get();
        activity.edContent.setText("青花");
        // Fires the IME search action directly, the same path the keyboard's search key takes.
        activity.edContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the history reloads after the search, the key first
        StandIn.await(() -> activity.productAdapter != null && activity.layoutHistory.getChildCount() > 0
                && "青花".equals(((TextView) activity.layoutHistory.getChildAt(0).findViewById(R.id.txt_search)).getText().toString()));
        // Only one goods name matches the key "青花".
        assertEquals(1, activity.productAdapter.getData().size());
        assertEquals("青花缠枝瓶", activity.productAdapter.getData().get(0).name);

        // Clearing the history removes every history row; the hot-search row is checked next and
        // still has "青花" first.
        activity.findViewById(R.id.txt_clear_search).performClick();
        StandIn.await(() -> activity.layoutHistory.getChildCount() == 0);
        assertEquals("青花", ((TextView) activity.hotSearch.getChildAt(0).findViewById(R.id.txt_search)).getText().toString());

        activity.edContent.setText("");
        // Keeps the current adapter, because the empty search installs a new adapter object; the
        // wait below compares by identity, not by contents.
        IndexProductAdapter cleared = activity.productAdapter;
        activity.edContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> activity.productAdapter != cleared);
        // An empty key produces no matches rather than the full list.
        assertEquals(0, activity.productAdapter.getData().size());
    }
}
