/*
 * Background service that starts auth initialization when it is created and stops itself when the
 * session ends. onCreate registers a logout observer and a login-state observer with AppManager,
 * then calls the auth service's init with itself as context; onDestroy removes both observers. Any
 * logout event stops the service. A refresh event stops it only while LaunchState reports the app
 * as not launched.
 */
package com.lorrerix.common.service.business.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.LaunchState;
import com.lorrerix.common.service.event.RefreshEvent;
import com.welnovia.basic.provider.base.ProviderDataObserver;

//初始化应用数据的服务
public class AppInitService extends Service {

    private ProviderDataObserver<RefreshEvent> loginListener;
    private ProviderDataObserver<LogoutEvent> logoutListener;


    @Override
    public void onCreate() {
        super.onCreate();
        loginListener = new ProviderDataObserver() {
            @Override
            public void onChanged(Object o) {
                onRefresh((RefreshEvent) o);
            }

            public void onRefresh(RefreshEvent data) {
                // A refresh after launch keeps the service running.
                if (!LaunchState.getInstance().isLaunched()) {
                    stopSelf();
                }
            }
        };

        logoutListener = new ProviderDataObserver() {
            @Override
            public void onChanged(Object o) {
                onLogout((LogoutEvent) o);
            }

            public void onLogout(LogoutEvent logoutEvent) {
                stopSelf();
            }
        };

        // The observers are kept in fields so that onDestroy can remove the same instances it
        // registered here.
        AppManager.getInstance().observeLoginListener(null, logoutListener);
        AppManager.getInstance().observeLoginState(null, loginListener);

        AppManager.getInstance().getAuthService().init(this);
    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().removeLoginListener(logoutListener);
        AppManager.getInstance().removeLoginStateObserver(loginListener);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is used only as a started service.
        return null;
    }

}
