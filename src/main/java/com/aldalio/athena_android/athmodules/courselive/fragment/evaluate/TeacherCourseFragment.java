/*
 * Lists the courses one teacher teaches, paging them from the server into a swipe-capable
 * RecyclerView under a pull-to-refresh layout. setParams provides teacher_id, and initData wires
 * the listeners and adapter, then loads page 0. Refresh and load-more reset or advance page before
 * calling the same loader, which appends into the list the adapter shares. A button opens the
 * teacher's full course screen, and tapping a row opens that course's detail screen by its id.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.TeacherHisCourseActivity;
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
import java.util.List;
import java.util.TreeMap;

public class TeacherCourseFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private String teacher_id;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0, load-more adds one and
     * a failed request takes one back.
     */
    private int page = 0;
    private RelativeLayout null_data;
    private TextView null_content;
    private Button teacher_all_course;
    SwipeRecyclerView onSaleRv;
    private SmartRefreshLayout refreshLayout_story;
    private TeacherTeachingAdapter adapter;
    /**
     * Shared with adapter; rows are appended by the loader and cleared only on refresh.
     */
    private List<TeacherTeachingBean.DataBean.ListBean> list;
    private SPUtils spUtils;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_course;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        onSaleRv = view.findViewById(R.id.onSaleRv);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        teacher_all_course = view.findViewById(R.id.teacher_all_course);
        null_data = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getActivity());
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

        list = new ArrayList<>();
        adapter = new TeacherTeachingAdapter(getActivity(), list);
        onSaleRv.setLayoutManager(new LinearLayoutManager(getContext()));
        onSaleRv.setAdapter(adapter);
        // Loads the first page as soon as the list is set up.
        getTeacherTeachingCourseList();
    }

    /**
     * Fetches the current page and appends it; the signature is built from teacher_id alone, while
     * the user id and page are passed beside it.
     */
    private void getTeacherTeachingCourseList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("teacher_id", teacher_id);
        String[] keys = new String[]{"teacher_id"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.getTeacherTeachingCourseList(teacher_id, sign, spUtils.getUserID(), String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                if (GlobalTools.checkResult(json)) {
                    TeacherTeachingBean teacherTeachingBean = JSON.parseObject(json, TeacherTeachingBean.class);
                    // Appending keeps earlier pages, so after pages 0 and 1 the list holds both in
                    // order.
                    list.addAll(teacherTeachingBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                // The placeholder shows only when nothing has loaded at all, and is hidden again
                // once any course is present, for example after a later refresh finds courses.
                if (list.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                    null_content.setText("暂无课程");
                } else {
                    null_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int err_code, String errorMsg) {
                // Rolling back keeps page on the last page that loaded: a failed load-more from 1
                // to 2 returns page to 1, so the next attempt asks for 2 again; page 0 is never
                // taken below zero.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();

            }
        });
    }

    @Override
    public void initListener() {
        teacher_all_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full course screen receives the same teacher id and is started without
                // waiting for a result.
                Intent intent = new Intent(getContext(), TeacherHisCourseActivity.class);
                intent.putExtra("teacher_id", teacher_id);
                getContext().startActivity(intent);
            }
        });
        adapter.setItemClickListener(new TeacherTeachingAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                // position is used directly as an index into list, so adapter positions must match
                // list indices.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // If this has not run before initData, teacher_id is still null when the first request is
        // signed and sent.
        teacher_id = bundle.getString("teacher_id");

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getTeacherTeachingCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and redrawing first removes stale rows before the new page 0 arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        getTeacherTeachingCourseList();
    }
}
