/*
 * Starts the photo preview with three paths in the "list" extra. The position label is expected to
 * track the pager, reading "1/3" on open and "3/3" after moving to the last page.
 */
package com.lorrerix.android.module.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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

/** The picked photos' preview, as the photo picker opens it with its "list". */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BaseImagePagerActivityTest {

    @Test
    public void pagesThroughThePhotosItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseImagePagerActivity.class)
                .putExtra("list", new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg")));
        BaseImagePagerActivity pager = Robolectric.buildActivity(BaseImagePagerActivity.class, intent).setup().get();
        TextView position = pager.findViewById(R.id.txt_page_position);
        // The label is one-based while ViewPager indexes are zero-based: index 0 shows 1/3, and
        // setCurrentItem(2) must show 3/3. The assertion follows setCurrentItem directly, so the
        // label has to change synchronously on the page change.
        assertEquals("1/3", position.getText().toString());
        ((ViewPager) pager.findViewById(R.id.base_viewpager)).setCurrentItem(2);
        assertEquals("3/3", position.getText().toString());
    }
}
