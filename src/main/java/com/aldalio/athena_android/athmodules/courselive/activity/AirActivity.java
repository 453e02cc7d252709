/*
 * Shows a notice that a link can't be opened, naming the link passed in the "url" extra; tapping
 * the feedback row closes the screen.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class AirActivity extends BaseActivity {

    private TextView air_support;
    private RelativeLayout feed_back_rela;
    private String url;
    private  String TAG= "AirActivity";

    @Override
    public int getViewId() {
        return R.layout.activity_air;
    }

    @Override
    public void initView() {
        air_support = (TextView) findViewById(R.id.air_support);
        feed_back_rela = (RelativeLayout) findViewById(R.id.feed_back_rela);

    }

    @Override
    public void initData() {
           // If the extra is missing, getStringExtra returns null and the message ends with the
           // text "null".
           url = getIntent().getStringExtra("url");

            // The URL is wrapped in a blue font tag and rendered through Html.fromHtml, so it
            // appears in blue after the plain prefix.
            String html  ="不支持此链接:<font color=\"#0000ff\">"+url;

            air_support.setText(Html.fromHtml(html));

    }

    @Override
    public void initListener() {
        feed_back_rela.setOnClickListener(new View.OnClickListener() {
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
