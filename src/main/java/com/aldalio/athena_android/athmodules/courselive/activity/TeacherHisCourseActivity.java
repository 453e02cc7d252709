/*
 * Shows a teacher's past courses in a paged RecyclerView, calling
 * Obtain.getTeacherHistoryCourseList with the teacher_id extra and the stored user id. initData
 * builds the adapter over the shared list and loads page 0. Refresh clears the list and reloads
 * from page 0, and load-more appends the next page. An empty result shows the null-data panel, and
 * tapping a row opens CourseDetalisActivity with that course's id. initListener uses the adapter
 * created in initData, so initData must run first.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.TeacherTeachingAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherTeachingBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.TreeMap;

public class TeacherHisCourseActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private SwipeRecyclerView history_rv;
    private RelativeLayout return_parent;
    private TextView title_bar_name;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout null_data;
    private TextView null_content;
    /**
     * Zero-based page index: load-more increments it, refresh resets it, and a failed request
     * steps it back.
     */
    private int page=0;
    private TeacherTeachingAdapter adapter;
    private ArrayList<TeacherTeachingBean.DataBean.ListBean> list;
    private SPUtils spUtils;
    private String  teacher_id;
    @Override
    public int getViewId() {
        return R.layout.activity_list_load;
    }

    @Override
    public void initView() {
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        history_rv = (SwipeRecyclerView) findViewById(R.id.history_rv);
        title_bar_name = (TextView) findViewById(R.id.title_bar_name);
        return_parent = (RelativeLayout) findViewById(R.id.return_parent);
        // The empty-state container is looked up by the id null_eva.
        null_data = (RelativeLayout) findViewById(R.id.null_eva);
        null_content = (TextView) findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        teacher_id = getIntent().getStringExtra("teacher_id");
        title_bar_name.setText("历史课程");
        // SPUtils supplies the user id sent with each request.
        spUtils = new SPUtils(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        //adapter 初始化
        list = new ArrayList<>();
        adapter = new TeacherTeachingAdapter(this, list);
        history_rv.setLayoutManager(new LinearLayoutManager(this));
        history_rv.setAdapter(adapter);

       getTeacherHistoryCourseList();

    }
    //获取数据
    private void getTeacherHistoryCourseList() {
        // Only teacher_id is signed; the user id and the page number go with the request but
        // outside the sign.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("teacher_id", teacher_id);
        String sign = PhoneInfo.getSign(new String[]{"teacher_id"}, treeMap);
        Obtain.getTeacherHistoryCourseList(
                teacher_id,
                sign,
                spUtils.getUserID(),
                String.valueOf(page),
                 new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        // Rows are appended only when GlobalTools.checkResult accepts the
                        // response; the indicators are stopped either way.
                        if (GlobalTools.checkResult(s)) {
                            TeacherTeachingBean teacherTeachingBean = JSON.parseObject(s, TeacherTeachingBean.class);
                            list.addAll(teacherTeachingBean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        // The empty-state panel appears when the list is still empty after a
                        // response, such as a first page with no courses. A later page that adds
                        // nothing does not trigger it while earlier rows exist.
                        if (list.size() == 0) {
                            null_data.setVisibility(View.VISIBLE);
                            null_content.setText("暂无课程");
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                        // Rolling the page back means the next load-more retries the page that
                        // failed. The guard keeps a failed load of page 0 from going to -1.
                        if (page > 0) {
                            page--;
                        }
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        Toast.makeText(TeacherHisCourseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击item
        adapter.setItemClickListener(new TeacherTeachingAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked course's id is the only extra passed to the details screen, and
                // position indexes straight into list.
                Intent intent = new Intent(TeacherHisCourseActivity.this, CourseDetalisActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 and clearing before the request makes the first page replace the existing
        // rows rather than add to them.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        getTeacherHistoryCourseList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advancing first means the request after the initial page asks for page 1.
        page++;
        getTeacherHistoryCourseList();
    }
}
