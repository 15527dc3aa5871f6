/*
 * Opens the agreement screen with no extras and checks that its heading reads 用户协议.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerix.android.config.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class XieyiActivityTest {

    @Test
    public void showsTheAgreement() {
        XieyiActivity activity = Robolectric.buildActivity(XieyiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XieyiActivity.class)).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The heading is found by position, as the first child of the first child of the content
        // frame, so changing the layout's nesting or child order breaks this lookup even when the
        // text is right.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("用户协议", text.getText().toString());
    }
}
