/*
 * Fragment that lists the items passed in under the key "add_group" in a vertical RecyclerView.
 * setParams stores the list and initView finds the RecyclerView. initData then wires a linear
 * layout manager and an AddTeacherAdapter built on that list.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mycourse.adapter.AddTeacherAdapter;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;

import java.util.List;

public class FragmentAdd extends BaseFragment {

    private RecyclerView add_teacher_rv;
    private List<CoursePromoteBeans.DataBean.ListBean.ItemsBean> add_group;


    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        add_teacher_rv = view.findViewById(R.id.add_teacher_rv);
    }

    @Override
    public void initData() {
        add_teacher_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with whatever add_group holds at this point, so setParams must have
        // run before initData.
        AddTeacherAdapter addTeacherAdapter = new AddTeacherAdapter(getActivity(), add_group);
        add_teacher_rv.setAdapter(addTeacherAdapter);
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // The cast is unchecked; the bundle entry must be a serializable list of these item beans.
        add_group = (List<CoursePromoteBeans.DataBean.ListBean.ItemsBean>) params.getSerializable("add_group");
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add;
    }

    @Override
    protected void lazyLoad() {

    }


}
