package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.javascript.JetHandlerManageUtil;
import com.aldalio.athena_android.athtools.thridtools.javascript.JetJavascriptInterface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web page screen: shows the page of the "url" extra (title from "title") in an X5
 * WebView. The page talks to the app through JetJavascriptInterface: its calls are posted to
 * JetMainHandler (set up by JetHandlerManageUtil), and the answers (share, log-in, pay) go back
 * through home_web_webview.
 */
public class HomeWebActivity extends BaseActivity {
    /** Handler of the page's bridge calls; JetHandlerManageUtil creates it. */
    public static Handler JetMainHandler;
    /** The page in front, which the bridge answers call back into. */
    public static WebView home_web_webview;
    /** The screen in front, on which the bridge shows its share window. */
    public static Context context;

    private RelativeLayout home_web_back;
    private TextView home_web_title;

    @Override
    public int getViewId() {
        return R.layout.activity_home_web;
    }

    @Override
    public void initView() {
        context = this;
        home_web_back = (RelativeLayout) findViewById(R.id.home_web_back);
        home_web_title = (TextView) findViewById(R.id.home_web_title);
        home_web_webview = (WebView) findViewById(R.id.home_web_webview);
    }

    @Override
    public void initData() {
        JetHandlerManageUtil.Jet_HandlerManage(this);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            home_web_title.setText(title);
        }
        WebSettings settings = home_web_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        home_web_webview.addJavascriptInterface(new JetJavascriptInterface(this), "android");
        home_web_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            home_web_webview.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        home_web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && home_web_webview.canGoBack()) {
            home_web_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
