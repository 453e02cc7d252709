/*
 * Shows a paged, pull-to-refresh list of notices for one course and opens a notice's detail page
 * on tap while reporting it as read. The list field is the adapter's backing list, and page is the
 * zero-based page number sent with every request. Refresh and onRestart clear the list and reset
 * page to 0, load-more increments page, and each successful response appends its items. Every
 * request path dismisses the loading dialog and stops the refresh indicators when the server
 * answers with a status or the request fails.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.NoticeAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeListBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知页面
 * */
public class NoticeActivity extends BaseActivity implements OnLoadmoreListener,OnRefreshListener {
    private String TAG="NoticeActivity";

    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    private ListView notice_listview;
    private RelativeLayout my_course_sub_back;
    private NoticeAdapter adapter;
    /**
     * The same instance is handed to NoticeAdapter, so it is changed in place with clear and
     * addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<NoticeListBeans.DataBean> list;
    /**
     * Zero-based and sent as text. It is incremented before a load-more request and reset to 0
     * before a full reload.
     */
    private int page=0;

    private SmartRefreshLayout refreshLayout_story;
    private String course_id;

    @Override
    public int getViewId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        notice_listview = (ListView) findViewById(R.id.notice_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        my_course_sub_back = (RelativeLayout) findViewById(R.id.my_course_sub_back);
    }
    /**
     * Request code passed with the WRITE_EXTERNAL_STORAGE request in loadData.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    @Override
    public void initData() {
        spUtils=new SPUtils(this);

        Intent intent=getIntent();
        course_id=intent.getStringExtra("course_id");

        dialogUtils=new DialogUtils(this, R.style.CustomDialog);
        // Shown before the first request; the response and error callbacks dismiss it.
        dialogUtils.show();

        list=new ArrayList<>();
        adapter=new NoticeAdapter(this,list);
        notice_listview.setAdapter(adapter);

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

        // First load always asks for page 0 into an empty list.
        noticeList();
    }

    @Override
    public void loadData() {
        /**
         * android 6.0 以上需要动态申请权限
         */
        if (Build.VERSION.SDK_INT>22){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_REQ_CODE);
            }
        }
    }

    @Override
    public void initListener() {

        notice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(NoticeActivity.this,NoticeInfoActivity.class);
                // position indexes list directly, which matches the rows because the adapter is
                // backed by that same list.
                intent.putExtra("url",list.get(position).getContent_url());
                intent.putExtra("notice_id",list.get(position).getId());
                startActivity(intent);
                // The read report is sent after the detail screen is started and is not awaited.
                setNoticeRead(list.get(position).getId());
            }
        });

        my_course_sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 返回时带结果码 1111
                 * */
                setResult(1111);
                finish();
            }
        });

    }
    /**
     * 将消息设置已读
     * */
    private void setNoticeRead(String notice_id){
        // The sign is computed from the same three values that are then sent to
        // Obtain.setNoticeRead, so they must match.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("notice_id",notice_id);
        String[] keys={"user_id","token","notice_id"};
        String sign= PhoneInfo.getSign(keys,map);
        Obtain.setNoticeRead(spUtils.getUserID(), spUtils.getUserToken(), notice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"--消息已读--"+result);
            }

            // A failure changes nothing here, and the list is left as it was.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 消息列表
     * */
    private void noticeList(){
        TreeMap<String,String> map1=new TreeMap<>();
        map1.put("user_id",spUtils.getUserID());
        map1.put("token",spUtils.getUserToken());
        map1.put("notice_type","1");
        String[] keys1={"user_id","token","notice_type"};
        String sign1=PhoneInfo.getSign(keys1,map1);

        // page+"" turns the counter into the page parameter, e.g. 2 becomes "2". The course id and
        // the stored exam type, level and province go along as filters.
        Obtain.getNoticeList(spUtils.getUserID(),spUtils.getUserToken(),"1",sign1,page+"",course_id,spUtils.getExamType(),spUtils.getExamLevel(),spUtils.getProvince() ,new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"--消息--"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only status "0" is treated as success. Malformed text or a missing status
                    // key ends in the catch below, which only dismisses the dialog.
                    if (jsonObject.getString("status").equals("0")){
                        NoticeListBeans listBeans= JSON.parseObject(result,NoticeListBeans.class);

                        // Appends rather than replaces. A fresh first page shows alone only
                        // because refresh and onRestart cleared the list before asking for it.
                        list.addAll(listBeans.getData());
                        adapter.notifyDataSetInvalidated();
                        dialogUtils.dismiss();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }else {
                        dialogUtils.dismiss();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                } catch (JSONException e) {
                    dialogUtils.dismiss();
                    e.printStackTrace();
                }
                Log.e(TAG,"--消息列表--"+result);
            }

            @Override
            public void error(int code, String msg) {
                dialogUtils.dismiss();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                Toast.makeText(NoticeActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the next page, e.g. after pages 0 and 1 have loaded it requests page 2 and
        // appends it.
        page=page+1;
        noticeList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing and notifying first shows an empty list until page 0 arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        page=0;
        noticeList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 0 whenever the activity comes back from being stopped, such as on
        // returning from NoticeInfoActivity, so the list is fetched fresh instead of kept in
        // memory.
        list.clear();
        adapter.notifyDataSetChanged();
        page=0;
        noticeList();
    }
}
