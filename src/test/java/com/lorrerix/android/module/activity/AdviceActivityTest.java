/*
 * Checks that the feedback screen refuses an empty text with a toast and stays open. Then it sends
 * typed text and checks that the screen closes with a thank-you toast and leaves exactly one
 * feedback row for the user.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AdviceActivityTest {

    @Test
    public void refusesAnEmptyFeedbackAndSendsTheText() {
        JsonObject user = MineUser.login("{\"phone\":\"13900001315\",\"nickname\":\"反馈\"}");
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdviceActivity.class)).setup().get();
        // Submitting before anything is typed must be turned down without closing the screen.
        activity.findViewById(R.id.txt_register_btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Runs what the first click posted before the text is typed and sent again.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.txt_advice)).setText("希望增加夜间模式");
        activity.findViewById(R.id.txt_register_btn).performClick();
        StandIn.await(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Matches on both the user id and the text, so a row from another user or another test
        // does not count.
        assertTrue(StandIn.server().store.where("feedbacks", f -> f.get("userId").getAsString()
                .equals(user.get("id").getAsString()) && f.get("description").getAsString().equals("希望增加夜间模式")).size() == 1);
    }
}
