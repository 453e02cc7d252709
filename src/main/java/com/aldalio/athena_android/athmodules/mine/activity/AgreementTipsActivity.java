/*
 * Shows the agreement tips layout with two controls, the back bar and a close button, and both
 * simply finish the activity. It loads no data and has nothing else to do.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class AgreementTipsActivity extends BaseActivity {
    private RelativeLayout back;
    private Button close;

    @Override
    public int getViewId() {
        return R.layout.activity_agreement_tips;
    }

    @Override
    public void initView() {
        back = (RelativeLayout) findViewById(R.id.userinfo_back);
        close = (Button) findViewById(R.id.close);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Back and close act the same way, so either one returns to the screen that opened this
        // one.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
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
