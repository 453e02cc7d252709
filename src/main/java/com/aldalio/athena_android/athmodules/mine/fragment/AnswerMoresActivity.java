/*
 * Shows a paged list of answer items fetched from one of two server requests, picked by the "type"
 * intent extra. initData shows a progress dialog, sends the first request and binds one shared
 * list to both a list view adapter and a recycler adapter. The request callbacks parse the JSON
 * reply, append items to that list, notify both adapters and close the refresh layout's
 * indicators. The page field is shared state: load-more raises it, refresh clears the list and
 * resets it to 0, and a failed request rolls it back. Tapping a list view row opens
 * AnswerCommentActivity for that item.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.activity.AnswerCommentActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerMoreAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerRecyclerAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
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

public class AnswerMoresActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {


    private RecyclerView answer_mores_recyclerView;
    private HomeListView answer_mores_listview;
    private RelativeLayout answer_mores_no;
    private RelativeLayout library_sub_item_back;
    private TextView answer_mores_title;
    /**
     * Single backing list shared by answerHomeAdapter and recyclerAdapter, so every change to it
     * must be followed by a notify on both adapters.
     */
    private List<LibraryDetaBeans.DataBean> list;
    private AnswerMoreAdapter answerHomeAdapter;
    private AnswerRecyclerAdapter recyclerAdapter;
    private String TAG = "AnswerMoresActivity";
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index sent with each request; it starts at 0 and is reset to 0 by onRefresh.
     */
    private int page = 0;
    private SPUtils spUtils;
    private String type;
    private DialogUtils dialogUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_answer_mores;
    }

    @Override
    public void initView() {
        answer_mores_recyclerView = (RecyclerView) findViewById(R.id.answer_mores_recyclerView);
        answer_mores_listview = (HomeListView) findViewById(R.id.answer_mores_listview);
        answer_mores_no = (RelativeLayout) findViewById(R.id.answer_mores_no);
        library_sub_item_back = (RelativeLayout) findViewById(R.id.library_sub_item_back);
        answer_mores_title = (TextView) findViewById(R.id.answer_mores_title);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {

        spUtils = new SPUtils(this);

        dialogUtils = new DialogUtils(this, R.style.CustomDialog);

        dialogUtils.show();

        // A type of "1" selects the hot request and title; any other value selects the
        // today-update request, and onLoadmore and onRefresh repeat the same choice.
        type = getIntent().getStringExtra("type");

        if (type.equals("1")) {

            answer_mores_title.setText("热门推荐");

            getHot();

        } else {

            answer_mores_title.setText("今日更新");

            getTodayUpdate();
        }

        // Both adapters are built on this list, which must exist before a success callback calls
        // list.addAll on it.
        list = new ArrayList<>();

        answerHomeAdapter = new AnswerMoreAdapter(list, AnswerMoresActivity.this);

        answer_mores_listview.setAdapter(answerHomeAdapter);


        recyclerAdapter = new AnswerRecyclerAdapter(list, AnswerMoresActivity.this);

        answer_mores_recyclerView.setAdapter(recyclerAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        answer_mores_recyclerView.setLayoutManager(layoutManager);

        refreshLayout_story.setOnLoadmoreListener(this);

        refreshLayout_story.setOnRefreshListener(this);

        // Stops the RecyclerView from dispatching nested scroll events to its parents.
        answer_mores_recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {

        library_sub_item_back.setOnClickListener(this);

        answer_mores_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(AnswerMoresActivity.this, AnswerCommentActivity.class);

                // The tapped position indexes the shared list, whose content_url and id are passed
                // on as "weburl" and "item_id".
                intent.putExtra("weburl", list.get(position).getContent_url());

                intent.putExtra("item_id", list.get(position).getId());

                startActivity(intent);

            }
        });



        answer_mores_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                }
                // Returning false leaves the touch unconsumed, so the list view still scrolls and
                // delivers item clicks; the ACTION_DOWN case does nothing.
                return false;
            }
        });
    }

    /**
     * Requests one page of hot items for the stored user, signing the request with
     * PhoneInfo.getSign over the user_id and token entries.
     */
    private void getHot() {
        // A TreeMap keeps its keys in sorted order, so the entries reach getSign sorted by key no
        // matter the order they were put in.
        TreeMap params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, params);
        Obtain.getHot(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "--热门推荐---" + s);

                try {

                    JSONObject jsonObject = new JSONObject(s);

                    String status = jsonObject.getString("status");

                    // An answer with a status other than "0" may carry no "data" at all.
                    String data = jsonObject.optString("data");

                    if (status.equals("0")) {


                        // A data string of 4 characters or fewer is treated as an empty page; for
                        // example an empty array "[]" has length 2 and takes the no-more-data
                        // branch, while "[{\"id\":7}]" has length 10 and is parsed.
                        if (data.toString().length() > 4) {

                            // The whole reply, not just the data string, is parsed into
                            // LibraryDetaBeans, whose getData supplies the items appended after
                            // those already shown.
                            LibraryDetaBeans libraryBeans = JSON.parseObject(s, LibraryDetaBeans.class);

                            list.addAll(libraryBeans.getData());

                            answerHomeAdapter.notifyDataSetChanged();

                            recyclerAdapter.notifyDataSetChanged();

                            refreshLayout_story.finishRefresh();

                            refreshLayout_story.finishLoadmore();

                        } else {

                            refreshLayout_story.finishRefresh();

                            refreshLayout_story.finishLoadmore();

                            // Marks the end of paging, so load-more stays off until onRefresh
                            // calls resetNoMoreData.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }

                        dialogUtils.dismiss();

                        answer_mores_no.setVisibility(View.GONE);

                    } else if (status.equals("29")) {

                        // Status "29" closes this screen and then calls Identity.getIdentity with
                        // this activity; the dialog and refresh indicators are not touched on this
                        // path.
                        finish();
                        new Identity(AnswerMoresActivity.this).getIdentity();

                    } else {

                        refreshLayout_story.finishRefresh();

                        refreshLayout_story.finishLoadmore();

                        dialogUtils.dismiss();

                        answer_mores_no.setVisibility(View.VISIBLE);

                        // getString throws JSONException when the reply has no "message"; the
                        // catch below only prints the stack trace, so the toast is then skipped.
                        String message = jsonObject.getString("message");

                        ToastUtils.showfToast(AnswerMoresActivity.this, message);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // On a transport error the dialog is dismissed and any running refresh or load-more
            // is finished.
            @Override
            public void error(int i, String s) {
                // Undoes the increment made by onLoadmore, so the next load-more asks for the same
                // page again; the check keeps page from going below 0.
                if (page > 0) {
                    page--;
                }

                refreshLayout_story.finishRefresh();

                refreshLayout_story.finishLoadmore();

                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Same request and reply handling as getHot, but against the today-update request.
     */
    private void getTodayUpdate() {

        TreeMap params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, params);

        Obtain.getTodayUpdate(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---今日更新--" + s);
                try {

                    JSONObject jsonObject = new JSONObject(s);

                    String status = jsonObject.getString("status");

                    // An answer with a status other than "0" may carry no "data" at all.
                    String data = jsonObject.optString("data");


                    if (status.equals("0")) {


                        if (data.toString().length() > 4) {

                            LibraryDetaBeans libraryBeans = JSON.parseObject(s, LibraryDetaBeans.class);

                            list.addAll(libraryBeans.getData());

                            answerHomeAdapter.notifyDataSetChanged();

                            recyclerAdapter.notifyDataSetChanged();

                            refreshLayout_story.finishRefresh();

                            refreshLayout_story.finishLoadmore();
                        } else {

                            refreshLayout_story.finishRefresh();

                            refreshLayout_story.finishLoadmore();

                            refreshLayout_story.finishLoadmoreWithNoMoreData();

                        }


                        dialogUtils.dismiss();

                        answer_mores_no.setVisibility(View.GONE);

                    } else if (status.equals("29")) {

                        finish();
                        new Identity(AnswerMoresActivity.this).getIdentity();

                    } else {

                        dialogUtils.dismiss();

                        answer_mores_no.setVisibility(View.VISIBLE);

                        String message = jsonObject.getString("message");

                        ToastUtils.showfToast(AnswerMoresActivity.this, message);

                    }

                    // Unlike getHot, the refresh and load-more indicators are finished after the
                    // status branches, so this runs for status "0", "29" and every other status
                    // alike.
                    refreshLayout_story.finishRefresh();

                    refreshLayout_story.finishLoadmore();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {
                if (page > 0) {
                    page--;
                }

                refreshLayout_story.finishRefresh();

                refreshLayout_story.finishLoadmore();

                dialogUtils.dismiss();
            }
        });


    }

    @Override
    public void loadData() {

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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request is sent; if the request fails, the error callback
        // lowers it again.
        page++;

        if (type.equals("1")) {

            getHot();
        } else {

            getTodayUpdate();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // The list is cleared and both adapters notified before the request, so old rows disappear
        // at once and the reply's first page becomes the whole list.
        list.clear();

        answerHomeAdapter.notifyDataSetChanged();

        recyclerAdapter.notifyDataSetChanged();

        // Undoes finishLoadmoreWithNoMoreData from an earlier empty page, so load-more works again
        // after a refresh.
        refreshLayout_story.resetNoMoreData();

        page = 0;

        if (type.equals("1")) {

            getHot();
        } else {

            getTodayUpdate();
        }

    }

    @Override
    protected void onDestroy() {

        // stop is called on both adapters here and in onStop, so it runs twice when the activity
        // is stopped and then destroyed.
        answerHomeAdapter.stop();
        recyclerAdapter.stop();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        answerHomeAdapter.stop();
        recyclerAdapter.stop();
        super.onStop();
    }
}
