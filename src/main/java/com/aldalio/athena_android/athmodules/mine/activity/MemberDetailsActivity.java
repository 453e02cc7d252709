/*
 * Displays a titled rich-text introduction passed in the Intent. The title goes to the header, and
 * the intro HTML is wrapped in a small page and loaded into the WebView from com.tencent.smtt.sdk.
 * The back layout finishes the activity.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

//会员详情
public class MemberDetailsActivity extends BaseActivity implements View.OnClickListener{
    private WebView member_details_web;
    private RelativeLayout member_details_back;
    private TextView member_details_title;
    @Override
    public void initView() {
        member_details_web = (WebView) findViewById(R.id.member_details_web);
        member_details_back = (RelativeLayout) findViewById(R.id.member_details_back);
        member_details_title = (TextView) findViewById(R.id.member_details_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String intro = intent.getStringExtra("intro");
        String title = intent.getStringExtra("title");
        member_details_title.setText(title);
        WebSettings settings = member_details_web.getSettings();
        // Single-column layout and a wide viewport with zoom off lay content out to the view
        // width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        member_details_web.setInitialScale(5);
        settings.setSupportZoom(false);
        settings.setDefaultFontSize(40);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        // LOAD_CACHE_ELSE_NETWORK serves cached content when any exists, even if expired, and goes
        // to the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);
        // The wrapper adds an onload script that sets every img element to 100% width and
        // automatic height, so images scale to the view width and keep their aspect ratio.
        String html = "<html><body><style type=" + "text/css" + ">"
                + "" + "{margin:18;}" + "</style></head><body><script type='text/javascript'>window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%';$img[p].style.height ='auto'}}</script>"
                + intro
                + "</body></html>";
        // The check is on intro itself, because the wrapper string is never empty; a null or empty
        // intro loads nothing and the WebView stays blank.
        if (!TextUtils.isEmpty(intro)){
            // With a null base URL the markup loads without a page origin, so relative links in
            // intro are not resolved against any host.
            member_details_web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void initListener() {
        member_details_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_member_details;
    }

    @Override
    public void onClick(View view) {
        // Only the back layout registers this activity as its click listener, so one case covers
        // every click.
        switch (view.getId()){
            case R.id.member_details_back:
                finish();
                break;
        }
    }
}
