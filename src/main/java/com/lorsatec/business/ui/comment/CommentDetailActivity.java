/*
 * Shows a comment's detail page in a WebView with JavaScript enabled, loading the URL from the
 * launching intent's "wap_url" extra.
 */
package com.lorsatec.business.ui.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseActivity;

public class CommentDetailActivity extends BaseActivity {

    private WebView webView;
    private String wapUrl;

    @Override
    protected int getTitleResId() {
        return R.string.comment_detail;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.comment_wap_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // UTF-8 is used for pages that do not declare their own encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadUrl(wapUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // wapUrl must be read before initViews, which loads it at once.
        wapUrl = getIntent().getStringExtra("wap_url");
        initViews();
    }
}
