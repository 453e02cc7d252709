/*
 * Shows the user's deleted courses and lets them open or restore each one. initData wires the
 * shared adapter, registers both refresh mechanisms, and calls Download and onInternet. Download
 * signs the user id and token, requests the course list, refills list from the second element of
 * the response's data, and re-registers click and long-click handlers that open a detail screen or
 * restore a course. The SmartRefreshLayout callbacks and the XListView callbacks all end in
 * Download, so every refresh reloads the whole list instead of appending.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.DeletCourseAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.view.XListView;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已删除课程
 */
public class DeletCourseActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, OnLoadmoreListener
        , OnRefreshListener {
    private String TAG="DeletCourseActivity";
    private RelativeLayout delet_course_back;
    private XListView xListView;
    private List<MyCourseItemBeans> list;
    private DeletCourseAdapter adapter;
    private Handler handler;
    private SPUtils spUtils;
    private RelativeLayout delet_course_null;
    private RelativeLayout cretificate_internet;
    private ListView my_courses_listview;
    /**
     * Static, so it is shared by every instance of this screen; initView reassigns it each time
     * the screen is created.
     */
    private  static SmartRefreshLayout refreshLayout_story;



    @Override
    public int getViewId() {
        return R.layout.activity_delet_course;
    }

    @Override
    public void initView() {
        xListView = (XListView) findViewById(R.id.delet_course_xlistview);
        delet_course_back = (RelativeLayout) findViewById(R.id.delet_course_back);
        delet_course_null = (RelativeLayout) findViewById(R.id.delet_course_null);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
        my_courses_listview = (ListView) findViewById(R.id.my_courses_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        handler = new Handler();
        spUtils = new SPUtils(DeletCourseActivity.this);
        list = new ArrayList<>();
        xListView.setPullLoadEnable(true);
        // The same adapter, backed by list, is later also set on xListView in Download, so both
        // views render the same data.
        adapter = new DeletCourseAdapter(list, DeletCourseActivity.this);
        my_courses_listview.setAdapter(adapter);

        // SmartRefreshLayout gestures call onLoadmore and onRefresh below, which reload directly;
        // Download's callbacks then finish the indicators.
        refreshLayout_story.setOnLoadmoreListener(this);//加载更多
        refreshLayout_story.setOnRefreshListener(this);//刷新
        Download();
        onInternet();

    }

    /**
     * Checks connectivity through the static APP.activity context. When offline it shows the
     * no-network view and hides the empty view so the two don't overlap.
     */
    private void onInternet()
    {

        NetworkUtil network = new NetworkUtil(APP.activity);
        boolean networkConnected = network.isNetworkConnected();

        if (networkConnected) {

            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            delet_course_null.setVisibility(View.GONE);

        }

    }





    /**
     * Fetches the deleted-course list and rebuilds the screen from it. Each call sends the same
     * fixed arguments, so repeated calls fetch the same list, and a successful response always
     * clears list first.
     */
    private void Download() {

        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());

        String[] strings = {"user_id", "token"};
        String sign = PhoneInfo.getSign(strings, map);

        // The user id and token are passed in plain form alongside the signature computed over
        // those same two values.
        Obtain.getMyCourseList(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", "1", "0", "0", "0", "0", new NewUrlCallback() {
            @Override
            public void success(String string) {
                Log.e(TAG, string);
                try {
                    JSONObject object = new JSONObject(string);
                    String status = object.getString("status");
                    // Clearing before the status check means a failed status still leaves the list
                    // empty, and the empty view is then shown below.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (status.equals("0")) {
                        MyCourseBeans myCourseBeans = JSON.parseObject(string, MyCourseBeans.class);

                        // Checked again on the fastjson-parsed bean; when this is non-zero the
                        // list stays empty and the refresh indicators are not finished here.
                        if (myCourseBeans.getStatus() == 0) {
                            // The course items come as a JSON string at index 1 of data; a data
                            // list with fewer than two elements makes get(1) throw.
                            String dataJson = myCourseBeans.getData().get(1);
                            Type listType = new TypeToken<LinkedList<MyCourseItemBeans>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // Gson parses that string into a LinkedList; imageInfo is final so the
                            // restore handler below can read it by position.
                            final LinkedList<MyCourseItemBeans> imageInfo = gson.fromJson(dataJson, listType);

                            // list was cleared above, so after this its positions match
                            // imageInfo's, which the long-click handler relies on.
                            list.addAll(imageInfo);
                            xListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                            // Registered again on every successful load; each registration
                            // replaces the previous listener.
                            my_courses_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                    // An expired course ("1") only shows a toast; no screen is
                                    // opened.
                                    if (list.get(position).getIs_expired().equals("1")) {
                                        Toast.makeText(DeletCourseActivity.this, "课程已过期", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Group status "3" or "4" opens DeletCourseSubActivity;
                                        // any other status opens MyCourseSubActivity with the
                                        // extra QQ, WeChat and delivery-code extras.
                                        if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                                            Intent intent = new Intent(DeletCourseActivity.this, DeletCourseSubActivity.class);
                                            intent.putExtra("pid", list.get(position).getCourse_id());
                                            intent.putExtra("group", list.get(position).getGroup_status());
                                            //课程名称
                                            intent.putExtra("course_name", list.get(position).getCourse_name());
                                            //封面
                                            intent.putExtra("img", list.get(position).getPic_url());
                                            //老师介绍
                                            intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                                            //课程公告
                                            intent.putExtra("show_notice", list.get(position).getShow_notice());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(DeletCourseActivity.this, MyCourseSubActivity.class);
                                            intent.putExtra("pid", list.get(position).getCourse_id());
                                            intent.putExtra("group", list.get(position).getGroup_status());
                                            //QQ群号
                                            intent.putExtra("qq", list.get(position).getQq_group_key_android());
                                            intent.putExtra("student_group_type", list.get(position).getStudent_group_type());
                                            //微信二维码
                                            intent.putExtra("wx_img", list.get(position).getWx_img());
                                            intent.putExtra("code", list.get(position).getDelivery_code());
                                            //课程名称
                                            intent.putExtra("course_name", list.get(position).getCourse_name());
                                            //封面
                                            intent.putExtra("img", list.get(position).getPic_url());
                                            //老师介绍
                                            intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                                            //课程公告
                                            intent.putExtra("show_notice", list.get(position).getShow_notice());
                                            startActivity(intent);
                                        }


                                    }

                                }
                            });

                            // A long press opens a restore dialog. Returning true consumes the
                            // press so a normal click isn't also fired.
                            my_courses_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                    View inflate = LayoutInflater.from(DeletCourseActivity.this).inflate(R.layout.course_restore_dialog, null);
                                    TextView course_restore_diss = (TextView) inflate.findViewById(R.id.course_restore_diss);
                                    TextView course_restore = (TextView) inflate.findViewById(R.id.course_restore);

                                    CarryOutDialog.onEditShow(inflate, DeletCourseActivity.this);


                                    //恢复
                                    course_restore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TreeMap map = new TreeMap();
                                            map.put("user_id", spUtils.getUserID());
                                            map.put("token", spUtils.getUserToken());
                                            // The course id is read from imageInfo, the list from
                                            // the response that registered this handler, at the
                                            // pressed position.
                                            map.put("course_id", imageInfo.get(position).getCourse_id());

                                            String[] strings = {"user_id", "token", "course_id"};
                                            String sign = PhoneInfo.getSign(strings, map);
                                            Obtain.recoveryMyCourse(spUtils.getUserID(), spUtils.getUserToken(), imageInfo.get(position).getCourse_id(), sign, new NewUrlCallback() {
                                                @Override
                                                public void success(String string) {
                                                    Log.e(TAG, string);

                                                    // On success the list is reloaded so the restored
                                                    // course drops out of it, then the dialog is closed.
                                                    // On error nothing happens and the dialog stays
                                                    // open.
                                                    Download();
                                                    CarryOutDialog.onDismiss();
                                                }

                                                @Override
                                                public void error(int code, String error) {

                                                }
                                            });

                                        }
                                    });

                                    //退出
                                    course_restore_diss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CarryOutDialog.onDismiss();
                                        }
                                    });
                                    return true;
                                }
                            });
                        }
                    } else {

                        // A non-"0" status finishes both indicators and shows a load-failure
                        // toast.
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();

                        Toast.makeText(DeletCourseActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after either branch, so the empty view reflects the final list size.
                    if (list.size() == 0) {
                        delet_course_null.setVisibility(View.VISIBLE);
                    } else {
                        delet_course_null.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network error finishes both indicators and shows the same failure toast, leaving
            // the list and the empty view unchanged.
            @Override
            public void error(int code, String error) {
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                Toast.makeText(DeletCourseActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void initListener() {
        delet_course_back.setOnClickListener(this);
       // Routes XListView pull gestures to onRefresh and onLoadMore below.
       xListView.setXListViewListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delet_course_back:
                finish();
                break;


        }
    }

    @Override
    public void onRefresh() {
        // Waits 1000ms on the main-thread Handler, then clears and reloads the list and stops the
        // XListView indicators through onLoad.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "--上拉--");
                list.clear();
                adapter.notifyDataSetChanged();
                // onLoad runs right after this call and does not wait for the response, so the
                // XListView indicators stop before the data arrives.
                Download();
                onInternet();
                onLoad();
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {
        // Same 1000ms delay, but without clearing first; Download clears on success anyway, so the
        // result replaces the list instead of extending it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "--下拉--");
                Download();
                onInternet();
                onLoad();
            }
        }, 1000);

    }

    /**
     * Stops both XListView indicators and sets the label "刚刚" as the last refresh time.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");


    }

    /**
     * SmartRefreshLayout load-more; reloads with no delay, and Download's callbacks finish the
     * indicator.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        Download();
        onInternet();
    }

    /**
     * SmartRefreshLayout pull-to-refresh; handled the same way as load-more.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        Download();
        onInternet();
    }
}
