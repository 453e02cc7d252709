/*
 * Shows a help page bundled with the app in a WebView, with a back control that closes the screen.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class MyServiceActivity extends BaseActivity {


    private RelativeLayout my_service_back;
    private String type;
    private WebView service;

    @Override
    public int getViewId() {
        return R.layout.activity_my_service;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        my_service_back = (RelativeLayout) findViewById(R.id.my_service_back);
        service = (WebView) findViewById(R.id.service);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        service.loadUrl("file:///android_asset/fwxy.html");
    }

    @Override
    public void initListener() {
        // The back control finishes the activity directly instead of implementing OnClickListener.
        my_service_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
