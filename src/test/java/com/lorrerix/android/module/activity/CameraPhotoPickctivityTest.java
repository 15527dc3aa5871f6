/*
 * Registers an in-memory media provider, then drives the photo-pick activity through folder
 * switching, a six-photo cap and returning the picks. Media answers every query with up to eight
 * rows shaped to the requested projection, filtered by the first selection argument when there is
 * one. The single test waits for the grid, switches folders through the folder list, over-selects,
 * and publishes. It reads the result code and intent through Robolectric's shadow.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CameraPhotoPickctivityTest {

    /** The media store: 8 photos, 5 in 相机 and 3 in 截图. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are exactly the projection the caller asked for, so each row is
            // filled column by column below.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 8; i++) {
                String bucket = i <= 5 ? "相机" : "截图";
                // When selection args are given, only the first is compared with the bucket name;
                // for example args {"截图"} keeps i = 6, 7 and 8, the three rows the test later
                // waits for.
                if (args != null && !args[0].equals(bucket)) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // "_data" gets a path under /sdcard, "bucket_display_name" gets the bucket,
                    // and any other column gets the index i.
                    row[c] = projection[c].equals("_data") ? "/sdcard/p" + i + ".jpg"
                            : projection[c].equals("bucket_display_name") ? bucket : i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksAtMostSixPhotosByFolderAndReturnsThem() {
        // Registered under the authority "media", so the activity's media queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        CameraPhotoPickctivity activity = Robolectric.buildActivity(CameraPhotoPickctivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraPhotoPickctivity.class)).setup().get();
        GridView grid = activity.findViewById(R.id.gv_pick_pic);
        // The grid fills asynchronously, so the test waits until all eight photos are in it.
        StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);

        ListView folders = activity.findViewById(R.id.listView);
        // Three rows for two buckets means one extra row: row 0 brings back all eight photos and
        // row 2 is 截图.
        assertEquals(3, folders.getAdapter().getCount());
        folders.performItemClick(null, 2, 2);
        StandIn.await(() -> grid.getAdapter().getCount() == 3);
        assertEquals("截图", ((TextView) activity.findViewById(R.id.tv_foldName)).getText().toString());

        folders.performItemClick(null, 0, 0);
        StandIn.await(() -> grid.getAdapter().getCount() == 8);
        // Seven checks against a limit of six: the seventh is refused with a toast and the preview
        // count stays at 6.
        for (int i = 0; i < 7; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.check).performClick();
        }
        assertEquals("只能选择6张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("预览(6)", ((TextView) activity.findViewById(R.id.tv_previewFold)).getText().toString());

        // Publishing sets RESULT_OK, with the six selections as a serializable ArrayList under
        // "list".
        activity.findViewById(R.id.btn_addCamera_publish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(6, ((ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra("list")).size());
    }
}
