/*
 * Splash screen that shows the start image, asks for storage and phone-state permissions, then
 * loads the app config whether or not they are granted. A LogoutEvent with status 1 from
 * AppManager's listener marks the config as loaded. Navigation is then posted through the handler,
 * so that HomeActivity opens only after at least splashDelayMillis have passed since the image was
 * shown.
 */
package com.lorrerix.android.business.login;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.business.HomeActivity;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.business.login.LogoutEvent;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.provider.base.ProviderDataObserver;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.permissionmanager.PermissionListener;
import com.welnovia.permissionmanager.PermissionManager;

public class SplashActivity extends BaseActivity implements ProviderDataObserver, PermissionListener {
    /**
     * Minimum time the splash stays up, counted from startTime.
     */
    private static long splashDelayMillis = 2000;
    private static int WHAT_NAVIGATE = 1;

    private ImageView splashImage;
    private Handler handler;
    private long startTime;
    /**
     * Set only by a config event with status 1; until then navigateWhenReady does nothing.
     */
    private boolean isReady;

    @Override
    public void onChanged(Object data) {
        onConfigLoaded((LogoutEvent) data);
    }

    @Override
    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {
        splashImage = (ImageView) getViewById(R.id.iv_splash);

        AppManager.getInstance().observeLoginListener(this, this);

        // Created on the UI thread, so messages run there. Removing queued messages first means
        // that when navigation was posted twice, only the first one opens HomeActivity.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handler.removeMessages(WHAT_NAVIGATE);
                Router.with(context).target(HomeActivity.class).withClearTop().start();
                finish();
            }
        };

        PermissionManager.with(context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .listener((PermissionListener) this).request();

    }

    /**
     * Grant and denial take the same path, so refusing permissions does not block startup. Here
     * navigateWhenReady only acts if the config is already loaded.
     */
    @Override
    public void onGrant(String[] permissions, int requestCode) {
        AppManager.getInstance().loadConfig(context);
        navigateWhenReady();
    }

    @Override
    public void onDenied(String[] permissions, int requestCode) {
        AppManager.getInstance().loadConfig(context);
        navigateWhenReady();
    }

    /**
     * Any status other than 1 is ignored, and the splash then stays up.
     */
    public void onConfigLoaded(LogoutEvent event) {
        if (1 == event.status) {
            isReady = true;
            navigateWhenReady();
        }
    }

    private void navigateWhenReady() {
        if (!isReady) {
            return;
        }
        // With startTime=1000 and a current time of 1600, diff is 2000-600=1400, so navigation
        // waits 1400 ms. At 3500, diff is -500, so it is sent at once.
        long diff = splashDelayMillis - (System.currentTimeMillis() - startTime);
        if (diff > 0) {
            handler.sendEmptyMessageDelayed(WHAT_NAVIGATE, diff);
        } else {
            handler.sendEmptyMessage(WHAT_NAVIGATE);
        }
    }

    @Override
    public void getHttpData() {
        setHttpData();
    }

    @Override
    public void setHttpData() {
        ImageLoader.with(context).load(R.drawable.ic_start_page).into(splashImage);

        // The delay is measured from this point, just after the image load is requested.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops a pending navigation so it cannot start HomeActivity after the splash is gone.
            handler.removeMessages(WHAT_NAVIGATE);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
