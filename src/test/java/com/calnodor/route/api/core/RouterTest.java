package com.calnodor.route.api.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calnodor.route.api.impl.InterceptorProvider;
import com.calnodor.route.api.service.IInterceptorService;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterTest {

    @Test
    public void providerRouteOfRouteApiResolves() {
        Router router = Router.getInstance();
        RouteMeta meta = router.findRoute("/route/interceptor");
        assertEquals(RouteType.PROVIDER, meta.getRouteType());
        Object byPath = router.build("/route/interceptor").navigation(RuntimeEnvironment.getApplication());
        assertTrue(byPath instanceof InterceptorProvider);
        assertSame(byPath, router.navigation(IInterceptorService.class, RuntimeEnvironment.getApplication()));
        assertNull(router.findRoute("/route/none"));
    }
}
