/*
 * Opens the author detail screen for author 1001 and waits for its name and its two works to load.
 * It then checks the first work's name and the title bar.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AuthorDetailActivityTest {

    @Test
    public void showsTheAuthorAndTheirWorks() {
        StandIn.server();
        // as the index's author strip opens it
        Bundle b = new Bundle();
        // detailID goes in as an int and title as a String, and the title is expected to show in
        // mTitle.
        b.putInt("detailID", 1001);
        b.putString("title", "沈墨林");
        AuthorDetailActivity activity = Robolectric.buildActivity(AuthorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity.class).putExtras(b)).setup().get();

        // One wait covers both conditions, so the asserts run only after the works and the name
        // are both shown.
        StandIn.await(() -> activity.productAdapter.getData().size() == 2 && "沈墨林".equals(activity.txtName.getText().toString()));
        assertEquals("春山图", activity.productAdapter.getData().get(0).name);
        assertEquals("沈墨林", activity.mTitle.getText().toString());
    }
}
