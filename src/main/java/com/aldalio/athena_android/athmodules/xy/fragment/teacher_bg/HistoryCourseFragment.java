/*
 * Shows a paged list of one teacher's courses, keyed by the teacher id passed to newInstance.
 * onCreate reads that id from the arguments, and onCreateView builds the RecyclerView and requests
 * page 0. loadmore and onRefresh are called from outside with a RefreshLayout; they change page
 * and request again. Each successful response is appended to the list backing the adapter. On
 * failure the page number steps back so that the same page is requested again next time.
 */
package com.aldalio.athena_android.athmodules.xy.fragment.teacher_bg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherEvaBeans;
import com.aldalio.athena_android.athmodules.xy.adapter.TeacherInfoAdapter;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athmodules.xy.view.BaseDetailFrag;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.TreeMap;

public class HistoryCourseFragment extends BaseDetailFrag {

    private RecyclerView recyclerView;
    private String teacher_id;
    private TeacherInfoAdapter teacherInfoAdapter;
    /**
     * Zero-based page index, sent to the server as a string; it is changed only by loadmore,
     * onRefresh and the error rollback.
     */
    int page=0;
    private ArrayList<TeacherEvaBeans.DataBean> list;
    /**
     * Set only once loadmore or onRefresh has run, so the first load in initView has no layout to
     * finish and skips that step through the null checks.
     */
    private RefreshLayout refreshLayout;

    public static HistoryCourseFragment newInstance(String teacher_id) {
        Bundle args = new Bundle();
        args.putString("teacher_id", teacher_id);
        HistoryCourseFragment pair = new HistoryCourseFragment();
        pair.setArguments(args);
        return pair;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_history_course,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView=view.findViewById(R.id.list_RecyclerView);
        // initRv must run before getData, because the response callback writes into list and
        // notifies teacherInfoAdapter, and both are created there.
        initRv();
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Arguments must be set before onCreate, as newInstance does, because getArguments() is
        // dereferenced directly here.
        teacher_id=bundle.getString("teacher_id");
    }

    private void getData() {
        // The TreeMap keeps its keys sorted for PhoneInfo.getSign; only teacher_id goes into the
        // signature, and page is sent unsigned.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("teacher_id", teacher_id);
        String[] str1 = {"teacher_id"};
        String sign = PhoneInfo.getSign(str1, map);
        Obtain.getTeacherCourses(teacher_id, sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String string) {
                if (GlobalTools.checkResult(string)) {
                    TeacherEvaBeans teacherInfoBean = JSON.parseObject(string, TeacherEvaBeans.class);
                    if (teacherInfoBean.getStatus() == 0) {
                        // Rows are appended rather than replaced, so successive pages build up a
                        // single list; onRefresh empties it before reloading page 0.
                        list.addAll(teacherInfoBean.getData());
                    }
                }
                // The adapter is notified and the refresh layout is finished even when checkResult
                // or the status check fails, so the loading indicators always stop.
                teacherInfoAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // Undoes the increment made by loadmore: if page 3 fails, page goes back to 2, and
                // the next loadmore asks for 3 again; page 0 stays 0.
                if (page > 0) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                // getContext() is null once the fragment has been detached, so the toast is
                // skipped in that case.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRv() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        teacherInfoAdapter =new TeacherInfoAdapter(list,getContext());
        recyclerView.setAdapter(teacherInfoAdapter);
        recyclerView.addOnScrollListener(getOnScrollListener());
    }

    public void loadmore(RefreshLayout refreshLayout){
        this.refreshLayout=refreshLayout;
        page++;
        getData();
    }


    /**
     * Clears the rows and notifies the adapter before the request, so old rows vanish immediately;
     * resetNoMoreData lets load-more fire again after an earlier end-of-data state.
     */
    public void onRefresh(RefreshLayout refreshLayout){
        refreshLayout.resetNoMoreData();
        this.refreshLayout=refreshLayout;
        page=0;
        list.clear();
        teacherInfoAdapter.notifyDataSetChanged();
        getData();
    }
}
