/*
 * Checks that reporting a user needs a report type. Submitting with no type shows a toast and
 * stores nothing. Choosing a type in the dialog shows it on the screen, and submitting again
 * stores a report for the target uid and closes the screen. The click helper idles the main looper
 * after every click so that dialogs and toasts exist before they are inspected.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReportActivityTest {

    /**
     * Idling right after the click runs the work it posted, so the next assertion sees the
     * resulting toast, dialog or text.
     */
    private static void click(ReportActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTheUserOnlyWithAType() {
        StandInServer server = StandIn.server();
        server.store.sessions.put("token-1181", "1");
        UserInfoManager.getInstance().onLogin("token-1181");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("uid", "1181");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        // Validation happens before any request, so the report collection stays empty for this
        // uid.
        click(activity, R.id.txt_submit);
        assertEquals("举报类型不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("reports", "targetId", "1181"));

        // Opens the type dialog; its positive button confirms the selected type.
        click(activity, R.id.rl_report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen type reaches the label only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广告骚扰", ((TextView) activity.findViewById(R.id.txt_info_report)).getText().toString());
        click(activity, R.id.txt_submit);
        // A successful report closes the screen, so waiting on isFinishing means the report has
        // been stored.
        StandIn.await(activity::isFinishing);
        JsonObject report = server.store.find("reports", "targetId", "1181");
        // The stored report carries target type 2 for a report made from a uid.
        assertEquals(2, report.get("targetType").getAsInt());
    }
}
