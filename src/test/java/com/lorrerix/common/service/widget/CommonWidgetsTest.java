/*
 * Checks the common widgets, each inside an AppCompatActivity made for the test instance. show()
 * places a view in a FrameLayout as the content view and idles the main looper, so the view is
 * measured and laid out before assertions. Each test builds one widget from the activity or from a
 * Robolectric attribute set. It drives the widget by clicks, setters or main looper time, then
 * reads back views, drawables, toasts or canvas history.
 */
package com.lorrerix.common.service.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.R;
import com.lorrerix.common.service.widget.banner.Banner;
import com.lorrerix.common.service.widget.banner.OnBannerContentLoader;
import com.lorrerix.common.service.widget.banner.PointIndicatorView;
import com.lorrerix.common.service.widget.video.WrapperVideoView;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {
    /**
     * A field initializer, so JUnit builds a new activity for every test method. The cancel test
     * can therefore finish its activity without affecting the others.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * height becomes the view's layout height. The idle lets the layout pass run, so sizes and
     * children exist afterwards.
     */
    private void show(View view, int height) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerOfThreeImagesShowsThreeDotsAndTurns() {
        Banner<String> banner = new Banner<>(activity);
        banner.start(); // before the data: shows nothing
        banner.setOnBannerContentLoader(new OnBannerContentLoader<String>() {
            @Override
            public View onCreateView(int viewType) {
                return null;
            }

            @Override
            public void onBannerContentLoad(View itemView, int position, int type, String data) {
                // The content description carries the data string, so the item at a list position
                // can be matched to its image name later.
                itemView.setContentDescription(data);
                itemView.setMinimumHeight(100);
            }

            @Override
            public int getItemType(int position) {
                return 0;
            }
        });
        banner.setBannerData(Arrays.asList("a.png", "b.png", "c.png"));
        PointIndicatorView dots = new PointIndicatorView(activity);
        dots.setIndicatorCount(3);
        // The dots follow the banner's RecyclerView scrolling to move the selected mark.
        dots.bindRecyclerView(banner.getRvBanner());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(banner);
        root.addView(dots);
        show(root, ViewGroup.LayoutParams.MATCH_PARENT);
        // Started again now that data is set and the views are laid out.
        banner.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, dots.getChildCount());

        // Position 3001 maps to the second image because 3001 % 3 = 1, which is b.png. The list
        // position counts past the three items.
        banner.getRvBanner().smoothScrollToPosition(3001);
        // Two seconds of looper time let the smooth scroll finish before the dots are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Object unselected = ((ImageView) dots.getChildAt(0)).getDrawable();
        // Dot 1 has a different drawable, while dots 0 and 2 share the same unselected drawable
        // object.
        assertNotSame(unselected, ((ImageView) dots.getChildAt(1)).getDrawable());
        assertSame(unselected, ((ImageView) dots.getChildAt(2)).getDrawable());
        assertEquals("b.png", banner.getRvBanner().getLayoutManager().findViewByPosition(3001).getContentDescription());
    }

    @Test
    public void wrapperBannerTakesTheHeightOfItsImages() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 200 by 100 PNG, width twice the height, served at banner/wide.png.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        StandInServer server = StandIn.server();
        server.on("banner/wide.png", request -> png.toByteArray());
        String url = server.baseUrl() + "banner/wide.png";
        WrapperBanner banner = new WrapperBanner(activity);
        show(banner, 300);
        banner.setAutoSelfHeight(true);
        banner.setImages(Arrays.asList(url, url, url)).start();
        // With auto height on, the height follows the image ratio of 100 / 200. A width of 1080,
        // for example, would give 540.
        StandIn.await(() -> banner.getLayoutParams().height == banner.getWidth() / 2);
    }

    @Test
    public void videoViewFromXmlHidesItsTopBarAndPlays() {
        // Built with the two-argument constructor and an empty attribute set. In that form the top
        // bar and the fullscreen button are hidden.
        WrapperVideoView video = new WrapperVideoView(activity, Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, video.findViewById(R.id.layout_top).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.fullscreen).getVisibility());
        // After setUp the view reports a playing state without any click.
        video.setUp("video.mp4", true, null, null, "");
        assertTrue(video.isInPlayingState());
        video.setControllerLayoutMarginBottom(10);
        // The value passed in becomes the bottom margin of layout_bottom, 10 in and 10 out.
        assertEquals(10, ((ViewGroup.MarginLayoutParams) video.findViewById(R.id.layout_bottom).getLayoutParams()).bottomMargin);
    }

    @Test
    public void searchViewTakesItsHintAndCancelFinishes() {
        SearchView search = new SearchView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.search_hint_text, "搜索拍品").build());
        // The hint comes from the search_hint_text attribute.
        assertEquals("搜索拍品", ((TextView) search.findViewById(R.id.edt_search)).getHint().toString());
        // Cancel finishes the hosting activity itself, so the check reads isFinishing on the
        // test's activity.
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vCodeLayoutHintsWhenEmpty() {
        VCodeLayout layout = new VCodeLayout(activity);
        // Returns true on empty input and also shows the code prompt as a toast.
        assertTrue(layout.isEmptyWithHint());
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((TextView) layout.findViewById(R.id.edt_v_code)).setText(" 123456 ");
        // getVCode trims surrounding spaces, so " 123456 " reads back as 123456.
        assertEquals("123456", layout.getVCode());
        assertFalse(layout.isEmpty());
    }

    @Test
    public void statusImageViewTintsWhenSelectedAndRestoresItsNormalImage() {
        StatusImageView image = new StatusImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint_selected_color, "#FFFF0000")
                .addAttribute(R.attr.status_normal, "@drawable/ic_empty_list").build());
        final List<ColorStateList> tints = new ArrayList<>();
        // Records each tint list it receives instead of applying it, so the tint set on selection
        // can be read afterwards.
        image.setImageDrawable(new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tint) {
                tints.add(tint);
            }
        });
        image.setSelected(true);
        // The default color of the first recorded tint is the opaque red given as
        // tint_selected_color.
        assertEquals(0xFFFF0000, tints.get(0).getDefaultColor());
        image.setSelected(false);
        // Unselecting swaps the image back to the status_normal drawable rather than keeping the
        // recorded one.
        assertEquals(R.drawable.ic_empty_list, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyLayoutShowsTheEmptyListIcon() {
        EmptyLayout empty = new EmptyLayout(activity);
        // The first child of EmptyLayout is the ImageView, and it shows ic_empty_list.
        assertEquals(R.drawable.ic_empty_list, shadowOf(((ImageView) empty.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void floatHelpRisesOverItsParent() {
        TextView parent = new TextView(activity);
        show(parent, 100);
        FloatHelp help = new FloatHelp(activity).setFloatText("+1");
        // Shown over a parent laid out at height 100. After one second of looper time the float is
        // no longer showing.
        help.show(parent);
        assertTrue(help.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(help.isShowing());
    }

    @Test
    public void fiveStarCopyDrawsFiveStars() {
        FiveStarCopy stars = new FiveStarCopy(activity);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888));
        // Drawn on a 1000 by 300 bitmap canvas. The shadow counts drawPath calls, which must come
        // to five.
        stars.draw(canvas);
        assertEquals(5, shadowOf(canvas).getPathPaintHistoryCount());
    }
}
