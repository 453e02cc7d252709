/*
 * Displays an HTML string from the "problem" Intent extra in a Tencent X5 WebView, which initData
 * sets up for a single-column, non-zooming layout with JavaScript and DOM storage enabled; the
 * back row only finishes the screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ProblemActivity extends BaseActivity {

    private WebView web_view_problem;
    private RelativeLayout member_back;

    @Override
    public int getViewId() {
        return R.layout.activity_problem;
    }

    @Override
    public void initView() {
        web_view_problem = (WebView) findViewById(R.id.web_view_problem);
        member_back = (RelativeLayout) findViewById(R.id.member_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String problem = intent.getStringExtra("problem");
        WebSettings settings = web_view_problem.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        web_view_problem.setInitialScale(5);
        settings.setSupportZoom(false); //不支持缩放
        settings.setDefaultFontSize(40);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources whenever they are present, even expired
        // ones, and goes to the network only when they are not.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);
        // A null or empty extra skips loading and leaves the view blank; because the base URL is
        // null, relative links in the HTML have no base to resolve against.
        if (!TextUtils.isEmpty(problem)) {
            web_view_problem.loadDataWithBaseURL(null, problem, "text/html",
                    "utf-8", null);
        }
    }

    @Override
    public void initListener() {
        member_back.setOnClickListener(new View.OnClickListener() {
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
