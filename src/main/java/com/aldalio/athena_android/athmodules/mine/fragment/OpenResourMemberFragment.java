package com.aldalio.athena_android.athmodules.mine.fragment;

import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;

/**
 * Page of the membership screen for resource members. The screen creates it but shows only the
 * pages of its VIP courses (OpenMemberFragment), so this page holds no content of its own.
 */
public class OpenResourMemberFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_resour_member;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void lazyLoad() {
    }
}
