package com.lorrerix.test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Test support for the 我的 screens: a user added to the stand-in and logged in on the app side.
 */
public final class MineUser {
    private MineUser() {
    }

    public static JsonObject login(String json) {
        JsonObject user = StandIn.server().store.add("users", new Gson().fromJson(json, JsonObject.class));
        String token = "token-mine-" + user.get("id").getAsString();
        StandIn.server().store.sessions.put(token, user.get("id").getAsString());
        MyApp.init(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().onLogin(token);
        reopenClicks();
        return user;
    }

    /**
     * ButterKnife takes one click a main-loop pass (a static flag, set again by a posted task); a test
     * that ended right after a click leaves it shut for the next one.
     */
    public static void reopenClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the item, owned by the user, to the stand-in's collection. */
    public static JsonObject own(JsonObject user, String collection, String json) {
        JsonObject item = new Gson().fromJson(json, JsonObject.class);
        item.addProperty("userId", user.get("id").getAsString());
        return StandIn.server().store.add(collection, item);
    }
}
