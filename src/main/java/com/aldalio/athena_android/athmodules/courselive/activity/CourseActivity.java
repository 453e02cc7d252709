/*
 * Reads a course id from the intent and shows it in a toast, then requests that course and logs
 * the raw response. No view is updated with the result.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.util.Log;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

public class CourseActivity extends BaseActivity {
    private SPUtils sputils;
    private String id;

    @Override
    public void initData() {
        sputils = new SPUtils(CourseActivity.this);
        id = getIntent().getStringExtra("id");
        Toast.makeText(this,id,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadData() {
        // Uses the id stored by initData, so initData must have run first; only course_id is
        // signed, although the user id is sent too.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("course_id", id);
        String sign = PhoneInfo.getSign(new String[]{"course_id"},map);
        Obtain.getCourse(id, sputils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("AAAresult",result);
            }
            @Override
            public void error(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_course;
    }
}
