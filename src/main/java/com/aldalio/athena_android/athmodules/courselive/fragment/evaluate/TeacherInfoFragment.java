/*
 * Displays a teacher's introduction text, passed in through the arguments bundle, with a fixed
 * placeholder when none was given.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;

public class TeacherInfoFragment extends BaseFragment {
    private String  teacher_info ;
    private TextView info;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_info;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        info = (TextView) view.findViewById(R.id.info);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Null and empty text both show the placeholder; the text is set only here, so setParams
        // has to store it before initData runs.
        if (TextUtils.isEmpty(teacher_info)) {
            info.setText("暂无简介");
        } else {
            info.setText("" + teacher_info);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        teacher_info = bundle.getString("teacher_info");
    }
}
