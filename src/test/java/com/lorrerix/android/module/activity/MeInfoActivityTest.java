/*
 * Drives MeInfoActivity for a user made by MineUser.login with a nickname and gender "male". It
 * waits for the profile to load and checks the shown sex and that the rl_invotecode row is
 * visible. It then picks the other sex in the popup and waits for the user object from login to
 * report "female". Last, it taps the name row and checks that the started UpdateInfoActivity gets
 * the nickname as its "name" extra.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.test.MineUser;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MeInfoActivityTest {

    @Test
    public void showsTheProfileStoresTheSexAndEditsTheNameItShows() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001316\",\"nickname\":\"资料\",\"gender\":\"male\",\"birthday\":\"1990-05-07\"}");
        MeInfoActivity activity = Robolectric.buildActivity(MeInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeInfoActivity.class)).setup().get();
        // setup() can return before the profile arrives, so the test waits for a non-empty name
        // before any assertion reads the labels.
        StandIn.await(() -> activity.txtInfoName.length() > 0);
        assertEquals("男", activity.txtInfoSex.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_invotecode).getVisibility());

        activity.findViewById(R.id.rl_info_sex).performClick();
        // The sex row opens a PopupWindow, not a dialog, so it is found through the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.txt_sex_women).performClick();
        // The test waits on the stored gender first, so the label check that follows runs only
        // after the save has gone through.
        StandIn.await(() -> "female".equals(user.get("gender").getAsString()));
        assertEquals("女", activity.txtInfoSex.getText().toString());

        // Running the main looper here lets the click on the name row be accepted after the
        // earlier clicks on the sex row and popup.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_name).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // opens ButterKnife's clicks again for the next test
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("资料", edit.getStringExtra("name"));
    }
}
