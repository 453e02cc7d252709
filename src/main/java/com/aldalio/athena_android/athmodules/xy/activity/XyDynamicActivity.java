/*
 * Shows a static layout whose only behaviour is a back control that finishes the activity.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class XyDynamicActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout xydynamic_back;

    @Override
    public int getViewId() {
        return R.layout.activity_xy_dynamic;
    }

    @Override
    public void initView() {
        xydynamic_back = (RelativeLayout) findViewById(R.id.xydynamic_back);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        xydynamic_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back control's id is handled, and any other view id falls through without
        // effect.
        switch (v.getId()) {
            case R.id.xydynamic_back:
                finish();
                break;
        }
    }
}
