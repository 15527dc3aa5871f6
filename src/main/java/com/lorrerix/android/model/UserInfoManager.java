/*
 * Keeps the signed-in user's token, login flag and profile in static fields and mirrors them in
 * Hawk key-value storage, so every caller sees the same state. getInstance reloads the cached
 * profile and token from Hawk on each call before returning the single instance. onLogin stores
 * the token and flag. onRequestInfo later fetches the profile and caches it. onUserExit wipes
 * memory and storage together. isUserLogin reads the flag from storage rather than memory, so the
 * answer survives a process restart. getBetweenDay is a standalone day-count helper.
 */
package com.lorrerix.android.model;

import android.text.TextUtils;

import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.utils.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserInfoManager {

    public static String uid;
    public static boolean is_rut;

    /**
     * mVipTime is static, so setting it through any reference changes it for every caller.
     */
    public void setmVipTime(String mVipTime) {
        this.mVipTime = mVipTime;
    }

    private static String mVipTime;
    private static Boolean isUserLogin = false;
    public static String USER_CACHE = "userModel";
    private static String IS_USER_LOGIN = "isUserLogin";
    private static String USER_TOKEN = "userToken";


    /**
     * Built eagerly at class load; with the private constructor this is the only instance, and its
     * state lives in static fields anyway.
     */
    private static UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    private static UserMode model;
    public static String userToken;


    /**
     * Takes the DAY_OF_YEAR difference, then adds the full length of each year from dayBegin's
     * year up to dayEnd's. For example, 30 Dec 2023 (day 364) to 2 Jan 2024 (day 2) gives 2 - 364
     * = -362, then +365 for 2023 = 3. The loop only steps the begin year forward, so it relies on
     * dayBegin's year being no later than dayEnd's.
     */
    public static int getBetweenDay(Date dayBegin, Date dayEnd) {
        GregorianCalendar gd = new GregorianCalendar();
        gd.setTime(dayBegin);
        GregorianCalendar nowGd = new GregorianCalendar();
        nowGd.setTime(dayEnd);
        int days = nowGd.get(Calendar.DAY_OF_YEAR) - gd.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days);

        int y2 = nowGd.get(Calendar.YEAR);
        if (gd.get(Calendar.YEAR) != y2) {
            do {
                days += gd.getActualMaximum(Calendar.DAY_OF_YEAR);
                gd.add(Calendar.YEAR, 1);
            } while (gd.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    public static UserInfoManager getInstance() {
        // Overwrites the in-memory model and token with the stored copies on every call, so values
        // set only in memory are replaced by what Hawk holds.
        model = Hawk.get(USER_CACHE);
        userToken = Hawk.get(USER_TOKEN);
        return INSTANCE;
    }


    public UserMode getUserModel() {
        return model;
    }

    public boolean isOneSelf(String id) {
        boolean result = false;
        // An empty or null id is never treated as the current user, even if uid is also empty.
        if (!TextUtils.isEmpty(id) && id.equals(uid)) {
            result = true;
        }
        return result;
    }

    public static String getUserToken() {
        // Falls back to storage when the in-memory token is null or empty, such as after
        // onUserExit or a fresh process.
        if (TextUtils.isEmpty(userToken)) {
            userToken = Hawk.get(USER_TOKEN);
        }
        return userToken;
    }

    //登录
    public void onLogin(String token) {
        // Only the token and flag are set here; the profile model stays as it was until
        // onRequestInfo fills it.
        userToken = token;
        isUserLogin = true;
        Hawk.put(IS_USER_LOGIN, true);
        Hawk.put(USER_TOKEN, token);
        LogUtils.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));
    }

    public void onLogin(UserMode mode) {
    }

    //退出
    public void onUserExit() {
        // Clears the login flag, the model and the token in memory, then the stored login keys.
        isUserLogin = false;
        model = null;
        userToken = null;
        // Besides this class's own keys, also deletes "sessionid", "token", "header" and
        // "userMode", so other stored session data is dropped on exit too.
        Hawk.put(IS_USER_LOGIN, false);
        Hawk.delete(USER_CACHE);
        Hawk.delete(USER_TOKEN);
        Hawk.delete("sessionid");
        Hawk.delete("token");
        Hawk.delete("header");
        Hawk.delete("userMode");
        LogUtils.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));
    }


    //是否登录
    public boolean isUserLogin() {
        // Defaults to false when the key was never written.
        isUserLogin = Hawk.get(IS_USER_LOGIN, false);
        return isUserLogin;
    }


    /**
     * On retCode 0 it replaces the static model and caches it under USER_CACHE, where the next
     * getInstance reloads it. Any other code or an error leaves the previous model untouched.
     */
    public static void onRequestInfo() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel userInfoModel) {
                if (userInfoModel.retCode == 0) {
                    model = userInfoModel.data;
                    Hawk.put(USER_CACHE, model);
                }
            }

            @Override
            protected void _onError(String msg) {

            }
        });
    }

}
