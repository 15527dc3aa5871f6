/*
 * On a first launch the welcome screen is expected to raise an agreement dialog. Confirming it
 * must set the "firstload" flag in Hawk to false and start HomeActivity.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class WelcomeLoginActivityTest {

    @Test
    public void firstRunAsksForTheAgreementThenOpensHome() {
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeLoginActivity.class)).setup().get();
        // getLatestDialog returns the most recently shown dialog, so the test relies on the
        // agreement dialog being the last one opened during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_sure).performClick();

        // The default true means the assertion only passes if false was actually written; an
        // absent key would read as true and fail.
        assertFalse(Hawk.get("firstload", true));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
