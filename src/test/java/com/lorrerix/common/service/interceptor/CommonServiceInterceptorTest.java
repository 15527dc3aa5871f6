/*
 * Runs the router's interceptor service on two requests built by hand. A request in group basic
 * for the login path continues at once. A request in group mine is held, and LoginActivity is
 * started instead. The test logs in with the code from server.store.codes and waits until the held
 * request continues, then logs out.
 */
package com.lorrerix.common.service.interceptor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calnodor.route.api.callback.InterceptorCallback;
import com.calnodor.route.api.core.Router;
import com.calnodor.route.api.request.RouteRequest;
import com.calnodor.route.api.service.IInterceptorService;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.lorrerix.common.service.business.login.LoginActivity;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonServiceInterceptorTest {
    private static final String PHONE = "13900000008";

    /** 充值（“我的”分组）要登录：先打开登录页，登录后路由继续；登录页的路由直接放行 */
    @Test
    public void mineRouteGoesOnAfterLogin() {
        StandInServer server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        final List<String> opened = new ArrayList<>();
        // Collects the paths that continue. Any interrupt fails the test by throwing
        // AssertionError.
        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinue(RouteRequest request) {
                opened.add(request.getPath());
            }

            @Override
            public void onInterrupt(Throwable exception) {
                throw new AssertionError(exception);
            }
        };
        IInterceptorService interceptors = Router.getInstance().navigation(IInterceptorService.class, app);
        // In this order only the login path continues now, and the mine request waits for login.
        interceptors.process(request("/basic/login", "basic"), callback);
        interceptors.process(request("/mine/recharge", "mine"), callback);
        assertEquals(List.of("/basic/login"), opened);

        // The login page started here comes from the interceptor holding the mine request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_account)).setText(PHONE);
        login.findViewById(R.id.btn_send_v_code).performClick();
        StandIn.await(() -> server.store.codes.containsKey(PHONE));
        ((EditText) login.findViewById(R.id.edt_v_code)).setText(server.store.codes.get(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_agreement_service)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The held mine request continues only after login completes, which makes opened grow to
        // two entries.
        StandIn.await(() -> opened.size() == 2);
        assertEquals("/mine/recharge", opened.get(1));

        AppManager.getInstance().logout2(login);
        StandIn.await(() -> !AppManager.getInstance().isLoggedIn(login));
    }

    /**
     * Builds a FRAGMENT route request on the plain Fragment class. The two requests built here
     * differ only in path and group.
     */
    private static RouteRequest request(String path, String group) {
        RouteRequest request = new RouteRequest(path);
        request.setContext(RuntimeEnvironment.getApplication());
        request.setRouteMeta(RouteMeta.build(RouteType.FRAGMENT, Fragment.class, group, path, null, -1, Integer.MIN_VALUE));
        return request;
    }
}
