package com.lorrerix.test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;

import org.robolectric.RuntimeEnvironment;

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
        return user;
    }

    /** Adds the item, owned by the user, to the stand-in's collection. */
    public static JsonObject own(JsonObject user, String collection, String json) {
        JsonObject item = new Gson().fromJson(json, JsonObject.class);
        item.addProperty("userId", user.get("id").getAsString());
        return StandIn.server().store.add(collection, item);
    }
}
