package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.Screen;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProductDetailActivityTest {

    /**
     * Used by this class and by ProductScanActivityTest, so a change to how a detail page opens
     * affects both.
     */
    static ProductDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("detailID", id);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The goods arrive asynchronously after setup(), so callers would see empty views without
        // this wait.
        StandIn.await(() -> activity.mGoodsModel != null);
        return activity;
    }

    @Test
    public void showsTheGoodsItsFirstCommentsAndCollectsIt() {
        StandInServer server = StandIn.server();
        // Maps the token to user id "1" on the server; the client login on the next line must use
        // the same token for authenticated calls to resolve.
        server.store.sessions.put("token-1101", "1");
        UserInfoManager.getInstance().onLogin("token-1101");
        ProductDetailActivity activity = open("1101");
        assertEquals("汝窑天青釉茶盏", ((TextView) activity.findViewById(R.id.txt_product_name)).getText().toString());
        assertEquals("¥4200", ((TextView) activity.findViewById(R.id.txt_product_price)).getText().toString());
        // Goods 1101 has two description entries, so the description list's adapter reports 2.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list_product_desc)).getAdapter().getItemCount());
        // Comments load separately from the goods, so they need their own wait even after open()
        // returned.
        StandIn.await(() -> activity.commentAdapter.getData().size() == 1);
        Screen.texts(activity); // lays the rows out
        assertTrue(Screen.texts(activity.listComment).contains("釉色很正"));

        // The collect flag flips only after the server call returns, so the store is checked after
        // awaiting it.
        activity.findViewById(R.id.iv_collect).performClick();
        StandIn.await(() -> activity.favorites);
        assertNotNull(server.store.find("goodsFavorites", "goodsId", "1101"));
    }

    @Test
    public void aPostedCommentShowsAmongTheFirstComments() {
        StandInServer server = StandIn.server();
        server.store.sessions.put("token-1103", "1");
        UserInfoManager.getInstance().onLogin("token-1103");
        ProductDetailActivity activity = open("1103");
        // Runs the main-thread work that the comment click posted before text is typed into the
        // comment field.
        activity.findViewById(R.id.txt_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.et_comment_content)).setText("品相很好");
        activity.findViewById(R.id.btn_comment).performClick();
        // Waits until the posted text heads the reloaded list, which shows the first-comments list
        // was fetched again after posting.
        StandIn.await(() -> !activity.commentAdapter.getData().isEmpty()
                && "品相很好".equals(activity.commentAdapter.getData().get(0).content));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_comment_empty).getVisibility());
    }

    @Test
    public void soldGoodsCannotBeBought() {
        // The server reference is not needed here; the call only has to run before the activity
        // loads goods 1102.
        StandIn.server();
        ProductDetailActivity activity = open("1102");
        shadowOf(Looper.getMainLooper()).idle();
        // For goods 1102 the buy control is hidden and the unavailable label is shown in its
        // place.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_product_join).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_unJoin).getVisibility());
    }
}
