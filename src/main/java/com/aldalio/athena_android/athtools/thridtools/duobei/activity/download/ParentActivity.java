/*
 * Lists the parent courses that the user's local download tasks belong to, and lets the user open
 * each one to see its videos. It reads each task name in TasksManager and pulls out a course id,
 * collecting the ids in the shared static idList. It sends the ids, signed, to fetch the parent
 * courses, then shows the result through UpperAdapter and caches the response for offline use.
 * When any task name holds no begin time, it also fetches course details and renames those tasks.
 * While the device is offline it fills the list from the cached response, and each EventBus
 * message redraws the rows.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.DownTimeBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter.UpperAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.beans.UpperBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.MessageEvent;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView parent_recycler;
    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place
     * and then followed by notifyDataSetChanged.
     */
    private List<UpperBeans.DataBean.ParentCourseListBean> list;
    private RelativeLayout parent_back,down_load2_load,down_load2_null;
    private UpperAdapter adapter;
    private String TAG = "ParentActivity";
    private SPUtils spUtils;
    /**
     * Static, so every instance of this screen shares it; initData and onRestart clear it before
     * rebuilding it from the task names.
     */
    public static ArrayList<String> idList = new ArrayList<>();
    @Override
    public int getViewId() {
        return R.layout.activity_parent;
    }

    @Override
    public void initView() {
        parent_recycler = findViewById(R.id.parent_recycler);
        parent_back = findViewById(R.id.parent_back);
        down_load2_load = findViewById(R.id.down_load2_load);
        down_load2_null = findViewById(R.id.down_load2_null);
    }
    /**
     * Becomes false when any task name lacks a "/" begin-time part, and is then passed to
     * DownLoadActivity on item click.
     */
    boolean isDownTime=true;
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        adapter = new UpperAdapter(this, list);
        parent_recycler.setLayoutManager(new LinearLayoutManager(this));
        parent_recycler.setAdapter(adapter);

        getIntent();
        int count = TasksManager.getImpl().getLocalCount();
        Log.e(TAG, "---大小---"+count);
        idList.clear();
        // Parses a course id from each task name, for example "Math.123/1500000000" gives
        // "123/1500000000" after the last dot, then "123" before the last slash. A name like
        // "abc.456" gives "456" through the second branch, and a name with neither character adds
        // nothing.
        for (int i = 0; i <count ; i++) {
            String url = TasksManager.getImpl().getOne(i).getName();
            if (url.contains("/")) {
                String s1 = url.substring(url.lastIndexOf(".") + 1);
                String s2 = s1.substring(0, s1.lastIndexOf("/"));
                idList.add(s2);
            } else if (url.contains("/") || url.contains(".")) {
                String urls = url.substring(url.lastIndexOf(".") + 1);
                idList.add(urls);
                isDownTime=false;
            }
        }
        // The parent-course request is made only when at least one id was found, which keeps the
        // comma join below from running on an empty list.
        if (idList.size()!=0){
            down_load2_null.setVisibility(View.GONE);
            getParentCoursesByCourseIds();
        }else {
            down_load2_null.setVisibility(View.VISIBLE);
        }

        // Asks for course details only when some name had no begin time, then renames each
        // matching task, keyed by zhibo_url (with "_v" added when is_share_video is not "0"), to
        // "name.id/begin_time", so later parsing takes the "/" branch.
        if (!isDownTime&&idList.size()!=0){
            String s = PhoneInfo.listToString(idList, ',');
            TreeMap<String, String> objectObjectTreeMap = new TreeMap<>();
            objectObjectTreeMap.put("course_ids", s);
            final String sign2 = PhoneInfo.getSign(new String[]{"course_ids"}, objectObjectTreeMap);
            Obtain.getCoursesByCourseIds(s, sign2, new NewUrlCallback() {
                @Override
                public void success(String s) {
                    Log.e(TAG, "----下载id-----"+s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            DownTimeBeans downTimeBeans = com.alibaba.fastjson.JSON.parseObject(s, DownTimeBeans.class);
                            List<DownTimeBeans.DataBean.CourseListBean> course_list = downTimeBeans.getData().getCourse_list();
                            for (int i = 0; i <course_list.size() ; i++) {
                                if (course_list.get(i).getIs_share_video().equals("0")){
                                    TasksManager.getImpl().updateName(course_list.get(i).getZhibo_url(),course_list.get(i).getCourse_name()+"."+course_list.get(i).getId()+"/"+course_list.get(i).getBegin_time());
                                }else {
                                    TasksManager.getImpl().updateName(course_list.get(i).getZhibo_url()+"_v",course_list.get(i).getCourse_name()+"."+course_list.get(i).getId()+"/"+course_list.get(i).getBegin_time());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String error) {

                }
            });
        }
        // Runs after the network request is started, so that while offline the cached response
        // fills the list.
        onInternet();
        EventBus.getDefault().register(this);
    }

    /**
     * Joins idList with commas, signs the "course_ids" parameter and asks the server for the
     * matching parent courses.
     */
    private void getParentCoursesByCourseIds() {
        String s2 = listToString(idList, ',');
        TreeMap<String, String> objectObjectTreeMap2 = new TreeMap<>();
        objectObjectTreeMap2.put("course_ids", s2);
        final String sign2 = PhoneInfo.getSign(new String[]{"course_ids"}, objectObjectTreeMap2);
        Obtain.getParentCoursesByCourseIds(s2, sign2, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "--------" + s);
                // The list is emptied before the status check, so a reply whose status is not "0"
                // leaves the screen with no rows.
                list.clear();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // Only a successful response is cached, and onInternet later reads it back
                        // through courseIds when there is no network.
                        spUtils.setOfflineVideo(s);
                        UpperBeans upperBeans = com.alibaba.fastjson.JSON.parseObject(s, UpperBeans.class);
                        list.addAll(upperBeans.getData().getParent_course_list());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    public void initListener() {
        adapter.setItemClickListener(new UpperAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the clicked parent course, passing its comma-separated sub-course ids and
                // the isDownTime flag.
                Intent intent1 = new Intent(ParentActivity.this, DownLoadActivity.class);
                intent1.putExtra("course_ids", list.get(postion).getSub_course_ids());
                intent1.putExtra("isDownTime", isDownTime);
                startActivity(intent1);
            }
        });

        parent_back.setOnClickListener(this);
        down_load2_load.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 隔开
     *
     * @param list  数组
     * @param separator 隔开类型
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen, and the download entry opens DownLoadingActivity with
        // type "1".
        switch (v.getId()) {
            case R.id.parent_back:
                finish();
                break;
            case R.id.down_load2_load:
                Intent intent = new Intent(ParentActivity.this, DownLoadingActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     *  检查网络
     */
    private void onInternet() {
        // Works only when there is no connection; with a connection the list is filled by the
        // server reply instead.
        boolean isNetworkConnected = new NetworkUtil(APP.activity).isNetworkConnected();
        if (!isNetworkConnected) {
            String offlineVideo = spUtils.getOfflineVideo();
            if (!TextUtils.isEmpty(offlineVideo)) {
                courseIds(offlineVideo);
            }
        }
    }

    /**
     * 赋值
     *
     * @param offlineVideo 离线信息
     */
    private void courseIds(String offlineVideo) {
        // Rebuilds the rows from the cached JSON using the same status "0" rule as the live
        // response.
        list.clear();
        try {
            JSONObject jsonObject = new JSONObject(offlineVideo);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                UpperBeans upperBeans = com.alibaba.fastjson.JSON.parseObject(offlineVideo, UpperBeans.class);
                list.addAll(upperBeans.getData().getParent_course_list());
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds idList when the user comes back, looping over the size of getAllDownloadTask
        // but reading names through getOne(i). Unlike initData it does not change isDownTime or
        // rename tasks.
        List<TaskBean> allDownloadTask = TasksManager.getImpl().getAllDownloadTask();
        idList.clear();
        for (int i = 0; i < allDownloadTask.size(); i++) {
            String url = TasksManager.getImpl().getOne(i).getName();
            if (url.contains("/")) {
                String s1 = url.substring(url.lastIndexOf(".") + 1);
                String s2 = s1.substring(0, s1.lastIndexOf("/"));
                idList.add(s2);
            } else if (url.contains("/") || url.contains(".")) {
                String urls = url.substring(url.lastIndexOf(".") + 1);
                idList.add(urls);
            }
        }
        if (idList.size()!=0){
            getParentCoursesByCourseIds();
        }
        onInternet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a message posted before registration is still delivered, on the main thread,
     * where it only redraws rows from the current list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int count = TasksManager.getImpl().getLocalCount();
        Log.e(TAG, "---下载-----"+count);
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

}
