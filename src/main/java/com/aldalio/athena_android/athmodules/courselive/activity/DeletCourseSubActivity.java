/*
 * Shows one level of the user's course list under the parent id passed in the intent, fetched with
 * a signed request into a pull-to-refresh list. initData binds the adapter to the shared list,
 * then calls Download and onInternet. Refresh and load-more repeat that same pair, so every
 * gesture reloads the whole list. Download's success callback empties and refills the list, and
 * only after a good parse installs the tap and long-press handlers. A tap opens either this screen
 * again or MyCourseSubActivity, and a long press offers to restore a course, which reloads the
 * list on success.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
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

public class DeletCourseSubActivity extends BaseActivity implements OnLoadmoreListener,OnRefreshListener {
    private TextView delet_course_sub_title;
    private RelativeLayout delet_course_back, delet_course_null,cretificate_internet;
    /**
     * pid is sent as the last argument of the course-list request and comes from the intent;
     * course_name is only used as the title.
     */
    private String pid, course_name;
    /**
     * The one list instance shared with the adapter; it is cleared and refilled in place, so the
     * adapter only shows changes after notifyDataSetChanged.
     */
    private List<MyCourseItemBeans> list;
    private DeletCourseAdapter adapter;
    private ListView my_courses_listview;
    private SmartRefreshLayout refreshLayout_story;
    private SPUtils spUtils;
    private String TAG = "DeletCourseSubActivity";

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        delet_course_back = (RelativeLayout) findViewById(R.id.delet_course_back);
        delet_course_null = (RelativeLayout) findViewById(R.id.delet_course_null);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
        my_courses_listview = (ListView) findViewById(R.id.my_courses_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        delet_course_sub_title = (TextView) findViewById(R.id.delet_course_sub_title);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when an extra is absent, and that null goes unchanged into the
        // request and the title.
        pid = intent.getStringExtra("pid");
        course_name = intent.getStringExtra("course_name");
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        // The adapter holds this same list object, which is why Download never reassigns the
        // field.
        adapter = new DeletCourseAdapter(list, this);
        my_courses_listview.setAdapter(adapter);
        delet_course_sub_title.setText(course_name);

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // Download is asynchronous, so onInternet runs before the response; the response later
        // sets the empty view again from the list size.
        Download();
        onInternet();
    }
    // 根据网络状态显示或隐藏无网络提示
    private void onInternet() {
        NetworkUtil netpic = new NetworkUtil(APP.activity);
        if (netpic.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            // When offline the empty-state view is hidden so only the network banner shows; the
            // error callback of Download never makes it visible again.
            delet_course_null.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     */
    private void Download() {
        // TreeMap keeps the keys sorted for signing; the sign covers only user_id and token, not
        // the other request arguments.
        TreeMap<String, String> trr = new TreeMap<>();
        trr.put("user_id", spUtils.getUserID());
        trr.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, trr);
        // The five literal flags are passed by position, followed by pid, which selects whose
        // children are listed.
        Obtain.getMyCourseList(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", "1", "0", "0", "0", pid, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    // The list is emptied before the status is checked, so a non-zero status
                    // leaves it empty and the empty-state view is shown below.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (status.equals("0")) {
                        MyCourseBeans myCourseBeans = JSON.parseObject(data, MyCourseBeans.class);
                        if (myCourseBeans.getStatus() == 0) {
                            // Course items are read from the second element of data, which is
                            // itself a JSON array string decoded with Gson; the first element is
                            // not used here.
                            String dataJson =  myCourseBeans.getData().get(1);
                            Type listType =new TypeToken<LinkedList<MyCourseItemBeans>>() {}.getType();
                            LinkedList<MyCourseItemBeans> imageInfo = new Gson().fromJson(dataJson, listType);
                            list.addAll(imageInfo);
                            adapter.notifyDataSetChanged();
                            // Both indicators are finished because the same method serves refresh
                            // and load-more, and only one of them is active.
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                            // Handlers are installed again on each successful load; they read from
                            // list at click time, so they always see the latest items.
                            my_courses_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Group status "3" or "4" opens another instance of this
                                    // screen for that course id, going one level deeper. Any other
                                    // status opens the course detail screen.
                                    if(list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")){
                                        Intent i = new Intent(DeletCourseSubActivity.this, DeletCourseSubActivity.class);
                                        i.putExtra("pid",list.get(position).getCourse_id());
                                        i.putExtra("group",list.get(position).getGroup_status());
                                        i.putExtra("course_name",list.get(position).getCourse_name());
                                        i.putExtra("img",list.get(position).getPic_url());
                                        i.putExtra("teacher_intro",list.get(position).getTeacher_intro());
                                        i.putExtra("show_notice",list.get(position).getShow_notice());
                                        startActivity(i);
                                    }else{
                                        Intent i = new Intent(DeletCourseSubActivity.this, MyCourseSubActivity.class);
                                        i.putExtra("pid",list.get(position).getCourse_id());
                                        i.putExtra("group",list.get(position).getGroup_status());
                                        i.putExtra("qq",list.get(position).getQq_group_key_android());
                                        i.putExtra("student_group_type",list.get(position).getStudent_group_type());
                                        i.putExtra("wx_img",list.get(position).getWx_img());
                                        i.putExtra("code",list.get(position).getDelivery_code());
                                        i.putExtra("course_name",list.get(position).getCourse_name());
                                        i.putExtra("img",list.get(position).getPic_url());
                                        i.putExtra("teacher_intro",list.get(position).getTeacher_intro());
                                        i.putExtra("show_notice",list.get(position).getShow_notice());
                                        startActivity(i);
                                    }
                                }
                            });
                            my_courses_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                    // A fresh dialog view is inflated on each long press and shown
                                    // through CarryOutDialog; its two buttons are wired below.
                                    final View inflate = LayoutInflater.from(DeletCourseSubActivity.this).inflate(R.layout.course_restore_dialog, null);
                                    TextView course_restore_diss = (TextView) inflate.findViewById(R.id.course_restore_diss);
                                    TextView course_restore = (TextView) inflate.findViewById(R.id.course_restore);
                                    CarryOutDialog.onEditShow(inflate, DeletCourseSubActivity.this);
                                    course_restore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TreeMap<String, String> trr = new TreeMap<>();
                                            trr.put("user_id", spUtils.getUserID());
                                            trr.put("token", spUtils.getUserToken());
                                            // Uses imageInfo captured from the load that installed
                                            // this handler. It matches list item for item until
                                            // the next Download, which also replaces this handler.
                                            trr.put("course_id", imageInfo.get(position).getCourse_id());
                                            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, trr);
                                            Obtain.recoveryMyCourse(spUtils.getUserID(), spUtils.getUserToken(), imageInfo.get(position).getCourse_id(), sign, new NewUrlCallback() {
                                                @Override
                                                public void success(String data) {
                                                    Log.e(TAG, data);
                                                    // A successful restore reloads the list before
                                                    // closing the dialog. The error callback does
                                                    // nothing, so on failure the dialog stays open.
                                                    Download();
                                                    CarryOutDialog.onDismiss();
                                                }

                                                @Override
                                                public void error(int error, String errorStr) {

                                                }
                                            });
                                        }
                                    });
                                    course_restore_diss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CarryOutDialog.onDismiss();
                                        }
                                    });
                                    // Returning true consumes the long press, so the item click
                                    // handler does not also fire.
                                    return true;
                                }
                            });
                        }
                    } else {
                        // Non-zero status: the spinners are stopped and a toast shown, and the
                        // list stays empty from the earlier clear.
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                        Toast.makeText(DeletCourseSubActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                    // Runs for both status branches. For example, status "1" leaves size 0, so the
                    // empty-state view appears.
                    if (list.size() == 0) {
                        delet_course_null.setVisibility(View.VISIBLE);
                    } else {
                        delet_course_null.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed; the list and views keep
                    // their previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String errorStr) {
                // Network failure does not touch the list, so items from the last good load stay
                // visible.
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                Toast.makeText(DeletCourseSubActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置事件监听器
     */
    @Override
    public void initListener() {
        delet_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loading is done in initData, so this hook has nothing to do.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_delet_course_sub;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // No page or offset is sent, so load-more refetches the same full list as a
        // pull-to-refresh.
        Download();
        onInternet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Download();
        onInternet();
    }
}
