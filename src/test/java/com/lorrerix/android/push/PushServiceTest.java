/*
 * Checks that app start leaves exactly one bound service connection, and that the push action,
 * limited to the app's own package, resolves to PushService.
 */
package com.lorrerix.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /** 应用启动时 PushManager 初始化推送，推送核心绑定清单里的 PushService */
    @Test
    public void appStartBindsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // setPackage limits resolution to this app, so a service from another installed package
        // cannot answer.
        Intent bound = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        assertEquals(PushService.class.getName(), app.getPackageManager().resolveService(bound, 0).serviceInfo.name);
    }
}
