/*
 * Shows either a web page or an HTML fragment in a BaseWebView, with the title taken from the
 * intent's "title" extra. When the "from" extra equals "detail", the "url" extra is treated as
 * HTML markup. A script that sets every img to full width and automatic height is appended, and
 * the result is loaded as UTF-8 data. In every other case the extra is loaded as a URL.
 */
package com.lorrerix.android.module.base;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.utils.LogUtils;

public class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.web_base)
    BaseWebView mBaseWebView;
    @BindView(R.id.title)
    TextView mTitle;
    String mBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        ButterKnife.bind(this);
        mBaseUrl = getIntent().getStringExtra("url");
        String fromDetail = getIntent().getStringExtra("from");
        String title_from = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        LogUtils.d("url :" + url);
        mTitle.setText(title_from);

        // Calling equals on the literal needs no null check; a missing "from" extra falls through
        // to loadUrl.
        if ("detail".equals(fromDetail)) {
            String data = url + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>";
            // Removes every "&amp;zoom=640w" occurrence from the markup before it is loaded.
            data = data.replace("&amp;zoom=640w", "");
            String encoding = "utf-8";
            mBaseWebView.loadDataWithBaseURL(null, data, "text/html", encoding, null);
        } else {
            mBaseWebView.loadUrl(url);
        }
    }
}
