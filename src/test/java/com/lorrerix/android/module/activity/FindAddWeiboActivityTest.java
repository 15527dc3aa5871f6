/*
 * Publishes a post with text and two images through the add-post activity, against an in-process
 * server whose store the test reads. The test logs in with a session token and opens the activity
 * with one picked image. It adds a second image through an album result and checks that an empty
 * post is refused and nothing is stored. It then sets the text and expects exactly one stored post
 * with two pictures. The image helper writes a small PNG to the cache dir, so every path points to
 * a real file.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class FindAddWeiboActivityTest {

    @Test
    public void publishesTheTextWithTwoImagesButNoEmptyPost() throws Exception {
        StandInServer server = StandIn.server();
        // Seeds the server's session table so that token-1431 belongs to user 1402 before the app
        // logs in with it.
        server.store.sessions.put("token-1431", "1402");
        UserInfoManager.getInstance().onLogin("token-1431");
        // 首页选好一张图后打开
        ArrayList<ImageModel> picked = new ArrayList<>();
        picked.add(new ImageModel());
        picked.get(0).imgPath = image("a.png");
        FindAddWeiboActivity activity = Robolectric.buildActivity(FindAddWeiboActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindAddWeiboActivity.class).putExtra("list", picked))
                .setup().get();
        RecyclerView grid = activity.findViewById(R.id.list_image);

        // 相册再选一张（加号格）
        ArrayList<LocalMedia> more = new ArrayList<>();
        more.add(new LocalMedia(image("b.png"), null, null, 4, 4));
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, more));
        // Three adapter items for two images: the grid holds one entry beyond the images
        // themselves.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Baseline count, so the refused publish can be shown to have stored nothing.
        int before = server.store.all("finds").size();
        activity.findViewById(R.id.txt_publish).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.all("finds").size());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper ran
        Thread.sleep(1000); // ClickUtils: one click a second
        ((EditText) activity.findViewById(R.id.ed_content_publish)).setText("两张图的新动态");
        activity.findViewById(R.id.txt_publish).performClick();
        // The activity finishes after a successful publish, so waiting on isFinishing is what lets
        // the store query below see the post.
        StandIn.await(activity::isFinishing);
        List<JsonObject> posts = server.store.where("finds", f -> f.get("content").getAsString().equals("两张图的新动态"));
        assertEquals(1, posts.size());
        assertEquals(2, posts.get(0).getAsJsonArray("pictureList").size());
        // The second stored picture starts with "http", so it is a URL rather than the local cache
        // path that was passed in.
        assertTrue(posts.get(0).getAsJsonArray("pictureList").get(1).getAsString().startsWith("http"));
    }

    /**
     * Writes a 4x4 ARGB PNG with the given name into the app cache dir and returns its path;
     * try-with-resources closes the stream before the path is used.
     */
    private static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
