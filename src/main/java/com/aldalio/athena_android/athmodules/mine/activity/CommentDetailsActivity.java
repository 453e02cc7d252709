/*
 * Shows the full comment record screen from its layout alone; it loads no data, and its only
 * behavior is closing itself when the back bar is tapped.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

/**
 * 点评记录查看更多
 */
public class CommentDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout comment_detail_back;

    @Override
    public void initView() {
        comment_detail_back = findViewById(R.id.comment_detail_back);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        comment_detail_back.setOnClickListener(this);
    }

    @Override
    public int getViewId() {

        return R.layout.activity_comment_details;
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is registered with this listener, so any other id falls through
        // without action.
        switch (v.getId()){
            case R.id.comment_detail_back:
                finish();
                break;
        }
    }
}
