/*
 * Starts the chat activity with a "userid" extra and checks that the activity keeps that id in its
 * userid field.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorrerix.android.config.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ChatActivityTest {

    @Test
    public void opensTheChatWithTheGivenUser() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userid", "2")).setup().get();
        // The extra is a String, and the field holds the same value, "2".
        assertEquals("2", activity.userid);
    }
}
