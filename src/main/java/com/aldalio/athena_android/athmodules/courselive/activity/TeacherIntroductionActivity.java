/*
 * Shows a teacher profile header and a sliding set of tab fragments, all built from the
 * TeacherIntroBeans passed in the intent. Whether the college extra is empty decides the pages.
 * With a college, the answer tab is shown and checked, and the pages are answer, info, course,
 * evaluate; without one they are info, course, evaluate. onClick maps each radio button to its
 * page index under the same rule, so the two must change together. initData depends on the views
 * bound in initView.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherAnswerFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherCourseFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherEvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherInfoFragment;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.athtools.utils.StatusBarUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;

public class TeacherIntroductionActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton teacher_info;
    private RadioButton teacher_answer;
    private RadioButton teacher_evaluate;
    private RadioButton teacher_course;
    private ViewPagerSlide info_viewpager;
    private ArrayList<Fragment> fragmentList;
    private OptionAdapter optionAdapter;
    /**
     * Profile passed as a Serializable extra; it supplies the header fields and each fragment's
     * parameter.
     */
    private TeacherIntroBeans teacherIntroBeans;
    /**
     * A non-empty college turns on the answer tab and moves every other tab's page index up by
     * one.
     */
    private String college;
    private ImageView back_return;
    private ImageView teacher_pic;
    private TextView teacher_name;
    private TextView tag;

    @Override
    public void initView() {
        teacher_info = findViewById(R.id.teacher_info);
        teacher_answer = findViewById(R.id.teacher_answer);
        teacher_evaluate = findViewById(R.id.teacher_evaluate);
        teacher_course = findViewById(R.id.teacher_course);
        info_viewpager = findViewById(R.id.info_viewpager);
        back_return=findViewById(R.id.back_return);
        teacher_pic=findViewById(R.id.teacher_pic);
        teacher_name=findViewById(R.id.teacher_name);
        tag=findViewById(R.id.tag);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        // The status bar helper is initialised here, each time the base class asks for the layout
        // id.
        StatusBarUtils.with(this).init();
        return R.layout.activity_teacher_info;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        teacherIntroBeans = (TeacherIntroBeans) intent.getSerializableExtra("teacherIntroBeans");
        college = intent.getStringExtra("college");
        setTeacherData();
        fragmentList = new ArrayList<>();
        TeacherAnswerFragment answerFragment = new TeacherAnswerFragment();
        Bundle bundle1 = new Bundle();
        // The answer fragment receives the college id, stored under the key teacher_info, the same
        // key the info fragment uses for the intro text.
        bundle1.putString("teacher_info", teacherIntroBeans.getCollege_id());
        answerFragment.setParams(bundle1);
        TeacherInfoFragment teacherInfoFragment = new TeacherInfoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("teacher_info", teacherIntroBeans.getIntro());
        teacherInfoFragment.setParams(bundle2);
        TeacherCourseFragment teacherCourseFragment = new TeacherCourseFragment();
        Bundle bundle3 = new Bundle();
        // The course and evaluate fragments both get the teacher id under teacher_id.
        bundle3.putString("teacher_id", teacherIntroBeans.getId());
        teacherCourseFragment.setParams(bundle3);
        TeacherEvaluateFragment teacherEvaluateFragment = new TeacherEvaluateFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("teacher_id", teacherIntroBeans.getId());
        teacherEvaluateFragment.setParams(bundle4);
        // For example, college "x" gives four pages with answer at index 0. A null or "" college
        // gives three pages with info at index 0, and the answer button is not made visible here.
        if(!TextUtils.isEmpty(college)){
            teacher_answer.setVisibility(View.VISIBLE);
            teacher_answer.setChecked(true);
            fragmentList.add(answerFragment);
        }else{
            teacher_info.setChecked(true);
        }
        fragmentList.add(teacherInfoFragment);
        fragmentList.add(teacherCourseFragment);
        fragmentList.add(teacherEvaluateFragment);
        // Pages appear in list order, which the indexes in onClick rely on.
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        info_viewpager.setAdapter(optionAdapter);
    }

    private void setTeacherData() {
        // A null profile leaves the header untouched. The avatar shows the default picture while
        // loading and on error.
        if(teacherIntroBeans!=null){
            teacher_name.setText(teacherIntroBeans.getNick_name());
            Glide.with(this).load(teacherIntroBeans.getHead_url()).error(R.mipmap.mg_mine_picture).placeholder(R.mipmap.mg_mine_picture).transform(new GlideCircleTransform(this)).into(teacher_pic);
            tag.setText(teacherIntroBeans.getShor_intro());
        }
    }

    @Override
    public void initListener() {
        teacher_info.setOnClickListener(this);
        teacher_course.setOnClickListener(this);
        teacher_evaluate.setOnClickListener(this);
        teacher_answer.setOnClickListener(this);
        back_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab button checks itself and jumps the pager to its page; for example, tapping
        // evaluate goes to page 3 with a college and page 2 without one.
        switch (v.getId()) {
            case R.id.teacher_info:
                teacher_info.setChecked(true);
                if(!TextUtils.isEmpty(college)){
                    info_viewpager.setCurrentItem(1, false);
                }else{
                    info_viewpager.setCurrentItem(0, false);
                }
                break;
            case R.id.teacher_evaluate:
                teacher_evaluate.setChecked(true);
                if(!TextUtils.isEmpty(college)){
                    info_viewpager.setCurrentItem(3, false);
                }else{
                    info_viewpager.setCurrentItem(2, false);
                }
                break;
            case R.id.teacher_course:
                teacher_course.setChecked(true);
                if(!TextUtils.isEmpty(college)){
                    info_viewpager.setCurrentItem(2, false);
                }else{
                    info_viewpager.setCurrentItem(1, false);
                }
                break;
            case R.id.teacher_answer:
                teacher_answer.setChecked(true);
                // Answer is always page 0, a page that is only added when college is non-empty.
                info_viewpager.setCurrentItem(0, false);
                break;
            case R.id.back_return:
                finish();
                break;
        }
    }
}
