/*
 * Exercises two auction widgets inside a bare Activity. The first test builds an AuctionModel from
 * JSON, passes its banner list to a Banner, and plays the video page. It then checks the player
 * state changes once the banner scrolls to the image page. The second test sets a one-item adapter
 * on the VerticalBannerView inside LiveAdvanceHeaderView and checks that the first child shows the
 * bound text.
 */
package com.lorrerix.auction.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrerix.auction.R;
import com.lorrerix.common.service.widget.video.WrapperVideoView;
import com.lorrerix.library.store.model.AuctionModel;
import com.welnovia.widget.VerticalBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuctionWidgetsTest {

    /** 拍品轮播：视频在前、图片在后；点播放后视频播放，一滑动就暂停 */
    @Test
    public void bannerPlaysTheLotsVideoAndPausesItOnScroll() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // shopVideo is an escaped JSON string, not a nested object, holding a cover url, isVideo
        // true and a videoUrl. imgInfos adds one image, so getBannerList yields two pages with the
        // video first.
        AuctionModel lot = new Gson().fromJson("{\"shopVideo\":\"{\\\"url\\\":\\\"c.jpg\\\",\\\"isVideo\\\":true,"
                + "\\\"videoUrl\\\":\\\"v.mp4\\\"}\",\"imgInfos\":[{\"url\":\"p.jpg\"}]}", AuctionModel.class);
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        banner.setData(lot.getBannerList());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, banner.getAdapter().getItemCount());
        View videoPage = banner.getChildAt(0);
        WrapperVideoView video = videoPage.findViewById(R.id.video_view);
        videoPage.findViewById(R.id.iv_video_flag).performClick();
        // getCurrentState must be 2 right after the play flag is clicked and 5 after the scroll
        // below.
        assertEquals(2, video.getCurrentState());

        // Position 1 is the image page, so this moves off the video. The idle lets the scroll and
        // its listeners run before the state is read again.
        banner.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, video.getCurrentState());
    }

    /** 直播预告：头部里的竖直轮播显示预告 */
    @Test
    public void liveAdvanceHeaderShowsTheNoticesInItsBanner() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LiveAdvanceHeaderView header = new LiveAdvanceHeaderView(activity);
        activity.setContentView(header);
        VerticalBannerView banner = header.getBannerView();
        banner.setAdapter(new VerticalBannerView.BannerAdapter() {
            @Override
            public View createView(int position) {
                return new TextView(activity);
            }

            @Override
            public void bindView(View convertView, int position) {
                ((TextView) convertView).setText("20:00 开播");
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        banner.startScroll();
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's first child is a container whose first child is the TextView from
        // createView, so the bound text is read two levels down.
        assertEquals("20:00 开播", ((TextView) ((android.view.ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText());
    }
}
