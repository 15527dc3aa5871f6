/*
 * Opens the image viewer at index 1 of three URLs. It checks the page label, and that moving the
 * pager updates the label.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ImageActivityTest {

    @Test
    public void opensAtTheGivenPictureAndCountsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("url", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")))
                .putExtra("position", 1);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        // The label is one-based: position 1 of 3 shows "2/3".
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.txt_page_position)).getText().toString());
        // With only these extras, txt_setting_avator stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_setting_avator).getVisibility());
        // setCurrentItem updates the label synchronously, so no wait is needed before the check.
        activity.viewPager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.txt_page_position)).getText().toString());
    }
}
