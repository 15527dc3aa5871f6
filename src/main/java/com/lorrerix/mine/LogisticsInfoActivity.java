/*
 * Opens a shipment-tracking web page and blocks one kind of embedded request inside it. open2
 * fills the URL template with the carrier code and tracking number, then launches this activity
 * with that URL as the load extra. onCreate registers an interceptor that answers matching URLs
 * with an empty page.
 */
package com.lorrerix.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.lorrerix.common.service.business.H5Activity;

import java.io.InputStream;

/**
 * 物流信息
 */
public class LogisticsInfoActivity extends H5Activity {

    /**
     * The first %s takes the carrier code and the second the tracking number, in that order;
     * String.format places them as given.
     */
    private static final String LOGISTICS_URL_TEMPLATE = "https://m.kuaidi100.com/index_all.html?type=%s&postid=%s";

    public static void open2(Context context, String express, String expressOrderNo) {
        String url = String.format(LOGISTICS_URL_TEMPLATE, express, expressOrderNo);
        context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra(EXTRA_LOAD_URL, url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate. URLs starting with the fixed prefix get an empty
        // text/html body whose stream ends at the first read; every other URL, including an empty
        // one, gets null and is not replaced.
        addInterceptor(new ResourceInterceptor() {
            @Override
            public WebResourceResponse interceptUrl(Context context, String url) {
                if (TextUtils.isEmpty(url)) return null;

                if (url.startsWith("https://pagead2.googlesyndication.com/pagead")) {
                    return new WebResourceResponse("text/html", "UTF-8", new InputStream() {
                        @Override
                        public int read() {
                            return -1;
                        }
                    });
                }
                return null;
            }

            @Override
            public WebResourceResponse interceptRequest(Context context, WebResourceRequest request) {
                // WebResourceRequest objects are never intercepted; only the URL check above
                // applies.
                return null;
            }
        });
    }
}
