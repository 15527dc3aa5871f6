/*
 * Drives the media picker and preview screens on top of Robolectric's fake MediaStore. Rows are
 * inserted with addMedia, the screens are started through their static start methods and built
 * from the recorded intent, and results are read back from the picker's result intent. Some tests
 * send the intent, and one also the saved state, through a Parcel round trip with parcelled, so
 * options and selections must survive marshalling rather than being passed along as live objects.
 */
package com.welnovia.mediapicker.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.R;
import com.welnovia.mediapicker.model.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPickerActivityTest {

    @Test
    public void picksUpToTheLimitFromTheMediaStoreAndReturnsThem() {
        // The dateAdded values 300, 200 and 100 set the order. The list is expected newest first,
        // so with a limit of 2 the two picks are a.jpg and b.mp4.
        String newest = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg", 300);
        String video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "b.mp4", "video/mp4", 200);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.jpg", "image/jpeg", 100);
        MediaPickerOptions options = new MediaPickerOptions().setMaxCount(2);
        options.setMultiSelect(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPickerActivity.start(caller, options);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // The fragment's root view is the RecyclerView itself, so the list's rows are its
        // children.
        RecyclerView list = (RecyclerView) picker.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        // Advancing the main looper clock by a second lets the store query and the row creation
        // finish before any row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView complete = picker.findViewById(R.id.tv_toolbar_complete);
        complete.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // The third tap would exceed maxCount 2, so it is refused with the toast below while the
        // label stays at 2/2.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
        }
        assertEquals("最多可以选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", complete.getText().toString());
        complete.performClick();

        ArrayList<MediaModel> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_picker_result");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Results keep the list order: the newest image, then the video. Only the second one, from
        // the video table, reports isVideo.
        assertEquals(Arrays.asList(newest, video), Arrays.asList(picked.get(0).getPath(), picked.get(1).getPath()));
        assertFalse(picked.get(0).isVideo());
        assertTrue(picked.get(1).isVideo());
    }

    /** 进程被回收后重建：已选的仍在 */
    @Test
    public void picksSurviveTheScreenBeingRecreatedInANewProcess() {
        String picked = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg", 300);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.jpg", "image/jpeg", 100);
        MediaPickerOptions options = new MediaPickerOptions().setMaxCount(2);
        options.setMultiSelect(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPickerActivity.start(caller, options);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Even the first launch gets a parcelled copy of the intent, as a real start would
        // deliver.
        ActivityController<MediaPickerActivity> first = Robolectric.buildActivity(MediaPickerActivity.class,
                parcelled(intent, Intent.CREATOR)).setup();
        ((RecyclerView) first.get().getSupportFragmentManager().findFragmentById(R.id.fl_container).getView())
                .getChildAt(0).performClick();
        // The state is captured after pausing and stopping, as when the screen goes to the
        // background.
        Bundle state = new Bundle();
        first.pause().stop().saveInstanceState(state);

        // a new process gets the intent and the saved state back from parcels
        Intent again = parcelled(intent, Intent.CREATOR);
        // The copies are given the loader of the picker's classes so the MediaPickerOptions and
        // MediaModel parcelables inside them can be unmarshalled when read.
        again.setExtrasClassLoader(MediaPickerOptions.class.getClassLoader());
        Bundle restored = parcelled(state, Bundle.CREATOR);
        restored.setClassLoader(MediaPickerOptions.class.getClassLoader());
        // setup(restored) passes the saved state into creation, so the picker must rebuild its
        // selection from it. The label then shows 1/2, and completing returns a.jpg.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, again).setup(restored).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完成(1/2)", ((TextView) picker.findViewById(R.id.tv_toolbar_complete)).getText().toString());
        picker.findViewById(R.id.tv_toolbar_complete).performClick();
        ArrayList<MediaModel> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_picker_result");
        assertEquals(Arrays.asList(picked), Arrays.asList(result.get(0).getPath()));
    }

    /**
     * Copies a Parcelable by writing it to a Parcel, rewinding to position 0 so the creator reads
     * from the start, and recycling the Parcel once the copy is made.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** 不显示视频：options 经 intent 打包传给选择器后仍只列出图片 */
    @Test
    public void hiddenVideosStayHiddenThroughTheIntent() {
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg", 300);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "b.mp4", "video/mp4", 200);
        MediaPickerOptions options = new MediaPickerOptions();
        options.setShowVideo(false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPickerActivity.start(caller, options);
        // The options reach the picker only through the parcelled intent, so showVideo false must
        // survive marshalling for the list to hold just the one image.
        Intent delivered = parcelled(shadowOf(caller).getNextStartedActivity(), Intent.CREATOR);
        delivered.setExtrasClassLoader(MediaPickerOptions.class.getClassLoader());
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, delivered).setup().get();

        RecyclerView list = (RecyclerView) picker.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void previewShowsTheGivenMedia() {
        MediaPickerOptions options = new MediaPickerOptions();
        // The two preview models are bare paths with no store rows behind them.
        options.setPreviewMedia(new ArrayList<>(Arrays.asList(new MediaModel(0, "/sdcard/a.jpg"), new MediaModel(0, "/sdcard/b.jpg"))));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPageActivity.start(caller, options);
        MediaPageActivity page = Robolectric.buildActivity(MediaPageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // The preview list is found by the fragment's tag rather than by a container id.
        RecyclerView list = (RecyclerView) page.getSupportFragmentManager().findFragmentByTag("tag_media_display_page").getView();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A row in the device's MediaStore; returns its file path. */
    public static String addMedia(Uri table, String name, String mimeType, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // insert returns the row's content URI, which is then used for both the update and the
        // query.
        Uri uri = resolver.insert(table, values);
        resolver.update(uri, values, null, null); // the fake store sets DATE_ADDED to the insert's second; keep the given one
        // The DATA column holds the path the fake store assigned to the row, and
        // try-with-resources closes the cursor.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }
}
