/*
 * Checks the paging rules of PulltoRefreshRecyclerView by recording mCurPager inside each listener
 * callback and comparing the whole sequence at the end. The expected list encodes several rules.
 * loadMore advances the page before calling onLoadMore. A second loadMore before loadMoreComplete
 * is dropped. loadMoreEnd blocks later loads. refresh resets the page to 0. loadMoreComplete opens
 * loading again after an end.
 */
package com.lorrerix.android.ui.pulltorefresh;

import static org.junit.Assert.assertEquals;

import com.lorrerix.android.config.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PulltoRefreshRecyclerViewTest {

    @Test
    public void loadMoreAdvancesThePageUntilTheEndAndRefreshStartsAgain() {
        PulltoRefreshRecyclerView list = new PulltoRefreshRecyclerView(RuntimeEnvironment.getApplication());
        List<String> asked = new ArrayList<>();
        list.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                asked.add("more " + list.mCurPager);
            }

            @Override
            public void onRefresh() {
                asked.add("refresh " + list.mCurPager);
            }
        });
        // Records "more 1" because the page goes from 0 to 1 before onLoadMore runs.
        list.loadMore();
        list.loadMore(); // 上一页还没回来
        list.loadMoreComplete();
        list.loadMore();
        list.loadMoreEnd();
        list.loadMore(); // 没有更多了
        // Resets the page to 0 and lifts the end state set just before, so the next loadMore
        // records "more 1" again.
        list.refresh();
        list.loadMore();
        list.loadMoreEnd();
        list.mCurPager = 0; // 换一个分类：调用方自己要第一页，回来的是满页
        // loadMoreComplete after an end state lets loading run again, and with the page set to 0
        // by hand the last call records "more 1".
        list.loadMoreComplete();
        list.loadMore();
        assertEquals("[more 1, more 2, refresh 0, more 1, more 1]", asked.toString());
    }
}
