/*
 * Lists the papers the signed-in user has uploaded, one page at a time, with pull-to-refresh and
 * load-more. initData attaches an adapter over an in-memory list and requests page 0. A refresh
 * clears the list and starts again at page 0, while load-more advances the page and appends the
 * next results. Each request is signed from the stored user id and token. Every reply, good or
 * bad, ends both refresh animations so the layout stops spinning.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.MyUploadAdapter;
import com.aldalio.athena_android.athmodules.home.beans.MyUploadBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

//我的上传界面
public class MyUploadActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    private RecyclerView my_upload_rv;
    private RelativeLayout return_my;
    private SPUtils spUtils;
    /**
     * Rows shown by the adapter; the list is only appended to or cleared, and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<MyUploadBean.DataBean.ListBean> my_upload_list;
    private MyUploadAdapter myUploadAdapter;
    private SmartRefreshLayout refresh;
    /**
     * Zero-based page number sent with each request; the failure paths step it back but never
     * below 0.
     */
    int page = 0;

    @Override
    public void initView() {

        return_my = (RelativeLayout) findViewById(R.id.return_my);
        my_upload_rv = (RecyclerView) findViewById(R.id.my_upload_rv);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);

    }

    @Override
    public void initData() {


        spUtils = new SPUtils(MyUploadActivity.this);
        my_upload_rv.setLayoutManager(new LinearLayoutManager(this));

        my_upload_list = new ArrayList<>();
        myUploadAdapter = new MyUploadAdapter(MyUploadActivity.this, my_upload_list);
        my_upload_rv.setAdapter(myUploadAdapter);

        getUserUploadPaperList();


    }

    //获得用户上传的试卷列表
    private void getUserUploadPaperList() {

        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // Only user_id and token go into the signature; the page number is sent unsigned alongside
        // them.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);

        Obtain.getUserUploadPaperList(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {

                Log.e("获取下载的内容", "=" + json);
                MyUploadBean myUploadBean = GsonUtils.getInstance().fromJson(json, MyUploadBean.class);
                // Status 0 means success: the page's items are appended after those already shown,
                // which is how load-more extends the list.
                if (myUploadBean.getStatus() == 0) {
                    my_upload_list.addAll(myUploadBean.getData().getList());
                    myUploadAdapter.notifyDataSetChanged();
                    refresh.finishLoadmore();
                    refresh.finishRefresh();
                } else {
                    // A rejected page is undone so the next load-more asks for it again. For
                    // example, a failed page 3 leaves page at 2, while a failed page 0 stays at 0.
                    if (page > 0) {
                        page--;
                    }
                    refresh.finishLoadmore();
                    refresh.finishRefresh();

                }
            }

            @Override
            public void error(int status, String msg) {

                // A transport error gets the same rollback, leaving page at the last page that
                // loaded.
                if (page > 0) {
                    page--;
                }
                refresh.finishLoadmore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        return_my.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadmoreListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_my:

                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is emptied and redrawn before the request, so stale rows never mix with the new
        // page 0. resetNoMoreData lets load-more fire again after an earlier no-more-data state.
        refreshLayout.resetNoMoreData();
        page = 0;
        my_upload_list.clear();
        myUploadAdapter.notifyDataSetChanged();
        getUserUploadPaperList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page advances before the request and is stepped back if the request fails.
        page++;
        getUserUploadPaperList();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_my_upload;
    }


}
