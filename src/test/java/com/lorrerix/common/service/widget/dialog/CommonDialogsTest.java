/*
 * Drives three common-service dialog widgets inside a Robolectric-built AppCompatActivity and
 * records what their callbacks hand back in the shared picked list. Each test shows the dialog or
 * view, idles the main looper so queued UI work runs, then reads widgets by id and compares picked
 * with the expected entries. JUnit builds a new instance for each test method, so activity and
 * picked start fresh in every test.
 */
package com.lorrerix.common.service.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrerix.common.service.R;
import com.lorrerix.common.service.widget.PwdInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    /**
     * Built through setup(), so the dialogs have a created, started and resumed activity to attach
     * their windows to.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> picked = new ArrayList<>();

    @Test
    public void hintDialogAddsCancelAndRunsTheConfirmation() {
        new HintDialog(activity).setTitle("提示").setMessage("确认收货吗?")
                .setPositiveButton((dialog, which) -> picked.add("确定")).show();
        // Runs the queued main-looper work so show() has finished and the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认收货吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        TextView title = dialog.findViewById(R.id.alertTitle);
        // The title must be 16sp: 16 times scaledDensity is the pixel size getTextSize reports, so
        // with scaledDensity 1.0 it is 16.0 px, checked to within 0.01.
        assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        // The test never sets a negative button, so the 取消 label must come from HintDialog itself.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("确定"), picked);
    }

    @Test
    public void optionsDialogHandsOnThePickedOptionAndSlidesAway() {
        OptionsDialog<String> dialog = new OptionsDialog<String>(activity)
                .setOptions("举报", "玩法")
                .setOnOptionSelectedListener((tag, position, data) -> {
                    picked.add(tag + position + data);
                    // The listener returns false here, and the test still expects the dialog to be
                    // gone a second later.
                    return false;
                })
                .setTag("more");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = dialog.findViewById(R.id.rv_options_layout);
        // Child 1 is the second option, 玩法; both rows have been laid out by the idle above.
        assertEquals("玩法", ((TextView) options.getChildAt(1).findViewById(R.id.tv_dialog_option_desc)).getText().toString());
        options.getChildAt(1).performClick();
        // The listener receives the tag, position 1 and the option text, joined here as more1玩法.
        assertEquals(List.of("more1玩法"), picked);
        // Advances the looper clock by one second so the dialog's exit has finished before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pwdInputDialogViewReportsSixDigits() {
        PwdInputDialogView view = new PwdInputDialogView(activity);
        view.setOnCompleteListener(pwd -> picked.add(pwd));
        ((PwdInputView) view.findViewById(R.id.pwd_input_view)).setText("123456");
        // Setting six digits on the PwdInputView fires the completion listener at once, with no
        // looper idle in between.
        assertEquals(List.of("123456"), picked);
    }
}
