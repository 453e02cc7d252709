/*
 * Lists the courses the user follows. initData binds the adapter to the static list; onattent then
 * requests one page through Obtain.getMyCourseList, signed by PhoneInfo.getSign over user_id and
 * token, and appends the parsed items. Pull-to-refresh and a confirmed unfollow both clear the
 * list and fetch again from page 0. Tapping an item either collapses its expanded panel, warns
 * that the course has expired, or opens a detail screen chosen by its group status. A long press
 * opens a dialog whose confirm button unfollows the course through Obtain.cancelFollowMyCourse.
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

/**
 * 关注课程
 */
public class AttentCourseActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private   String TAG = "AttentCourseActivity";

    private RelativeLayout attent_course_back;
    private ListView attent_course_listview;
    private AttentCourseAdapter attentCourseAdapter;
    /**
     * Holds the rows for the adapter and both item listeners; it is public static and set to a new
     * list each time initData runs.
     */
    public static List<MyCourseItemBeans> list;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Page number sent with each request; every reload sets it back to 0 first.
     */
    private int page = 0;
    /**
     * delet_course_null is the empty-list view; cretificate_internet is the offline banner.
     */
    private RelativeLayout delet_course_null,cretificate_internet;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_attent_course;
    }

    @Override
    public void initView() {

        attent_course_back = (RelativeLayout) findViewById(R.id.attent_course_back);
        attent_course_listview = (ListView) findViewById(R.id.attent_course_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        delet_course_null = (RelativeLayout) findViewById(R.id.delet_course_null);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // The list must exist before the adapter is built over it; both then share this one
        // instance, so adding to list and calling notifyDataSetChanged updates the rows.
        list = new ArrayList<>();
        attentCourseAdapter = new AttentCourseAdapter(list, AttentCourseActivity.this);
        attent_course_listview.setAdapter(attentCourseAdapter);
        // Starts the first fetch, then sets the offline banner from the current connection state.
        onattent();
        onInternet();
    }

    private void onInternet(){
        // Uses APP.activity rather than this activity as the context for the check.
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()){
            cretificate_internet.setVisibility(View.GONE);
        }else{
            cretificate_internet.setVisibility(View.VISIBLE);
            // When offline, the empty view is hidden so only the banner shows.
            delet_course_null.setVisibility(View.GONE);
        }
    }

    private void onattent() {
        // The TreeMap keeps the signed keys in sorted order; the same user_id and token are also
        // passed directly to the request.
        TreeMap<String, String> obtainMyCourse = new TreeMap<>();

        obtainMyCourse.put("user_id", spUtils.getUserID());
        obtainMyCourse.put("token",  spUtils.getUserToken());



        String s2 = PhoneInfo.getSign(new String[]{"user_id", "token"}, obtainMyCourse);
        // The fixed string arguments are sent as given; only page varies between calls.
        Obtain.getMyCourseList(spUtils.getUserID(), spUtils.getUserToken(), s2,"0","0","1","0",page+"","0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"我的课程-----"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The envelope is checked twice: first the string status through org.json,
                    // then the int status after fastjson maps the whole response to MyCourseBeans.
                    if (jsonObject.getString("status").equals("0")) {
                        MyCourseBeans myCourseBeans = JSON.parseObject(response, MyCourseBeans.class);
                        if (myCourseBeans.getStatus() == 0) {
                            // The item array arrives as a JSON string in the second element of
                            // data and is parsed on its own by Gson.
                            String json = myCourseBeans.getData().get(1);
                            Type type = new TypeToken<LinkedList<MyCourseItemBeans>>() {}.getType();
                            // imageInfo keeps only this response. The long-press handler reads
                            // list, the data the adapter shows.
                            imageInfo = new Gson().fromJson(json, type);
                            // Items are appended, so callers that want a fresh list clear it
                            // before calling onattent.
                            list.addAll(imageInfo);
                            attentCourseAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; the finally block stops the animations
                    // even when some other exception leaves the method.
                    e.printStackTrace();
                } finally {
                    // Every response ends the refresh and load-more animations.
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }

                // The empty view follows the size of the whole list after the append, not the size
                // of this response.
                if (list.size()==0){
                    delet_course_null.setVisibility(View.VISIBLE);
                }else{
                    delet_course_null.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(int code, String msg) {
                // On failure only the animations stop; the list and the empty view stay as they
                // were.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });

    }


    @Override
    public void initListener() {
        attent_course_back.setOnClickListener(this);
        attent_course_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //课程过期提示
                if(list.get(position).getIs_expired().equals("1")){
                    // An expired course (is_expired "1") shows a toast and opens nothing.
                    Toast.makeText(AttentCourseActivity.this,"课程已过期",Toast.LENGTH_SHORT).show();
                }else{
                    LinearLayout my_course_item_hide = (LinearLayout) view.findViewById(R.id.my_course_item_hide);
                    // A tap on an expanded row collapses its hidden panel instead of navigating; a
                    // panel that is INVISIBLE matches neither branch, so the tap does nothing.
                    if(my_course_item_hide.getVisibility()==View.VISIBLE){
                        my_course_item_hide.setVisibility(View.GONE);
                    }else if(my_course_item_hide.getVisibility()==View.GONE){
                        // Group status "3" or "4" opens AttentCourseSubActivity with the basic
                        // course extras; any other status opens MyCourseSubActivity, which also
                        // gets the qq, student_group_type, wx_img and code extras.
                        if(list.get(position).getGroup_status().equals("3")|| list.get(position).getGroup_status().equals("4")){
                            Intent intent = new Intent(AttentCourseActivity.this, AttentCourseSubActivity.class);
                            intent.putExtra("pid", list.get(position).getCourse_id());
                            intent.putExtra("group",list.get(position).getGroup_status());
                            intent.putExtra("course_name",list.get(position).getCourse_name());
                            intent.putExtra("img",list.get(position).getPic_url());
                            intent.putExtra("teacher_intro",list.get(position).getTeacher_intro());
                            intent.putExtra("show_notice",list.get(position).getShow_notice());
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(AttentCourseActivity.this, MyCourseSubActivity.class);
                            intent.putExtra("pid", list.get(position).getCourse_id());
                            intent.putExtra("group",list.get(position).getGroup_status());
                            intent.putExtra("qq",list.get(position).getQq_group_key_android());
                            intent.putExtra("student_group_type",list.get(position).getStudent_group_type());
                            intent.putExtra("wx_img",list.get(position).getWx_img());
                            intent.putExtra("code",list.get(position).getDelivery_code());
                            intent.putExtra("course_name",list.get(position).getCourse_name());
                            intent.putExtra("img",list.get(position).getPic_url());
                            intent.putExtra("teacher_intro",list.get(position).getTeacher_intro());
                            intent.putExtra("show_notice",list.get(position).getShow_notice());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        attent_course_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {

                // The dialog view is inflated without a parent and handed to CarryOutDialog, which
                // shows it and later dismisses it.
                final View inflate = LayoutInflater.from(AttentCourseActivity.this).inflate(R.layout.course_attent_dialog, null);

                TextView course_attent = (TextView) inflate.findViewById(R.id.course_attent);
                TextView course_attent_diss = (TextView) inflate.findViewById(R.id.course_attent_diss);

                CarryOutDialog.onEditShow(inflate, AttentCourseActivity.this);

                course_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        // Indexes list, which holds the items the adapter shows.
                        treeMap.put("course_id", list.get(position).getCourse_id());

                        // The signature covers user_id, token and course_id, the same values
                        // passed to the request.
                        String s2 = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(),spUtils.getUserToken(),list.get(position).getCourse_id(),s2, new NewUrlCallback() {
                            @Override
                            public void success(String response) {
                                Log.e(TAG,response);
                                // After a successful unfollow, the list is cleared and reloaded
                                // from page 0 so the removed course drops out; the dialog is
                                // dismissed once the reload has started.
                                list.clear();
                                page = 0;
                                onattent();
                                CarryOutDialog.onDismiss();
                            }

                            // On error nothing happens and the dialog stays open.
                            @Override
                            public void error(int code, String msg) {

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
                // fire.
                return true;
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.attent_course_back) {
            finish();
        }
    }

    /**
     * Static, so every instance of the activity shares it.
     */
    static LinkedList<MyCourseItemBeans> imageInfo;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        list.clear();
        attentCourseAdapter.notifyDataSetChanged();
        page = 0;
        onattent();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and the adapter notified before the request, so old rows disappear
        // while the refresh runs.
        list.clear();
        attentCourseAdapter.notifyDataSetChanged();
        page = 0;
        onattent();

    }


}
