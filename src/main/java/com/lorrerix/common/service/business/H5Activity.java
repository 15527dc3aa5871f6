/*
 * Hosts a web page inside a Cordova activity, taking its address from an intent extra that the
 * static start helpers fill in. onCreate builds the Cordova web engine itself and attaches two
 * clients. A chrome client mirrors page title and load progress into the toolbar and progress bar.
 * A web client decides which navigations stay in the view and which resource requests get answered
 * locally: first from assets under the injection prefix, then from registered ResourceInterceptor
 * instances in insertion order. The engine is handed back to Cordova through makeWebViewEngine, so
 * webClient is assigned before loadUrl runs at the end of onCreate.
 */
package com.lorrerix.common.service.business;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.R;
import com.welnovia.utils.LogUtils;
import com.welnovia.widget.CustomToolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * H5 页面
 */
public class H5Activity extends CordovaActivity {

    /**
     * 从asset目录读取H5文件
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * 可以通过这个来获取本地文件，以注入代码
     */
    private static final String INJECTION_PREFIX = "https://injection/";
    /**
     * 进度总数
     */
    private static final int PROGRESS_MAX = 100;

    /**
     * Intent extra key for the page address; onCreate reads it once into loadUrl.
     */
    protected static final String EXTRA_LOAD_URL = "extra_load_url";
    private SystemWebView webView;
    private ProgressBar progressBar;
    private CustomToolbar toolbar;
    private SystemWebViewEngine webClient;
    private String loadUrl;
    /**
     * Consulted in list order by both shouldInterceptRequest overrides, and the first non-null
     * response wins. The list starts empty, so nothing is intercepted until a subclass calls
     * addInterceptor.
     */
    private List<ResourceInterceptor> interceptors = new ArrayList<>();


    /**
     * 打开assets目录下的文件
     *
     * @param url assets下的相对地址
     */
    public static void startAssetPage(Activity activity, String url) {
        startWithRequestCode(activity, ASSET_PREFIX + url, 200);
    }

    /**
     * 打开H5页面
     */
    public static void start(Context context, String url) {
        // Plain start: no request code, so no result comes back to the caller.
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_LOAD_URL, url);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面
     */
    public static void startForResult(Activity activity, String url) {
        // Uses the same fixed request code 200 as startAssetPage, so a caller's onActivityResult
        // cannot tell the two apart by code alone.
        startWithRequestCode(activity, url, 200);
    }

    /**
     * 打开H5页面
     */
    public static void startWithRequestCode(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra(EXTRA_LOAD_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.system_web_view);
        progressBar = findViewById(R.id.processBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Null when started without the extra; then nothing is loaded at the end of onCreate, and
        // the navigation check skips the comparison with this page's host.
        loadUrl = getIntent().getStringExtra(EXTRA_LOAD_URL);

        // Built here rather than by Cordova, so one engine instance backs both clients below and
        // is also what makeWebViewEngine returns; preferences is Cordova's config, already loaded
        // by super.onCreate.
        webClient = new SystemWebViewEngine(webView, preferences);

        webView.setWebChromeClient(new SystemWebChromeClient(webClient) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                toolbar.setTitle(title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Visibility is read once before the update, so both checks compare against the
                // state on entry. Below 100 the bar is shown if hidden; at 100 or more it is
                // hidden only if it was visible. For example, progress 40 then 100 shows the bar,
                // sets 40, then sets 100 and hides it.
                int visibility = progressBar.getVisibility();
                if (newProgress < PROGRESS_MAX && visibility != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                progressBar.setProgress(newProgress);
                if (newProgress >= PROGRESS_MAX && visibility == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        });
        webView.setWebViewClient(new SystemWebViewClient(webClient) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本应用服务器与所打开页面的站点内照常跳转，其他地址交给 Cordova 的导航白名单
                String host = Uri.parse(url).getHost();
                // A navigation stays in the WebView (returns false) when its host equals the host
                // of the API base URL or of the page first opened, so a link to another path on
                // that same host loads in place. Anything else, including URLs with no host, falls
                // through to Cordova's decision.
                if (host != null && (host.equals(Uri.parse(ApiConstants.getBaseUrl()).getHost())
                        || (loadUrl != null && host.equals(Uri.parse(loadUrl).getHost())))) {
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Always true on API N and above, where this overload is called, so it delegates
                // to the string overload and the same host rules apply to both entry points.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith(INJECTION_PREFIX)) {
                        String assetPath = url.substring(INJECTION_PREFIX.length(), url.length());
                        try {
                            return new WebResourceResponse("application/javascript", "UTF8", view.getContext().getAssets().open(assetPath));
                        } catch (IOException e) {
                            LogUtils.log(CordovaActivity.TAG, "注入异常：" + e.getMessage());
                        }

                        // If the asset cannot be opened, the error is logged and the request goes
                        // to the default handling, skipping the interceptors.
                        return super.shouldInterceptRequest(view, url);
                    }
                }

                if (!TextUtils.isEmpty(url)) {
                    // Reached only for non-injection URLs. Each interceptor gets this activity as
                    // context, and the first non-null response is returned.
                    for (ResourceInterceptor interceptor : interceptors) {
                        WebResourceResponse response = interceptor.interceptUrl(H5Activity.this, url);
                        if (response != null) {
                            return response;
                        }
                    }
                }


                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Unlike the string overload, this one has no injection-prefix branch and gives
                // the interceptors the full request; when none answers, the superclass handles it.
                for (ResourceInterceptor interceptor : interceptors) {
                    WebResourceResponse response = interceptor.interceptRequest(H5Activity.this, request);
                    if (response != null) {
                        return response;
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }

        });
        if (!TextUtils.isEmpty(loadUrl)) {
            loadUrl(loadUrl);
        }
    }

    /**
     * Null is ignored, but duplicates are not checked. Adding one interceptor twice makes it
     * consulted twice, and each remove call drops only one entry.
     */
    protected void addInterceptor(ResourceInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    protected void removeInterceptor(ResourceInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.remove(interceptor);
        }
    }

    @Override
    protected CordovaInterfaceImpl makeCordovaInterface() {
        return super.makeCordovaInterface();
    }

    @Override
    protected CordovaWebViewEngine makeWebViewEngine() {
        // Returns the engine made in onCreate; it is still null if Cordova asks for it before
        // onCreate assigns webClient.
        return webClient;
    }

    @Override
    protected void createViews() {
        // Does not call super, so the views stay those of the layout set in onCreate.
        // BackgroundColor is applied only if present; an unparsable value throws
        // NumberFormatException, which is printed and leaves the default background.
        if (preferences.contains("BackgroundColor")) {
            try {
                int color = preferences.getInteger("BackgroundColor", Color.BLACK);
                appView.getView().setBackgroundColor(color);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        appView.getView().requestFocusFromTouch();
    }

    /**
     * Implementations return a response to serve a request locally, or null to pass it on.
     * interceptUrl serves the string-based callback and interceptRequest the request-based one.
     */
    public interface ResourceInterceptor {
        WebResourceResponse interceptUrl(Context context, String url);

        WebResourceResponse interceptRequest(Context context, WebResourceRequest request);
    }
}
