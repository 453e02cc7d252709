package com.aldalio.athena_android.athmodules.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

/**
 * 版权: the copyright notice of the app, opened from the about screen; back closes it.
 */
public class CopyrightActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout copyright_back;

    @Override
    public int getViewId() {
        return R.layout.activity_copyright;
    }

    @Override
    public void initView() {
        copyright_back = (RelativeLayout) findViewById(R.id.copyright_back);
    }

    /**
     * Nothing to load, since the page is only its layout.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        copyright_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Only the back bar is registered with this listener, so this branch is the only way a
        // click ends the screen, and finish() returns to the activity beneath it.
        if (view.getId() == R.id.copyright_back) {
            finish();
        }
    }
}
