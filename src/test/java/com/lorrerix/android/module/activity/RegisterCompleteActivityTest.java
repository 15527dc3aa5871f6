/*
 * Fills in the profile after registration. The test seeds a user and a session, opens the screen,
 * signs in, and feeds a picked avatar straight into onActivityResult as a picture selector result
 * would. It waits for the upload, then enters a nickname and gender, saves, and checks that the
 * stored user changed and that the next screen is the home activity.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RegisterCompleteActivityTest {

    @Test
    public void uploadsTheAvatarAndSavesTheProfile() throws Exception {
        StandInServer server = StandIn.server();
        // store.add assigns the id that the session on the next line is bound to.
        JsonObject user = server.store.add("users", new Gson().fromJson(
                "{\"phone\":\"13900000071\",\"password\":\"p71\",\"nickname\":\"用户0071\"}", JsonObject.class));
        server.store.sessions.put("token-71", user.get("id").getAsString());
        // 注册成功后打开
        RegisterCompleteActivity activity = Robolectric.buildActivity(RegisterCompleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterCompleteActivity.class)).setup().get();
        // The login happens after setup(), so only the calls made after this point carry the
        // token.
        UserInfoManager.getInstance().onLogin("token-71");

        // 相册选好并裁剪的头像
        File avatar = new File(activity.getCacheDir(), "avatar.png");
        // Writes a real 4x4 PNG into the cache directory so that the upload has an actual file to
        // send.
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // The same file path serves as both paths of the LocalMedia, with the 4x4 size of the
        // bitmap.
        picked.add(new LocalMedia(avatar.getPath(), avatar.getPath(), null, 4, 4));
        // Skips the picker UI by handing the activity the result it would get back under
        // CHOOSE_REQUEST.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // isUploadPic turns true once the upload has completed, and only then is the avatar field
        // checked.
        StandIn.await(() -> activity.isUploadPic);
        // The store keeps the uploaded avatar as a URL, so a value that starts with "http" shows
        // the upload reached it.
        assertTrue(user.get("avatar").getAsString().startsWith("http"));

        ((EditText) activity.findViewById(R.id.txt_info_name)).setText("新藏家");
        // Picking female is expected to send "female" as the gender.
        activity.findViewById(R.id.iv_sex_female).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper ran
        activity.findViewById(R.id.txt_join).performClick();
        // Saving the profile finishes the screen, and only after that are the stored fields
        // checked.
        StandIn.await(activity::isFinishing);

        assertEquals("新藏家", user.get("nickname").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .endsWith("HomeActivity"));
    }
}
