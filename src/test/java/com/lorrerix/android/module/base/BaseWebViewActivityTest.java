/*
 * Drives BaseWebViewActivity with two kinds of "url" extra. A web address is expected to be loaded
 * as a URL, with the "title" extra shown. When "from" is "detail", an HTML snippet is expected to
 * be loaded as data rather than opened as an address.
 */
package com.lorrerix.android.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BaseWebViewActivityTest {

    @Test
    public void loadsTheAgreementUrlOrTheHelpArticle() {
        // 登录页的《用户使用协议》
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("title", "用户使用协议");
        intent.putExtra("url", "https://m.appsite.example/useraggment.html");
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        assertEquals("用户使用协议", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView web = activity.findViewById(R.id.web_base);
        assertEquals("https://m.appsite.example/useraggment.html", shadowOf(web).getLastLoadedUrl());

        // 帮助中心的文章：HTML 内容，不当作网址打开
        intent.putExtra("url", "<p>帮助</p>").putExtra("from", "detail");
        activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.web_base);
        // The loaded data must start with the snippet followed directly by a script tag, so the
        // activity appends its own script after the content. A null last-loaded URL on this new
        // WebView shows that loadUrl was not used for it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>帮助</p><script"));
        assertNull(shadowOf(web).getLastLoadedUrl());
    }
}
