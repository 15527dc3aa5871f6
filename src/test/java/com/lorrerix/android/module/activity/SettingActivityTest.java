/*
 * Walks through the settings screen for a logged-in user. The feedback row opens the advice
 * screen, the cache label reads empty after the about row is clicked, and the exit action logs out
 * and closes the screen. The click helper idles the main looper so that started activities and
 * text changes are visible.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.test.MineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SettingActivityTest {

    @Test
    public void opensFeedbackClearsTheCacheAndLogsOut() {
        // Sets up a logged-in user first, so that the exit action has a session to end.
        MineUser.login("{\"phone\":\"13900001323\",\"nickname\":\"设置\"}");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        // the number its @OnClick names is the row its binding wires (res/values/public.xml)
        assertEquals(2131297325, R.id.rl_zhangzhu);

        // Opening feedback is checked through the next started activity recorded by the shadow.
        click(activity, R.id.rl_advice);
        assertEquals(AdviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After this click the cache size label is expected to read as an empty string.
        click(activity, R.id.rl_about);
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_cache)).getText().toString());

        // Exit both clears the client login state and finishes the screen.
        click(activity, R.id.txt_setting_exit);
        assertFalse(UserInfoManager.getInstance().isUserLogin());
        assertEquals(true, activity.isFinishing());
    }

    /**
     * Idling after each click runs the work the click posted before the next assertion.
     */
    private static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
