/*
 * Holds process-wide session state for the app, namely the token, the signed-in user, the current
 * location and the server config, and broadcasts changes through five ProviderDataObservable
 * channels to observers registered with a LifecycleOwner. loadConfig starts AppInitService,
 * fetches the config and then sends a LogoutEvent with status 1 on the login channel. login stores
 * the user, can send RefreshEvent(1), signs into IM and binds a push alias; logout2 undoes these
 * and sends RefreshEvent(0) once the server call succeeds. Every login check rests only on whether
 * user is non-null.
 */
package com.lorrerix.common.service;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorrerix.common.service.business.login.AppInitService;
import com.lorrerix.common.service.business.login.LoginActivity;
import com.lorrerix.common.service.business.login.LogoutEvent;
import com.lorrerix.common.service.event.RefreshEvent;
import com.lorrerix.common.service.model.BalanceModel;
import com.lorrerix.common.service.model.LocationModel;
import com.lorrerix.common.service.model.TokenModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.library.push.PushManager;
import com.lorrerix.module.chat.IMManager;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.login.LoginCallback;
import com.welnovia.basic.login.LoginCallbackManager;
import com.welnovia.basic.provider.base.ProviderDataObservable;
import com.welnovia.basic.provider.base.ProviderDataObserver;
import com.welnovia.utils.EmptyUtils;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class AppManager implements LifecycleObserver {

    /**
     * Created lazily by getInstance, which checks again inside a lock on the class before
     * constructing.
     */
    private static AppManager instance;
    private Router callback;

    private LaunchState authService;
    private TokenModel token;

    private UserModel user;

    private LocationModel location;

    private Map<String, Object> config;

    /**
     * Carries LogoutEvent values; loadConfig sends status 1 here once the config arrives, through
     * addLoginListener.
     */
    private ProviderDataObservable<LogoutEvent> loginObservable = new ProviderDataObservable<>();

    /**
     * Carries the RefreshEvent values that login and logout2 send, for observers registered
     * through observeLoginState.
     */
    private ProviderDataObservable<RefreshEvent> loginStateObservable = new ProviderDataObservable<>();

    private ProviderDataObservable<UserModel> userObservable = new ProviderDataObservable<>();
    /**
     * The user and shop channels both dispatch the same shared UserModel instance, so observers of
     * either see edits made through both update methods.
     */
    private ProviderDataObservable<UserModel> shopObservable = new ProviderDataObservable<>();

    //余额发生变化后的数据状态
    private ProviderDataObservable<BalanceModel> balanceObservable = new ProviderDataObservable<>();

    /**
     * Set in the constructor, so getLocation returns a value before anything calls setLocation.
     */
    private AppManager() {
        // 默认位置
        setLocation(new LocationModel("杭州", 30.2897, 120.06693));
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载应用配置（启动页调用）：启动初始化服务；配置到达后向 observeLoginListener 的观察者发送 LogoutEvent（status 1：可以进入首页）
     */
    public void loadConfig(Context context) {
        startAppInitService(context);
        AccountApi.getInstance().getConfig(new ResultBeanCallback<ResultBean<Map<String, Object>>>(context, false) {
            @Override
            public void onSuccess(Response<ResultBean<Map<String, Object>>> response) {
                // The config is only assigned on success; until then getConfig returns null and
                // the status-1 event is not sent.
                config = response.body().getData();
                LogoutEvent event = new LogoutEvent();
                event.status = 1;
                addLoginListener(event);
            }
        });
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void startAppInitService(Context context) {
        context.startService(new Intent(context, AppInitService.class));
    }

    public LaunchState getAuthService() {
        if (authService == null) {
            authService = LaunchState.getInstance();
        }
        return authService;
    }

    public TokenModel getToken() {
        return token;
    }

    public void setToken(TokenModel token) {
        this.token = token;
    }

    /**
     * Despite the names, this passes the given event to loginObservable.dispatchChanged; it
     * registers nothing.
     */
    public void addLoginListener(LogoutEvent listener) {
        loginObservable.dispatchChanged(listener);
    }

    public UserModel getUser() {
        return user;
    }

    public void login(Context context, UserModel user, boolean needRefreshChat) {
        // A null user is ignored entirely. The field is set first because loginIM2 and the push
        // alias both read it.
        if (user != null) {
            this.user = user;
            if (needRefreshChat) {
                // 1: 登录
                sendRefreshEvent(new RefreshEvent(1));
            }
            loginIM2();
            PushManager.getInstance().bindAlias(context, this.user.getMobile());
        }
    }

    public void sendRefreshEvent(RefreshEvent event) {
        loginStateObservable.dispatchChanged(event);
    }

    public void logout2(final Context context) {
        // Session state is cleared only in onSuccess; if the request fails, user, token, IM login
        // and push alias are left as they were.
        AccountApi.getInstance().logout(new ResultBeanCallback<ResultBean<Object>>(context) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                IMManager.getInstance().logout();
                PushManager.getInstance().unbindAlias(context);
                user = null;
                token = null;
                // 0: 退出登录
                sendRefreshEvent(new RefreshEvent(0));
            }
        });
    }

    private void loginIM2() {
        IMManager.getInstance().loginIM(String.valueOf(user.getUserId()), user.getWyImToken());
    }

    /**
     * Each argument overwrites its field only when non-empty, so passing null or an empty string
     * keeps the old value; observers are notified even if nothing changed. Does nothing when no
     * user is signed in.
     */
    public void updateUserInfo(String nickName, String avatar, String sign, String mobile, String city) {
        if (user == null) {
            return;
        }
        if (EmptyUtils.isNotEmpty(nickName)) {
            user.setNickName(nickName);
        }
        if (EmptyUtils.isNotEmpty(avatar)) {
            user.setAvatar(avatar);
        }
        if (EmptyUtils.isNotEmpty(sign)) {
            user.setSign(sign);
        }
        if (EmptyUtils.isNotEmpty(mobile)) {
            user.setMobile(mobile);
        }
        if (EmptyUtils.isNotEmpty(city)) {
            user.setCity(city);
        }
        userObservable.dispatchChanged(user);
    }

    public void updateBalance(BalanceModel balanceModel) {
        balanceObservable.dispatchChanged(balanceModel);
    }

    /**
     * Same rule as updateUserInfo for the shop fields, notifying the shop channel instead.
     */
    public void updateShopInfo(String shopName, String shopAvatar, String sellerMobile) {
        if (user == null) {
            return;
        }
        if (EmptyUtils.isNotEmpty(shopName)) {
            user.setShopName(shopName);
        }
        if (EmptyUtils.isNotEmpty(shopAvatar)) {
            user.setShopAvatar(shopAvatar);
        }
        if (EmptyUtils.isNotEmpty(sellerMobile)) {
            user.setSellerMobile(sellerMobile);
        }
        shopObservable.dispatchChanged(user);
    }

    public void observeLoginState(@NonNull LifecycleOwner owner, @NonNull ProviderDataObserver<RefreshEvent> observer) {
        loginStateObservable.register(owner, observer);
    }

    public void observeLoginListener(@NonNull LifecycleOwner owner, @NonNull ProviderDataObserver<LogoutEvent> observer) {
        loginObservable.register(owner, observer);
    }

    public void removeLoginListener(@NonNull ProviderDataObserver<LogoutEvent> observer) {
        loginObservable.unregisterObserver(observer);
    }

    public void removeLoginStateObserver(@NonNull ProviderDataObserver<RefreshEvent> observer) {
        loginStateObservable.unregisterObserver(observer);
    }

    public void observeUser(@NonNull LifecycleOwner owner, @NonNull ProviderDataObserver<UserModel> observer) {
        userObservable.register(owner, observer);
    }

    public void observeBalance(LifecycleOwner lifecycleOwner, @NonNull ProviderDataObserver<BalanceModel> observer) {
        balanceObservable.register(lifecycleOwner, observer);
    }

    public void removeBalanceObserver(@NonNull ProviderDataObserver<BalanceModel> observer) {
        balanceObservable.unregisterObserver(observer);
    }

    public void observeShop(@NonNull LifecycleOwner owner, @NonNull ProviderDataObserver<UserModel> observer) {
        shopObservable.register(owner, observer);
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel locationModel) {
        this.location = locationModel;
    }

    public boolean isLoggedIn(Context context) {
        // The context is not used; a user counts as signed in exactly when the user field is
        // non-null.
        return getUser() != null;
    }

    /**
     * Returns the state as it was before navigation; on false it has already opened LoginActivity,
     * passing callback on.
     */
    public boolean checkLogin(Context context, LoginCallback callback) {
        boolean loggedIn = isLoggedIn(context);
        if (!loggedIn) {
            toLogin(context, callback);
        }
        return loggedIn;
    }

    public boolean isCurrentUser(UserModel userModel) {
        // False when either model or the current user is null; otherwise compares the two user
        // ids.
        return userModel == null || this.user == null ? false : userModel.getUserId() == user.getUserId();
    }

    public boolean isBlogger(long bloggerId) {
        return user != null && bloggerId == user.getBloggerId();
    }

    public boolean isCurrentUserId(long userId) {
        return user != null && userId == user.getUserId();
    }


    public boolean isMerchant() {
        // A merchant is a signed-in user whose merchant id is above 0.
        return user != null && user.getMerchantId() > 0;
    }

    public Router getCallback() {
        return callback;
    }

    public void setCallback(Router callback) {
        this.callback = callback;
    }

    public void toLogin(Context context, LoginCallback callback) {
        if (callback != null) {
            // LoginActivity runs it after the login
            LoginCallbackManager.getInstance().setCallback(callback);
        }
        Router.with(context)
                .to(LoginActivity.class)
                .build()
                .start();
    }

    public void startChat2(Context context, String yxAccount) {
        // Returns when context is null or the account is empty. When not signed in, checkLogin
        // opens login with no callback, so this call does not open the chat afterwards.
        if (context == null | TextUtils.isEmpty(yxAccount)) {
            return;
        }
        if (checkLogin(context, null)) {
            IMManager.getInstance().startChat(context, yxAccount);
        }
    }

}
