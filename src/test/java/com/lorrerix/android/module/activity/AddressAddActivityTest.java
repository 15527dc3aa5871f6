/*
 * Exercises the address edit screen against the test server. One test adds an address with a
 * region from the city picker; the other edits one of two stored addresses into the default and
 * then deletes the other. Each step clicks a view and idles the main looper, and every save or
 * delete is awaited through the activity finishing before the stored rows are read.
 */
package com.lorrerix.android.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.model.AddressModel;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AddressAddActivityTest {

    /**
     * A null model opens the screen for a new address; otherwise the model is the address being
     * edited or deleted.
     */
    private static AddressAddActivity start(AddressModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class);
        intent.putExtra("dataMode", model);
        return Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
    }

    private static void click(AddressAddActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted, such as opening the picker dialog, before the test's
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The city picker's 确定: its first province, city and district. */
    private static void confirmRegion() {
        // The picker is the first child of the latest dialog's content view, and the picker's own
        // first child holds the button row.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View confirm = ((ViewGroup) picker.getChildAt(0)).getChildAt(2);
        // Guards against the third child being some other view if the picker's layout changes.
        assertEquals("确定", ((TextView) confirm).getText().toString());
        confirm.performClick();
    }

    @Test
    public void addsAnAddressWithTheRegionPicked() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        AddressAddActivity activity = start(null);
        ((EditText) activity.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13900001201");
        ((EditText) activity.findViewById(R.id.txt_address_detail)).setText("长安街1号");
        click(activity, R.id.txt_address);
        confirmRegion();
        // Confirming without scrolling keeps the first entry of each column, which gives this
        // joined text.
        assertEquals("北京市 北京市 东城区", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());
        click(activity, R.id.txt_save_address);

        StandIn.await(activity::isFinishing);
        // The new row is found by the phone typed above and then checked for the logged-in user
        // and the picked district.
        JsonObject stored = server.store.find("addresses", "mobileNo", "13900001201");
        assertEquals(userId, stored.get("userId").getAsString());
        assertEquals("东城区", stored.get("districtName").getAsString());
        assertEquals("长安街1号", stored.get("detail").getAsString());
    }

    @Test
    public void editsOneAddressAsTheDefaultAndDeletesAnother() {
        StandInServer server = StandIn.server();
        String userId = OrderTestData.login();
        JsonObject first = OrderTestData.copy(server, "addresses", userId, null);
        JsonObject second = OrderTestData.copy(server, "addresses", userId, null);
        second.addProperty("preferred", false);

        AddressModel model = new AddressModel();
        // The model carries the id and region of the second row but no phone, which the screen
        // must fetch itself.
        model.id = second.get("id").getAsInt();
        model.name = "张三";
        model.province = 330000;
        model.city = 330100;
        model.district = 330106;
        AddressAddActivity activity = start(model);
        // the phone is not in the model: the screen asks the server for it
        StandIn.await(() -> "13800000001".equals(((EditText) activity.findViewById(R.id.ed_phone)).getText().toString()));
        ((EditText) activity.findViewById(R.id.txt_address_detail)).setText("文二路2号");
        // Switches the edited address to the default.
        click(activity, R.id.btn_toggle);
        click(activity, R.id.txt_save_address);
        StandIn.await(activity::isFinishing);
        // first and second are read again after the save, so the test relies on copy having
        // returned the row the store itself holds.
        assertEquals("文二路2号", second.get("detail").getAsString());
        assertTrue(second.get("preferred").getAsBoolean());
        // Making the second address the default clears the flag on the first.
        assertFalse(first.get("preferred").getAsBoolean());

        // The same model, now carrying the first row's id, opens the screen for the address to
        // delete.
        model.id = first.get("id").getAsInt();
        AddressAddActivity deleting = start(model);
        click(deleting, R.id.txt_delete_address);
        StandIn.await(deleting::isFinishing);
        List<JsonObject> left = server.store.where("addresses", a -> a.get("userId").getAsString().equals(userId));
        assertEquals(1, left.size());
        assertEquals(second, left.get(0));
    }
}
