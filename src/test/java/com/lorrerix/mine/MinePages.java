package com.lorrerix.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.TokenModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.server.Store;
import com.lorrerix.test.StandIn;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.ui.ContainerActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the 我的 pages: a logged-in shop user, pages opened from their routes and closed
 * after the test (so their balance/order observers go with them).
 */
public abstract class MinePages {
    /** A shop user added to the stand-in and logged in on the app side. */
    public static JsonObject login(String json) {
        Store store = StandIn.server().store;
        JsonObject user = store.add("shopUsers", new Gson().fromJson(json, JsonObject.class));
        String id = user.get("id").getAsString();
        store.sessions.put("token-" + id, id);
        AppManager.getInstance().setToken(new TokenModel("token-" + id));
        AppManager.getInstance().login(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, UserModel.class), false);
        return user;
    }

    /** Opens the route from the given screen and builds the page it starts. */
    AppCompatActivity open(Activity from, String path) {
        StandIn.settle();
        Router.with(from).path(path).navigate();
        return next(from);
    }

    /** Builds the page the screen started; pages are closed after the test, so their observers go. */
    AppCompatActivity next(Activity from) {
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return track(Robolectric.buildActivity(ContainerActivity.class, intent).setup());
    }

    private final List<ActivityController<?>> pages = new ArrayList<>();

    <T extends Activity> T track(ActivityController<T> page) {
        pages.add(page);
        return page.get();
    }

    @After
    public void closePages() {
        StandIn.settle();
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    Activity home() {
        return track(Robolectric.buildActivity(AppCompatActivity.class).setup());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
