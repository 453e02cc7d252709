package com.aldalio.athena_android.athmodules.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

/** Shows the web page of the "url" extra (nothing when it is empty). */
public class H5UrlActivity extends BaseActivity {
    private ImageView h5_back;
    private WebView h5_web;

    @Override
    public int getViewId() {
        return R.layout.activity_h5_url;
    }

    @Override
    public void initView() {
        h5_back = findViewById(R.id.h5_back);
        h5_web = findViewById(R.id.h5_web);
    }

    @Override
    public void initData() {
        h5_web.getSettings().setJavaScriptEnabled(true);
        h5_web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            h5_web.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        h5_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }
}
