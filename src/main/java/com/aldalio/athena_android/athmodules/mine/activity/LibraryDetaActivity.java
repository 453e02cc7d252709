/*
 * Shows a paged list of items for the entry given by the "qaol_id" extra, with the "title" extra
 * as the header text, plus pull-to-refresh and load-more. date() signs the ID and requests the
 * page held in `page`. It appends the results to one list that both a ListView adapter and a
 * RecyclerView adapter read, and notifies both. onRefresh clears the list and restarts at page 0,
 * onLoadmore advances the page, and a failed request steps the page back. Both adapters are told
 * to stop in onStop and onDestroy.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerMoreAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerRecyclerAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryDetaActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = LibraryDetaActivity.this.getClass().getSimpleName();
    private RecyclerView answer_deta_recyclerView;
    private ListView library_deta_listview;
    private AnswerRecyclerAdapter recyclerAdapter;
    private AnswerMoreAdapter adapter;
    /**
     * Shared by both adapters; every change to it is followed by notifyDataSetChanged on both.
     */
    private List<LibraryDetaBeans.DataBean> list;
    /**
     * delet_course_null is the empty-state view, toggled after each status "0" response.
     */
    private RelativeLayout library_sub_item_back, delet_course_null;
    private TextView library_deta_title;
    private DialogUtils dialogUtils;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page sent as a string. It is incremented before load-more, reset to 0 on refresh,
     * and decremented on a request error, but never below 0.
     */
    private int page = 0;
    /**
     * Set once from the intent; date() uses it both for the sign and for the request.
     */
    private String qaol_id;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        answer_deta_recyclerView = (RecyclerView) findViewById(R.id.answer_deta_recyclerView);
        library_deta_listview = (ListView) findViewById(R.id.library_deta_listview);
        library_sub_item_back = (RelativeLayout) findViewById(R.id.library_sub_item_back);
        library_deta_title = (TextView) findViewById(R.id.library_deta_title);
        delet_course_null = (RelativeLayout) findViewById(R.id.delet_course_null);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);

    }

    @Override
    public int getViewId() {
        return R.layout.activity_library_deta;
    }

    @Override
    public void initData() {
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        // The loading dialog is dismissed on status "0", on any status other than "29" and on a
        // failed request; the "29" branch closes the screen instead.
        dialogUtils.show();
        list = new ArrayList<>();
        Intent intent = getIntent();
        qaol_id = intent.getStringExtra("qaol_id");
        String title = intent.getStringExtra("title");
        library_deta_title.setText(title);
        date();
        adapter = new AnswerMoreAdapter(list, this);
        library_deta_listview.setAdapter(adapter);
        recyclerAdapter = new AnswerRecyclerAdapter(list, LibraryDetaActivity.this);
        answer_deta_recyclerView.setAdapter(recyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Vertical layout with nested scrolling off, so the recycler scrolls with its parent
        // instead of on its own.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answer_deta_recyclerView.setLayoutManager(layoutManager);
        answer_deta_recyclerView.setNestedScrollingEnabled(false);
        // This activity handles both refresh and load-more events.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }

    private void date() {
        // Only qaol_id goes into the sign; the page number is sent unsigned.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("qaol_id", qaol_id);
        String[] keys = new String[]{"qaol_id"};
        String signs = PhoneInfo.getSign(keys, params);
        Obtain.getOlItems(qaol_id, signs, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----" + json);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    if (status.equals("0")) {
                        // Data strings of 4 characters or fewer count as an empty page. For
                        // example, "[]" (2) and "null" (4) take the else branch, which ends both
                        // indicators and marks that there is no more data.
                        if (data.toString().length() > 4) {
                            LibraryDetaBeans bean = JSON.parseObject(json, LibraryDetaBeans.class);
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            recyclerAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                        dialogUtils.dismiss();
                        // Checked against the whole list, so an empty later page does not show the
                        // empty view if earlier pages added items.
                        if (list.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);
                        }
                    } else if (status.equals("29")) {
                        finish();
                        Identity identity = new Identity(LibraryDetaActivity.this);
                        identity.getIdentity();
                    } else {
                        // Any other status ends both indicators, closes the dialog and toasts the
                        // server message, leaving the list as it was.
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        dialogUtils.dismiss();
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(LibraryDetaActivity.this, message);
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
                // Undoes the increment from onLoadmore so the next load-more asks for the same
                // page again. For example, a failure on page 2 sets page back to 1, and the next
                // load-more requests 2 again; a failure at page 0 leaves it at 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                dialogUtils.dismiss();
                ToastUtils.showfToast(LibraryDetaActivity.this, message);
            }
        });
    }

    @Override
    public void initListener() {
        library_sub_item_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.library_sub_item_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Both adapters are stopped before the activity stops; on destroy the recycler adapter
        // gets ondesto instead of stop.
        adapter.stop();
        recyclerAdapter.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adapter.stop();
        recyclerAdapter.ondesto();
        super.onDestroy();
    }

    @Override
    public void onLoadmore(RefreshLayout refresh) {
        // Incremented before the request so date() sends the next page; error() rolls it back.
        page++;
        date();
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // The list is cleared and both adapters notified before the request, so the fresh page 0
        // results are not appended after the old items.
        list.clear();
        adapter.notifyDataSetChanged();
        recyclerAdapter.notifyDataSetChanged();
        page = 0;
        date();
    }
}
