/*
 * Loads the help articles from the server and taps the second one. The test checks that this opens
 * BaseWebViewActivity with the article's title, a "from" of "detail", and the article's HTML body
 * in the "url" extra.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HelpActivityTest {

    @Test
    public void listsTheArticlesAndOpensOneAsAPage() {
        StandIn.server();
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
        StandIn.await(() -> activity.homeAdapter.getData().size() == 2);

        activity.listFriend.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // The activity may be started after the click returns, so the test waits for it before
        // taking the intent.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何提现", page.getStringExtra("title"));
        assertEquals("detail", page.getStringExtra("from"));
        // The "url" extra carries the HTML content itself, not an address.
        assertEquals("<p>在钱包中点击提现，选择银行卡并输入金额。</p>", page.getStringExtra("url"));
    }
}
