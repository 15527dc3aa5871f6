/*
 * Checks that two MediaPickerActivity subclasses, the community picker and the seller's auction
 * picker, return a recorded video as their single picked item. recordFrom builds the picker and
 * selects its 拍视频 tab. It then reads the save path from the recorder intent, creates that file and
 * registers size, duration and one frame for it with ShadowMediaMetadataRetriever. Finally it
 * feeds RESULT_OK back to the picker, checks the picker's own result and returns the MediaModel
 * for the caller's isVideo check.
 */
package com.lorrerix.community.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.welnovia.mediapicker.R;
import com.welnovia.mediapicker.business.MediaPickerActivity;
import com.welnovia.mediapicker.model.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍视频 from the community picker and the seller's auction picker: the recorder's take comes back as the picked video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoAndVideoPickerActivityTest {

    @Test
    public void communityPickerReturnsTheRecordedVideo() throws Exception {
        // The prefix names the community picker's save folder; the seller picker expects a
        // different folder.
        MediaModel video = recordFrom(PhotoAndVideoPickerActivity.class, "/MediaVault/Video/cb_android_video_");
        assertTrue(video.isVideo());
    }

    @Test
    public void sellerPickerReturnsTheRecordedVideo() throws Exception {
        MediaModel video = recordFrom(com.lorrerix.mine.seller.business.auction_manager.PhotoAndVideoPickerActivity.class,
                "/LorreRix/Auction/Publish/cb_android_auction_video_");
        assertTrue(video.isVideo());
    }

    private static MediaModel recordFrom(Class<? extends MediaPickerActivity> pickerClass, String pathPrefix) throws Exception {
        MediaPickerActivity picker = Robolectric.buildActivity(pickerClass,
                new Intent(RuntimeEnvironment.getApplication(), pickerClass)).setup().get();
        // The TabLayout is the first child of fl_bottom_layout, and tab 1 must read 拍视频 before it
        // is selected.
        TabLayout tabs = (TabLayout) ((ViewGroup) picker.findViewById(R.id.fl_bottom_layout)).getChildAt(0);
        assertEquals("拍视频", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();

        // Selecting the tab starts the recorder for a result; that request intent is later used to
        // route the result back.
        Intent recorder = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideoActivity.class.getName(), recorder.getComponent().getClassName());
        String path = recorder.getStringExtra(RecordVideoActivity.EXTRA_VIDEO_SAVE_PATH);
        // The path doubles as the failure message, so a wrong folder shows up in the test report.
        assertTrue(path, path.contains(pathPrefix));
        // the recorder's take: a file with one frame in its middle
        File take = new File(path);
        // mkdirs runs first because createNewFile throws an IOException when the parent folder is
        // missing.
        take.getParentFile().mkdirs();
        take.createNewFile();
        // Registers width 320, height 240 and duration 6000 ms for this path. The frame goes at
        // 3,000,000 microseconds, which is 3 s, half of the 6000 ms duration.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addFrame(path, 3_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // Answers the picker's recorder request with RESULT_OK and the same save path in the
        // result data.
        shadowOf(picker).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra(RecordVideoActivity.EXTRA_VIDEO_SAVE_PATH, path));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<MediaModel> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_picker_result");
        // Exactly one item comes back, and it points at the recorded file.
        assertEquals(1, picked.size());
        assertEquals(path, picked.get(0).getPath());
        // A non-empty thumbnail file shows that the picker turned the registered frame into a
        // thumbnail.
        assertTrue(new File(picked.get(0).getThumbPath()).length() > 0);
        return picked.get(0);
    }
}
