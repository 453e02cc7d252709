/*
 * Lists a course's teachers: it requests course detail, reads the teachers_intro JSON array from
 * it and shows one row per teacher in a NestedListView. setParams stores the course id, and
 * initData and activityChangeFragment both run data(), which builds a fresh list and adapter for
 * each request. A reply meant for a list that has since been replaced is dropped. Tapping a row
 * parses that teacher again from the JSON array and opens TeacherIntroductionActivity with it.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.NestedListView;
import com.aldalio.athena_android.athmodules.courselive.activity.TeacherIntroductionActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.EvaluationAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseDetailBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationFragment extends BaseFragment {

    private NestedListView listView;
    private List<TeacherIntroBeans> list;
    private EvaluationAdapter adapter;
    /**
     * Course id from the bundle's "id" key; initData requests with it.
     */
    private String id;
    private String TAG = "EvaluationFragment";
    private TeacherIntroBeans teacherIntroBeans;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        Log.e(TAG, "----4444---");
        return R.layout.evaluation;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        listView = (NestedListView) view.findViewById(R.id.evaluation_listview);
    }

    @Override
    public void initData() {

        data(id);

    }

    /**
     * Every call makes a new list and adapter, so the callback below fills only the list created
     * for this call.
     */
    private void data(final String id1) {
        spUtils = new SPUtils(APP.activity);
        list = new ArrayList<>();
        adapter = new EvaluationAdapter(list, getContext());
        // Remembers which list this request fills; a later data() call replaces list, and success
        // then returns without touching the view.
        final List<TeacherIntroBeans> requestList = list;

        list.clear();

        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", id1);
        String[] strings = {"course_id"};
        // The sign is built from "course_id" alone, with the user id sent separately.
        String sign = PhoneInfo.getSign(strings, treeMap);
        Obtain.getCourse(id1, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (requestList != list) {
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(result);

                    String status = jsonObject.getString("status");
                    String data1 = jsonObject.getString("data");

                    // Non-"0" status shows the toast "数据加载失败" (data load failed); JSON errors are
                    // only printed.
                    if (status.equals("0")) {
                        CourseDetailBeans courseDetailBeans = JSON.parseObject(result, CourseDetailBeans.class);
                        if (courseDetailBeans.getStatus() == 0) {
                            // Teachers are read only when the raw data string is longer than five
                            // characters; shorter data leaves the list empty and the adapter
                            // unattached.
                            if (data1.length() > 5) {
                                String teachers_intro = courseDetailBeans.getData().getTeachers_intro();
                                try {
                                    final JSONArray jsonArray = new JSONArray(teachers_intro);
                                    String s = jsonArray.toString();
                                    // Each element becomes one TeacherIntroBeans in array order,
                                    // so list position i matches array index i.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Gson gson = new Gson();

                                        TeacherIntroBeans teacherIntroBean = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                                        list.add(teacherIntroBean);
                                    }
                                    // The adapter is attached only here, after the rows are added.
                                    listView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            try {
                                                // Reads the teacher from jsonArray rather than from
                                                // list; both share the same order, so the position
                                                // picks the same teacher.
                                                TeacherIntroBeans teacherIntroBeans2 = JSON.parseObject(jsonArray.get(position).toString(), TeacherIntroBeans.class);

                                                Intent intent = new Intent(getContext(), TeacherIntroductionActivity.class);
                                                intent.putExtra("teacherIntroBeans", teacherIntroBeans2);
                                                startActivity(intent);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    } else {
                        ToastUtils.showfToast(getContext(), "数据加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Network errors are ignored: the list keeps whatever it showed before.
            @Override
            public void error(int types, String error_msg) {

            }
        });
    }


    @Override
    public void loadData() {

    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        id = bundle.getString("id");

        Log.e(TAG, "---1111---" + id);

    }


    //activity传递数据过来
    public void activityChangeFragment(String id) {
        // Reruns data() for the new course id, replacing list and adapter so replies for the old
        // id are dropped.
        data(id);
    }
}
