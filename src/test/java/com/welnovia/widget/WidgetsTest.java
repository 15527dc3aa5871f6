/*
 * Robolectric tests that build the library's custom views in a set-up activity and check what they
 * show: XML attributes reaching child views and measurement, the password view cutting input to
 * six characters and reporting completion once, the money field limiting decimals, the vertical
 * banner moving to its next item after its interval, and the load-more helper calling its listener
 * only when more pages are allowed. Views driven by time or animation are moved forward by
 * advancing the main looper with idle and idleFor rather than by sleeping.
 */
package com.welnovia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welnovia.library.pay.widget.PwdInputView;
import com.welnovia.rowlayout.RowLayout;
import com.welnovia.tabview.TabView;
import com.welnovia.widget.moneyedittext.MoneyEditText;
import com.welnovia.widgetadapter.BaseLoadMore;
import com.welnovia.widgetadapter.DefaultLoadMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own resumed
     * activity; views built from it get a themed context, and the tests that call setContentView
     * attach their view to this activity's window.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void widgetsTakeTheirXmlAttributes() {
        // Attribute sets are built in code, so each constructor reads them as if they were
        // inflated from XML; row_show_arrow false is expected to leave the arrow GONE, not
        // INVISIBLE.
        RowLayout row = new RowLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.welnovia.rowlayout.R.attr.row_title, "支付密码")
                .addAttribute(com.welnovia.rowlayout.R.attr.row_show_arrow, "false").build());
        assertEquals("支付密码", ((TextView) row.findViewById(com.welnovia.rowlayout.R.id.tv_row_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(com.welnovia.rowlayout.R.id.arrow_view).getVisibility());

        TabView tab = new TabView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.welnovia.tabview.R.attr.tab_mark_type, "number")
                .addAttribute(com.welnovia.tabview.R.attr.tab_mark_number, "3").build());
        assertEquals("3", ((TextView) tab.findViewById(com.welnovia.tabview.R.id.tv_tab_mark)).getText().toString());

        WrapperImageView image = new WrapperImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.type, "square").build());
        // Width is exactly 120 and height is unspecified, so a measured height of 120 means the
        // square type takes its height from its width.
        image.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(120, image.getMeasuredHeight());

        CustomToolbar toolbar = new CustomToolbar(activity);
        toolbar.setTitle("标题");
        assertEquals("标题", ((TextView) toolbar.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pwdInputViewTakesSixDigits() {
        PwdInputView input = new PwdInputView(activity);
        final List<String> completed = new ArrayList<>();
        input.setOnCompleteListener(new PwdInputView.OnCompleteListener() {
            @Override
            public void onComplete(String pwd) {
                completed.add(pwd);
            }
        });
        // Eight digits arrive in one setText call; the text keeps only the first six, and the
        // listener list holds exactly one entry, so the extra digits neither lengthen the text nor
        // fire the callback again.
        input.setText("12345678");
        assertEquals("123456", input.getText().toString());
        assertEquals("[123456]", completed.toString());
    }

    @Test
    public void moneyEditTextKeepsTwoDecimals() {
        MoneyEditText money = new MoneyEditText(activity);
        // 12.345 is expected to become 12.34, which is cut, not rounded to 12.35; a lone dot is
        // expected to gain a leading zero.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        money.setText(".");
        assertEquals("0.", money.getText().toString());
    }

    @Test
    public void verticalBannerFlipsItsItems() {
        VerticalBannerView banner = new VerticalBannerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.interval, "1000")
                .addAttribute(R.attr.duration, "200").build());
        final String[] items = {"A", "B", "C"};
        banner.setAdapter(new VerticalBannerView.BannerAdapter() {
            @Override
            public View createView(int position) {
                return new TextView(activity);
            }

            @Override
            public void bindView(View convertView, int position) {
                ((TextView) convertView).setText(items[position]);
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
        activity.setContentView(banner);
        banner.startScroll();
        // Runs the work that startScroll posted, so the first item is laid out with its y at 0
        // before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A", shownText(banner));

        // 1300 ms is past the 1000 interval plus the 200 duration set above, with 100 ms to spare,
        // so the second item should sit at the top by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals("B", shownText(banner));
    }

    /**
     * Returns the text of the child whose y is 0. Each child is cast to a ViewGroup whose first
     * child is taken as the TextView made by createView; if no child is at the top, it returns
     * null and the calling assertion fails.
     */
    private static String shownText(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) banner.getChildAt(i);
            if (layout.getY() == 0) {
                return ((TextView) layout.getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void loadMoreLoadsTheNextPageAtTheEndOfTheList() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Fixed 100 px rows: 30 rows make 3000 px in a list 800 px tall, so the list
                // overflows and scrolling to the last row really reaches its end.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        DefaultLoadMore loadMore = new DefaultLoadMore(activity, list);
        final List<Boolean> loads = new ArrayList<>();
        loadMore.setLoadMoreListener(new BaseLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore(boolean byClick) {
                loads.add(byClick);
            }
        });
        // Lets the first layout pass run before any scroll, so smoothScrollToPosition has laid-out
        // rows to start from.
        shadowOf(Looper.getMainLooper()).idle();

        // 没有更多时滚到底不加载
        loadMore.onLoadComplete(false, false);
        scrollTo(list, 29);
        assertTrue(loads.isEmpty());

        // With the first argument true, the helper may load again; the list scrolls back to the
        // top first so that the next scroll reaches the end anew, and exactly one call with
        // byClick false is expected because nothing was tapped.
        loadMore.onLoadComplete(true, false);
        scrollTo(list, 0);
        scrollTo(list, 29);
        assertEquals("[false]", loads.toString());
    }

    /**
     * smoothScrollToPosition animates across frames, so the looper is advanced by five seconds of
     * simulated time to let the scroll, and any load-more callback it posts, finish before the
     * next check.
     */
    private static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
