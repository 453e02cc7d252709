/*
 * Shows a paged list of course items for the group id passed in the launching Intent, fetched from
 * the server and appended to a RecyclerView. The adapter shares the activity's list. initData
 * reads the extras, wires up the adapter and the refresh listeners, then requests page 0.
 * Pull-to-refresh clears the list and restarts at page 0, while load-more increments the page and
 * requests again. Tapping an item opens either a nested GroupActivity or a course detail screen. A
 * launch with type "1" sends the user to HomeActivity on leaving.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseItemAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.utils.CountDownUtils;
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

public class GroupActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = "GroupActivity";
    /**
     * Only the value "1" is checked, in onClick and onBackPressed, to decide whether HomeActivity
     * is started on leaving.
     */
    private String type;
    private RelativeLayout group_back;
    private TextView group_title;
    private String title;
    private RecyclerView recycler;
    private SmartRefreshLayout refreshLayout_story;
    private String id;
    private CourseListBeans courseListBeans;
    /**
     * The adapter holds this same list instance, so every addAll or clear must be followed by
     * notifyDataSetChanged for the recycler to match.
     */
    private List<CourseListBeans.DataBean> list;
    private CourseItemAdapter recyclerAdapter;
    private SPUtils spUtils;
    private DialogUtils dialog;
    private String exam_type;
    /**
     * Zero-based page index, sent as a string. The error callback uses 0 to tell a failed first
     * load from a failed load-more.
     */
    private int page = 0;

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_group;
    }

    @Override
    public void initView() {
        group_title = findViewById(R.id.group_title);
        group_back = findViewById(R.id.group_back);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        recycler = findViewById(R.id.recycler);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        exam_type = intent.getStringExtra("exam_type");
        group_title.setText(title);
        spUtils = new SPUtils(this);
        dialog = new DialogUtils(GroupActivity.this, R.style.CustomDialog);
        // The dialog is shown once here, and each callback path of Download dismisses it.
        dialog.show();
        list = new ArrayList<>();
        // Passing the shared list means items added later in Download appear without building a
        // new adapter.
        recyclerAdapter = new CourseItemAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置Recycler的方向
        recycler.setLayoutManager(manager);//设置Layout进Recycler
        Log.e(TAG, "-----" + id);
        recycler.setAdapter(recyclerAdapter);
        refreshLayout_story.setOnLoadmoreListener(this);//加载
        refreshLayout_story.setOnRefreshListener(this);//刷新
        // Download uses spUtils, list, the adapter, the dialog and the refresh layout, so it must
        // run after all of them are set above.
        Download();

    }


    /**
     * Requests the current page and appends the result. It does nothing if spUtils is null. The
     * signature covers only province_id and exam_type, while id and page go to Obtain.getSchedule
     * as separate arguments.
     */
    private void Download() {
        if (spUtils != null) {
            TreeMap<String, String> obj = new TreeMap<>();
            obj.put("province_id", spUtils.getProvince());
            obj.put("exam_type", exam_type);
            Log.e("AAA数据", spUtils.getProvince() + "---" + spUtils.getExamType());
            String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, obj);
            Obtain.getSchedule(spUtils.getProvince(), exam_type, sign, id,String.valueOf(page), new NewUrlCallback() {

                @Override
                public void success(String result) {
                    Log.e(TAG, result);
                    // Status 0 is the success case. New items are appended rather than replacing
                    // the list, so a refresh depends on onRefresh having cleared it first.
                    courseListBeans = JSON.parseObject(result, CourseListBeans.class);
                    if (courseListBeans.getStatus() == 0) {
                        list.addAll(courseListBeans.getData());
                        recyclerAdapter.notifyDataSetChanged();
                        // The countdown is started again with the whole list after every
                        // successful page, not just the new items.
                        CountDownUtils.getInstance().start(list,recyclerAdapter);
                        dialog.dismiss();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    } else {
                        dialog.dismiss();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                }

                @Override
                public void error(int states, String error) {
                    dialog.dismiss();
                    // A failed first page empties the list; a failed load-more keeps the loaded
                    // items and steps the page index back so the same page is requested again.
                    if (page == 0) {
                        list.clear();
                    } else {
                        page--;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                }
            });
        }

    }

    @Override
    public void initListener() {
        group_back.setOnClickListener(this);
        recyclerAdapter.setItemClickListener(new CourseItemAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String type = list.get(position).getGroup_status();
                // Group statuses "3" and "4" open another GroupActivity one level down. It gets no
                // "type", so its back button only finishes it.
                if (type.equals("3") || type.equals("4")) {
                    //3 4 为分组
                    Intent intent = new Intent(GroupActivity.this, GroupActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("title", list.get(position).getCourse_name());
                    intent.putExtra("exam_type", exam_type);
                    startActivity(intent);
                } else {
                    //其他为课程
                    Intent intent = new Intent(GroupActivity.this, CourseDetalisActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type", "2");
                    intent.putExtra("group", list.get(position).getGroup_status());
                    intent.putExtra("try_study", list.get(position).getTrial_study());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_back) {
            // Type "1" starts HomeActivity before finishing, and any other type, including null,
            // just finishes.
            if ("1".equals(type)){
                startActivity(new Intent(this, HomeActivity.class));
                this.finish();
            }else {
                this.finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. With type "1", HomeActivity is then started,
        // matching the back button in onClick.
        super.onBackPressed();
        if ("1".equals(type)){
            startActivity(new Intent(this, HomeActivity.class));
            this.finish();
        }
    }

    //加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request. If it fails, the error callback steps it back,
        // so a failure at page 2 returns to 1 and the next load-more asks for page 2 again.
        page++;
        Download();
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is emptied and the view notified before the reset, so old items vanish at once.
        // Page 0 also makes a failed refresh leave the list empty.
        list.clear();
        recyclerAdapter.notifyDataSetChanged();
        page = 0;
        Download();
    }
}
