/*
 * Drives the sale list screen against the server from StandIn.server(). It waits until the title
 * list holds two entries and row 1 has a view holder, then checks that entry's name. It clicks
 * that row and waits until the first product row's status view shows the not-started text. The
 * waits poll both the data and findViewHolderForAdapterPosition, because a click or a text read
 * needs a bound view holder and not only adapter data.
 */
package com.lorrerix.android.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MiaoShaActivityTest {

    @Test
    public void listsTodaysSaleAndMarksTomorrowsAsNotStarted() {
        StandIn.server();
        MiaoShaActivity activity = Robolectric.buildActivity(MiaoShaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MiaoShaActivity.class)).setup().get();
        StandIn.await(() -> activity.homeAdapter.getData().size() == 2 && activity.listTitle.findViewHolderForAdapterPosition(1) != null);
        assertEquals("粉彩花鸟盘", activity.homeAdapter.getData().get(1).name);

        // Row 1 is the second sale entry. After the click, the product list is rebound, and the
        // wait below polls until row 0 of the product list carries the not-started status.
        activity.listTitle.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.await(() -> activity.listProduct.findViewHolderForAdapterPosition(0) != null && "暂未开始".equals(
                ((TextView) activity.listProduct.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_status_paimai)).getText().toString()));
    }
}
