/*
 * Robolectric tests of the router's route table, which the manifest's Application registers when
 * the test app boots. One test checks that a provider path resolves, that reaching it by path or
 * by service interface yields one shared InterceptorProvider, and that an unknown path gives null.
 * The other checks that navigating to the login path starts LoginActivity.
 */
package com.calnodor.route.api.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.calnodor.route.api.impl.InterceptorProvider;
import com.calnodor.route.api.service.IInterceptorService;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;
import com.lorrerix.android.LorreRixApplication;
import com.lorrerix.common.service.business.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app boots from the manifest (LorreRixApplication), which registers the route tables.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void providerRouteOfRouteApiResolves() {
        Router router = Router.getInstance();
        RouteMeta meta = router.findRoute("/route/interceptor");
        assertEquals(RouteType.PROVIDER, meta.getRouteType());
        Object byPath = router.build("/route/interceptor").navigation(RuntimeEnvironment.getApplication());
        assertTrue(byPath instanceof InterceptorProvider);
        // assertSame requires the provider to be created once and reused, whichever way it is
        // reached.
        assertSame(byPath, router.navigation(IInterceptorService.class, RuntimeEnvironment.getApplication()));
        assertNull(router.findRoute("/route/none"));
    }

    @Test
    public void bootedAppOpensTheLoginRoute() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LorreRixApplication);

        Router.getInstance().build("/basic/login").navigation(app);

        // Robolectric does not launch the activity; the shadow application records the started
        // intent, and the test reads it back here.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
