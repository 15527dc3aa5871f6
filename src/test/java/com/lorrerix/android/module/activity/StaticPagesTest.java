/*
 * Opens three pages that only display content and reads the title each one shows. The title is
 * found by position in the view tree, so every layout must keep its title as the first child of
 * its root view.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/** 关于, VIP and 账户提现 only show their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class StaticPagesTest {

    @Test
    public void aboutVipAndAccountWithdrawalShowTheirPages() {
        assertEquals("关于我们", title(AboutActivity.class));
        assertEquals("VIP会员", title(VipActivity.class));
        assertEquals("账户提现", title(AccountTixianActivity.class));
    }

    /**
     * Builds the activity through create, start and resume, then takes the first child of the root
     * view inside android.R.id.content and reads the first child of that.
     */
    private static String title(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // If a layout puts anything other than a TextView first, the cast throws
        // ClassCastException instead of returning a wrong title.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
