/*
 * Tests H5Activity pages that host a Cordova system web view. Each test reaches the _cordovaNative
 * JavaScript interface from the WebView shadow and calls exec on it the way page script would. The
 * first test opens the agreement link from LoginActivity and drives the Utils plugin to show and
 * dismiss a loading dialog. The second logs a user in and asks TokenProvider for the token. It
 * reads the callbackFromNative script the bridge evaluated, both before and after logout. The
 * third opens LogisticsInfoActivity and checks that its WebViewClient answers an ad script request
 * with an empty body.
 */
package com.lorrerix.common.service.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.lorrerix.common.service.business.login.LoginActivity;
import com.lorrerix.mine.LogisticsInfoActivity;
import com.lorrerix.mine.MinePages;
import com.lorrerix.test.StandIn;

import org.apache.cordova.engine.SystemExposedJsApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    /** 登录页的用户协议链接打开H5页；页面经 exec 调用 config.xml 里登记的插件 */
    @Test
    public void agreementPageLoadsAndDispatchesPluginCalls() {
        String base = StandIn.server().baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_service_link).performClick();
        H5Activity page = Robolectric.buildActivity(H5Activity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        WebView webView = page.findViewById(R.id.system_web_view);
        // The URL starts with the server's baseUrl, so the agreement page is loaded from the
        // server that StandIn.server() returns.
        assertEquals(base + "shopMall/common/buyerHelpList/accountAgreement.html", shadowOf(webView).getLastLoadedUrl());
        SystemExposedJsApi bridge = (SystemExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        // The third exec argument is the callback id. It is the id that the reply script later
        // names in callbackFromNative, as the second test shows.
        bridge.exec("Utils", "showLoadingDialog", "Utils1", "[]");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        bridge.exec("Utils", "dismissLoadingDialog", "Utils2", "[]");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 页面经 TokenProvider.getToken 取得登录用户的令牌；退出登录后得到错误 */
    @Test
    public void getTokenAnswersThePageWithTheTokenThenAnErrorWhenLoggedOut() {
        // The expected token is "token-" followed by the id that MinePages.login returns for this
        // user.
        String token = "token-" + MinePages.login("{\"mobile\":\"13800002502\"}").get("id").getAsString();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5Activity.start(from, StandIn.server().baseUrl() + "shopMall/common/buyerHelpList/accountAgreement.html");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.system_web_view);
        SystemExposedJsApi bridge = (SystemExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");

        bridge.exec("TokenProvider", "getToken", "TokenProvider1", "[]");
        // The reply arrives as evaluated script, so the main looper is idled before
        // getLastEvaluatedJavascript is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Success answers with true and status 1, the token as the only argument, and keepCallback
        // false.
        assertEquals("cordova.callbackFromNative(\"TokenProvider1\",true,1,[\"" + token + "\"],false);",
                shadowOf(webView).getLastEvaluatedJavascript());

        AppManager.getInstance().logout2(from);
        StandIn.await(() -> !AppManager.getInstance().isLoggedIn(from));
        // After logout the same call fails with false, status 9 and the not-logged-in message as
        // its only argument.
        bridge.exec("TokenProvider", "getToken", "TokenProvider2", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cordova.callbackFromNative(\"TokenProvider2\",false,9,[\"未登录\"],false);",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** 查看物流：物流页打开快递查询页，并把广告请求换成空内容 */
    @Test
    public void logisticsPageOpensTheTrackingPageWithoutAds() throws Exception {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        LogisticsInfoActivity.open2(order, "shunfeng", "SF100");
        Intent intent = shadowOf(order).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), intent.getComponent().getClassName());

        LogisticsInfoActivity page = Robolectric.buildActivity(LogisticsInfoActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.system_web_view);
        // open2 puts the carrier code and the tracking number into the query as type and postid.
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF100", shadowOf(webView).getLastLoadedUrl());
        WebResourceResponse ad = shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, "https://pagead2.googlesyndication.com/pagead/show_ads.js");
        // read() returning -1 on the first byte means the replacement stream is empty, so the page
        // gets no ad script content.
        assertEquals(-1, ad.getData().read());
    }
}
