package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Context;
import android.net.Uri;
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
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web page screen: shows the page of the "url" extra (title from "title") in an X5
 * WebView. The app's own https pages (OWN_HOST) talk to the app through JetJavascriptInterface:
 * their calls are posted to JetMainHandler (set up by JetHandlerManageUtil), and the answers (share,
 * log-in, pay) go back through home_web_webview. Other pages load without that bridge.
 */
public class HomeWebActivity extends BaseActivity {
    /** Handler of the page's bridge calls; JetHandlerManageUtil creates it. */
    public static Handler JetMainHandler;
    /** The page in front, which the bridge answers call back into. */
    public static WebView home_web_webview;
    /** The screen in front, on which the bridge shows its share window. */
    public static Context context;
    /** The host of the app's own web pages, the only ones given the "android" bridge. */
    private static final String OWN_HOST = "m.example";
    private JetJavascriptInterface bridge;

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
        bridge = new JetJavascriptInterface(this);
        home_web_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                bridgeFor(view, url);
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            bridgeFor(home_web_webview, url);
            home_web_webview.loadUrl(url);
        }
    }

    /** Gives the bridge to the page view loads next only if url is one of the app's own https pages. */
    private void bridgeFor(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("https".equals(uri.getScheme()) && OWN_HOST.equals(uri.getHost())) {
            view.addJavascriptInterface(bridge, "android");
        } else {
            view.removeJavascriptInterface("android");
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
            WebBackForwardList history = home_web_webview.copyBackForwardList();
            bridgeFor(home_web_webview, history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            home_web_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
