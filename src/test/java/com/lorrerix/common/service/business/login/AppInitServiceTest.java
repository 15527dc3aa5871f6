/*
 * Starts AppInitService through AppManager, builds it from the started intent, and checks that the
 * auth service reports the launch. A RefreshEvent alone leaves the service running. Passing a
 * LogoutEvent to addLoginListener makes the service stop itself, and destroy ends the controller
 * afterwards.
 */
package com.lorrerix.common.service.business.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.event.RefreshEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppInitServiceTest {

    /** 启动服务初始化启动状态；登录状态变化时仍在启动中，收到 LogoutEvent 后自行停止 */
    @Test
    public void serviceInitialisesTheLaunchAndStopsOnLogoutEvent() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().startAppInitService(app);
        ServiceController<AppInitService> controller = Robolectric.buildService(AppInitService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(AppManager.getInstance().getAuthService().isLaunched());

        AppManager.getInstance().sendRefreshEvent(new RefreshEvent(1));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        // Adding this listener is what makes the service stop itself, so the self-stop check
        // follows at once.
        AppManager.getInstance().addLoginListener(new LogoutEvent());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }
}
