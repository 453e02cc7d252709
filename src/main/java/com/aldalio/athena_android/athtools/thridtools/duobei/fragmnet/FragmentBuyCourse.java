/*
 * Fragment showing recommended courses in a ListView and opening a screen for the tapped course.
 * setParams receives the course list under "top_course", and initData copies it into the list the
 * adapter shows. The item click listener reads that same list, so row positions match entries.
 * Courses whose template type is "1" open the course detail screen; all others open the membership
 * screen for that course id.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mycourse.adapter.BuyCourseAdapter;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;

import java.util.ArrayList;
import java.util.List;

public class FragmentBuyCourse extends BaseFragment {


    /**
     * Static, so code outside this fragment can reach the adapter. Each initData replaces it with
     * the newest instance.
     */
    public static BuyCourseAdapter buyCourseAdapter;
    private ListView buy_course_lv;
    private ArrayList<CoursePromoteBeans.DataBean.ListBean.ItemsBean> courses;
    private List<CoursePromoteBeans.DataBean.ListBean.ItemsBean> top_course_list;

    @Override
    public void initView(View view) {
        buy_course_lv = view.findViewById(R.id.buy_course_rv);
    }

    @Override
    public void initData() {
        courses = new ArrayList<>();
        // A missing list leaves the adapter with an empty list rather than null.
        if (top_course_list!=null){
            courses.addAll(top_course_list);
        }
        buyCourseAdapter = new BuyCourseAdapter(getContext(), courses);
        buy_course_lv.setAdapter(buyCourseAdapter);
    }

    @Override
    public void initListener() {
        buy_course_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String template_type = courses.get(position).getModule_info().getTemplate_type();
                if ("1".equals(template_type)){
                    Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                    intent.putExtra("id",courses.get(position).getModule_info().getId());
                    // The detail screen receives the module id plus a fixed type of "2".
                    intent.putExtra("type","2");
                    getContext().startActivity(intent);
                }else {
                    // Any template type other than "1", including null, falls through to here.
                    Intent intent = new Intent(getContext(), OpenMenberActivity.class);
                    intent.putExtra("course_id",courses.get(position).getCourse_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        top_course_list = (List<CoursePromoteBeans.DataBean.ListBean.ItemsBean>) params.getSerializable("top_course");
        Log.e("推荐的课程","--"+top_course_list.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_course;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }
}
