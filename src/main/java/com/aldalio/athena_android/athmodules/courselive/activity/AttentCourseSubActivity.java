/*
 * Shows the courses the user follows under one parent course id taken from the Intent, with
 * pull-to-refresh, load-more and unfollow by long press. initData binds the adapter to the static
 * list, reads the pid and course_name extras, then calls onattent and onInternet. onattent sends a
 * signed request with page and pid, and its success callback appends the parsed items to list and
 * sets the empty view from the list size. Refresh, load-more and a successful unfollow all clear
 * list, set page to 0 and call onattent again. Tapping a row opens one of two course screens
 * depending on its group status.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.AttentCourseAdapter;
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

public class AttentCourseSubActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private RelativeLayout attent_course_back, delet_course_null, cretificate_internet;
    private ListView attent_course_listview;
    private SmartRefreshLayout refreshLayout_story;
    private AttentCourseAdapter attentCourseAdapter;
    private TextView attent_sub_name;
    /**
     * Built from the runtime class's simple name; both response handlers log under it.
     */
    private String TAG = AttentCourseSubActivity.this.getClass().getSimpleName();
    private SPUtils spUtils;
    /**
     * Static, so shared by every instance; each initData overwrites both from the Intent, and pid
     * is sent with every list request.
     */
    private static String course_name, pid;
    /**
     * Sent as String.valueOf(page); refresh, load-more and unfollow each set it back to 0 before
     * requesting.
     */
    private int page = 0;
    /**
     * The adapter is built on this exact instance, so rows change only when this object is mutated
     * and notifyDataSetChanged runs; assigning a new list would leave the adapter showing the old
     * one.
     */
    public static List<MyCourseItemBeans> list;
    /**
     * Holds only the items parsed from the latest response. The long-click handler reads list, the
     * data the adapter shows.
     */
    static LinkedList<MyCourseItemBeans> imageInfo;

    @Override
    public void initView() {
        attent_course_back = findViewById(R.id.attent_course_back);
        attent_course_listview = findViewById(R.id.attent_course_listview);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        delet_course_null = findViewById(R.id.delet_course_null);
        cretificate_internet = findViewById(R.id.cretificate_internet);
        attent_sub_name = findViewById(R.id.attent_sub_name);
    }

    @Override
    public void initData() {
        // Supplies the user id and token for every signed request, so it must exist before
        // onattent runs.
        spUtils = new SPUtils(AttentCourseSubActivity.this);
        // Both listeners are this activity, so pull-down and pull-up each end up in onattent.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

        // The views found in initView are used here, so initView has to run before initData.
        list = new ArrayList<>();
        attentCourseAdapter = new AttentCourseAdapter(list, AttentCourseSubActivity.this);
        attent_course_listview.setAdapter(attentCourseAdapter);

        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        course_name = intent.getStringExtra("course_name");
        attent_sub_name.setText(course_name);

        // The response callbacks set delet_course_null from list size, so the hiding done by
        // onInternet holds only until a callback runs.
        onattent();
        onInternet();
    }

    private void onInternet(){
        // Built with APP.activity rather than this activity.
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if(networkUtil.isNetworkConnected()){
            cretificate_internet.setVisibility(View.GONE);
        }else {
            // Offline: the network banner is shown and the empty view hidden so the two do not
            // overlap.
            cretificate_internet.setVisibility(View.VISIBLE);
            delet_course_null.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one page of followed courses and appends it to list. The error callback stops the
     * refresh indicators, shows the message and updates the empty view from whatever list holds.
     */
    private void onattent() {
        // TreeMap holds the values for exactly the key names listed in strings; getSign receives
        // both the names and the map.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        String[] strings = new String[]{"user_id","token"};
        String sign = PhoneInfo.getSign(strings,  map);
        // Arguments are user id, token, sign, four fixed strings, the page as a string, then pid.
        Obtain.getMyCourseList(spUtils.getUserID(), spUtils.getUserToken(), sign,
                "0","0",
                "1", "0", String.valueOf(page), pid, new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        Log.e(TAG,"我的课程-----"+json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Status is checked both as the string "0" here and as the int 0 after
                            // mapping. Any other value leaves list untouched.
                            if(jsonObject.getString("status").equals("0")){
                                MyCourseBeans beans = JSON.parseObject(json, MyCourseBeans.class);
                                if (beans.getStatus() == 0) {
                                    // The item array arrives as a JSON string in the second entry
                                    // of data and is parsed a second time with Gson into a
                                    // LinkedList. Only JSONException is caught around this
                                    // parsing.
                                    String data = beans.getData().get(1);
                                    Type type = new TypeToken<LinkedList<MyCourseItemBeans>>() {}.getType();
                                    Gson gson = new Gson();
                                    imageInfo = gson.fromJson(data, type);
                                    // Appends rather than replaces. Every caller clears list
                                    // first.
                                    list.addAll(imageInfo);
                                    attentCourseAdapter.notifyDataSetChanged();
                                    refreshLayout_story.finishRefresh();
                                    refreshLayout_story.finishLoadmore();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs on every success path, so the indicators stop even when status is
                        // not "0" or parsing fails.
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();

                        // Example: a refresh clears list, the server returns zero items, size
                        // stays 0 and the empty view is shown.
                        if (list.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(int status, String errorMsg) {
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        Toast.makeText(AttentCourseSubActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        if (list.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        attent_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        attent_course_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row has a collapsible panel; a tap on an expanded row only collapses it,
                // and a row whose panel is INVISIBLE does nothing.
                LinearLayout my_course_item_hide = view.findViewById(R.id.my_course_item_hide);
                if (my_course_item_hide.getVisibility() == View.VISIBLE) {
                    my_course_item_hide.setVisibility(View.GONE);
                } else if (my_course_item_hide.getVisibility() == View.GONE) {
                    // Group status "3" or "4" opens MyCourseGroupActivity with six extras; any
                    // other status opens MyCourseSubActivity with ten, adding the QQ key, student
                    // group type, WeChat image and delivery code.
                    if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                        Intent intent_group = new Intent(AttentCourseSubActivity.this, MyCourseGroupActivity.class);
                        intent_group.putExtra("pid", list.get(position).getCourse_id());
                        intent_group.putExtra("group", list.get(position).getGroup_status());
                        intent_group.putExtra("course_name", list.get(position).getCourse_name());
                        intent_group.putExtra("img", list.get(position).getPic_url());
                        intent_group.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                        intent_group.putExtra("show_notice", list.get(position).getShow_notice());
                        startActivity(intent_group);
                    } else {
                        Intent intent = new Intent(AttentCourseSubActivity.this, MyCourseSubActivity.class);
                        intent.putExtra("pid", list.get(position).getCourse_id());
                        intent.putExtra("group", list.get(position).getGroup_status());
                        intent.putExtra("qq", list.get(position).getQq_group_key_android());
                        intent.putExtra("student_group_type", list.get(position).getStudent_group_type());
                        intent.putExtra("wx_img", list.get(position).getWx_img());
                        intent.putExtra("code", list.get(position).getDelivery_code());
                        intent.putExtra("course_name", list.get(position).getCourse_name());
                        intent.putExtra("img", list.get(position).getPic_url());
                        intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                        intent.putExtra("show_notice", list.get(position).getShow_notice());
                        startActivity(intent);
                    }

                }
            }
        });

        attent_course_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A new dialog view is inflated on each long press and shown through
                // CarryOutDialog; both of its buttons close it through CarryOutDialog.onDismiss.
                final View outview = LayoutInflater.from(AttentCourseSubActivity.this).inflate(R.layout.course_attent_dialog, null);
                TextView course_attent = outview.findViewById(R.id.course_attent);
                TextView course_attent_diss = outview.findViewById(R.id.course_attent_diss);
                CarryOutDialog.onEditShow(outview, AttentCourseSubActivity.this);
                course_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This signature covers three keys, adding course_id to user_id and token.
                        TreeMap<String,String> map = new TreeMap<>();
                        map.put("user_id",spUtils.getUserID());
                        map.put("token",spUtils.getUserToken());
                        // Indexes list, which holds the items the adapter shows.
                        map.put("course_id",list.get(position).getCourse_id());
                        String[] strings = new String[]{"user_id","token","course_id"};
                        String sign = PhoneInfo.getSign(strings,  map);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(),
                                list.get(position).getCourse_id(),sign,
                                new NewUrlCallback() {
                                    @Override
                                    public void success(String json) {
                                        Log.e(TAG,json);
                                        // After an unfollow succeeds the list is rebuilt from page
                                        // 0 so the removed course disappears. The error callback
                                        // is empty, so on failure the dialog stays open.
                                        list.clear();
                                        page = 0;
                                        onattent();
                                        CarryOutDialog.onDismiss();
                                    }
                                    @Override
                                    public void error(int status, String errorMsg) {

                                    }
                                });
                    }
                });
                course_attent_diss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });

                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        // The returned layout must contain every id looked up in initView.
        return R.layout.activity_attent_course_sub;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more does the same as refresh: list is emptied and the adapter notified at once so
        // stale rows vanish before the reply arrives, then page 0 is requested again.
        list.clear();
        attentCourseAdapter.notifyDataSetChanged();
        page = 0;
        onattent();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before onattent keeps its append from duplicating rows; notifying here keeps
        // the ListView from reading positions that no longer exist.
        list.clear();
        attentCourseAdapter.notifyDataSetChanged();
        page = 0;
        onattent();
    }
}
