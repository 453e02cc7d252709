/*
 * Shows a local HTML page from the app's assets in a WebView and closes the screen when the back
 * area is tapped. initData loads the page into the WebView that initView looks up, so initView
 * must run first.
 */
package com.aldalio.athena_android.other.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class AgreementActivity extends BaseActivity {


    private android.webkit.WebView ysxy_webview;
    private android.widget.RelativeLayout agreement_back;



    private String type;

    @Override
    public void initView() {
        agreement_back= (RelativeLayout) findViewById(R.id.agreement_back);
        ysxy_webview= (WebView) findViewById(R.id.ysxy_webview);
    }
    @Override
    public void initData() {
         // Null when the caller sets no type extra. The back handler below finishes the screen for
         // "1", for any other value and for null.
         type=getIntent().getStringExtra("type");
    ysxy_webview.loadUrl("file:///android_asset/ysxy.html");
}
    @Override
    public void initListener() {
        agreement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(type)){
                    finish();
                }else {
                    finish();
                }
            }

        });
    }
    @Override
    public int getViewId() {
        return R.layout.activity_agreement;
    }
    @Override
    public void loadData() {

    }

}
