/*
 * Shows the sub-courses of one parent course, whose id arrives as the "pid" extra, in a paged list
 * with pull-to-refresh and load-more. initData builds the list and adapter and fetches page 0.
 * onRefresh and onLoadmore adjust page and call the same fetch, whose callback appends items and
 * ends both refresh animations. Tapping a row opens one of two screens chosen by the row's group
 * status, forwarding the parent course id and the show_additional flag this screen was started
 * with.
 */
package com.aldalio.athena_android.athmodules.mycourse.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MyCourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.mycourse.bean.AddCourseBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AdditionalCourseActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener{
    /**
     * Zero-based page index sent with each request; onLoadmore raises it before fetching,
     * onRefresh resets it to 0, and the error callback lowers it again.
     */
    int page=0;
    private SmartRefreshLayout refreshLayout;
    /**
     * Reassigned in each initData, and courseList then points at this same ArrayList, so anything
     * read through the static field is exactly what the adapter shows.
     */
    public static List<MyCourseItemBeans> list;
    private List<MyCourseItemBeans> courseList;
    private ListView course_rv;
    private RelativeLayout open_member_back;
    private SPUtils spUtils;
    private String show_additional;
    private MyCourseGroupAdapter adapter;
    private String course_id;
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout_story);
        course_rv=findViewById(R.id.my_courses_listview);
        open_member_back = findViewById(R.id.open_member_back);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        Intent intent=getIntent();

        course_id=intent.getStringExtra("pid");
        show_additional = intent.getStringExtra("show_additional");
        list=new ArrayList<>();
        courseList=list;
        adapter=new MyCourseGroupAdapter(list,this);
        course_rv.setAdapter(adapter);
        getMyProductSystemSubCourseList();
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }
    /**
     * 获取我的课程子课程
     */
    private void getMyProductSystemSubCourseList() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("pid","0");
        // Only user_id, token and course_id are named as signed keys; pid sits in the map but is
        // not in that key list, and page is not in the map at all.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        // The pid argument is always "0" here, and page is sent as its decimal string, e.g. "2"
        // after two load-mores with no errors.
        Obtain.getMyProductSystemSubCourseList(spUtils.getUserToken(), spUtils.getUserID(), sign, course_id,"0",String.valueOf(page),
                new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        Log.e("附加课程", "="+json);
                        AddCourseBean addCourseBean = new Gson().fromJson(json, AddCourseBean.class);
                        // A non-zero status or an empty page adds nothing, and page keeps its
                        // value, so the next load-more asks for the following index.
                        if (addCourseBean.getStatus()==0){
                            if (addCourseBean.getData().getList().size()>0){
                                showAddCourse(addCourseBean.getData().getList());
                            }
                        }
                        // Both finish calls run whatever the status, ending whichever animation,
                        // refresh or load-more, started this request.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();

                    }

                    @Override
                    public void error(int error, String msg) {
                        // Undoes the increment from onLoadmore so a retry asks for the same page:
                        // a failed page 2 drops back to 1, and the next load-more requests 2
                        // again. At 0, after the first load or a refresh, nothing is undone.
                        if (page > 0) {
                            page--;
                        }
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Appends in server order to the end of courseList and redraws once after the whole batch.
     */
    private void showAddCourse(List<MyCourseItemBeans> list1) {
        for (int i = 0; i < list1.size(); i++) {
            courseList.add(list1.get(i));
        }
            adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        open_member_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        course_rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes courseList, the same list the adapter was built on, so the
                // tapped row and its item stay aligned.
                List<MyCourseItemBeans> list = courseList;
                // Status "3" or "4" opens MyCourseGroupActivity; any other value opens
                // MyCourseSubActivity, which also receives the qq, student_group_type, wx_img and
                // code extras.
                if (list.get(i).getGroup_status().equals("3") ||
                        list.get(i).getGroup_status().equals("4")) {
                    Intent intent = new Intent(AdditionalCourseActivity.this,MyCourseGroupActivity.class);
                    // The row's own course id goes in "pid", while "course_id" further down
                    // carries this screen's parent course id.
                    intent.putExtra("pid", list.get(i).getCourse_id());
                    intent.putExtra("group", list.get(i).getGroup_status());
                    intent.putExtra("course_name", list.get(i).getCourse_name());
                    intent.putExtra("img", list.get(i).getPic_url());
                    intent.putExtra("teacher_intro", list.get(i).getTeacher_intro());
                    intent.putExtra("show_notice", list.get(i).getShow_notice());
                    intent.putExtra("is_expired", list.get(i).getIs_expired());
                    /*附加课程*/
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("show_additional", show_additional);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(AdditionalCourseActivity.this,MyCourseSubActivity.class);
                    intent.putExtra("pid",list.get(i).getCourse_id());
                    intent.putExtra("group",list.get(i).getGroup_status());
                    intent.putExtra("qq",list.get(i).getQq_group_key_android());
                    intent.putExtra("student_group_type",list.get(i).getStudent_group_type());
                    intent.putExtra("wx_img",list.get(i).getWx_img());
                    intent.putExtra("code",list.get(i).getDelivery_code());
                    intent.putExtra("course_name", list.get(i).getCourse_name());
                    intent.putExtra("img", list.get(i).getPic_url());
                    intent.putExtra("teacher_intro", list.get(i).getTeacher_intro());
                    intent.putExtra("show_notice", list.get(i).getShow_notice());
                    intent.putExtra("is_expired", list.get(i).getIs_expired());
                    /*附加课程*/
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("show_additional", show_additional);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_additional_course;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Items are cleared and redrawn before the request, so the list stays empty if the refresh
        // fails; resetNoMoreData clears any no-more-data state on the layout.
        courseList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.resetNoMoreData();
        page = 0;
        getMyProductSystemSubCourseList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getMyProductSystemSubCourseList();
    }
}
