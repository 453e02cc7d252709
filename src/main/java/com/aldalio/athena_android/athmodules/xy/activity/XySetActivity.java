/*
 * Settings screen wiring two layout rows: the back row finishes the activity, and the other row
 * opens XyDynamicActivity. Both go through the shared onClick switch on the view id.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class XySetActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout xyset_xian;
    private RelativeLayout xyset_back;
    private RelativeLayout xyset_rela;

    public int getViewId() {
        return R.layout.activity_xy_set;
    }

    @Override
    public void initView() {
        xyset_xian = (RelativeLayout) findViewById(R.id.xyset_xian);
        xyset_back = (RelativeLayout) findViewById(R.id.xyset_back);
        xyset_rela = (RelativeLayout) findViewById(R.id.xyset_rela);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        xyset_xian.setOnClickListener(this);
        xyset_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xyset_back:
                finish();
                break;
            // Starts XyDynamicActivity on top, leaving this screen on the back stack so returning
            // from it comes back here.
            case R.id.xyset_xian:
                Intent intent=new Intent(XySetActivity.this,XyDynamicActivity.class);
                startActivity(intent);
                break;
        }
    }
}
