/*
 * Shows a fixed complaint and rights-protection page in the platform android.webkit WebView,
 * unlike RuleActivity, which uses the com.tencent.smtt.sdk WebView. It never caches the page and
 * closes on the back button.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class SafeguardingActivity extends BaseActivity implements View.OnClickListener {

    private WebView my_web_view;
    private RelativeLayout userinfo_back;

    @Override
    public int getViewId() {
        return R.layout.activity_safeguarding;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        userinfo_back = findViewById(R.id.userinfo_back);
        my_web_view = findViewById(R.id.my_web_view);
    }

    @Override
    public void initData() {
        // All settings are applied before loadUrl, so the first load already uses them.
        WebSettings webSettings = my_web_view.getSettings();
        //允许javascript互动
        webSettings.setJavaScriptEnabled(true);
        //设置为使用webview推荐的窗口
        webSettings.setUseWideViewPort(true);
        //设置为使用屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许javascript打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许文件访问
        webSettings.setAllowFileAccess(true);
        //设置是否加载img这种资源
        webSettings.setLoadsImagesAutomatically(true);
        // UTF-8 is used to decode the page only when the page does not declare its own charset.
        webSettings.setDefaultTextEncodingName("utf-8");
        String url="https://mapi.school.example/static/app_tousuweiquan.html";
        // The URL is fixed, and because caching is off it is fetched from the network each time
        // the activity opens.
        my_web_view.loadUrl(url);

    }

    @Override
    public void initListener() {
        // Pressing back finishes the activity directly; pages navigated to inside the WebView are
        // not stepped back through first.
        userinfo_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_back:
                finish();
                break;
        }
    }
}
