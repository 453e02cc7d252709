/*
 * Opens a fixed help page in the com.tencent.smtt.sdk WebView, with JavaScript and DOM storage
 * enabled, and closes on the back button.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class RuleActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rule_back;
    private WebView rule_webview;

    @Override
    public int getViewId() {
        return R.layout.activity_rule;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        rule_webview = findViewById(R.id.rule_webview);
        rule_back = findViewById(R.id.rule_back);
    }

    @Override
    public void initData() {
        WebSettings mWebSettings = rule_webview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setJavaScriptEnabled(true);
        //缩放操作
        rule_webview.setInitialScale(5);
        mWebSettings.setSupportZoom(false);
        // A default font size of 40 applies only to text whose size the page does not set itself.
        mWebSettings.setDefaultFontSize(40);
        mWebSettings.setLoadsImagesAutomatically(true);

        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(false);
        // With LOAD_CACHE_ELSE_NETWORK, any cached copy is used even if stale; the network is used
        // only when nothing is cached.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setBlockNetworkImage(false);
        String url = "https://m.school.example/promotion/index/helper";
        rule_webview.loadUrl(url);
    }

    @Override
    public void initListener() {
        // The back control only finishes this activity; it does not navigate back through the
        // WebView's history.
        rule_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rule_back:
                finish();
                break;
        }
    }
}
