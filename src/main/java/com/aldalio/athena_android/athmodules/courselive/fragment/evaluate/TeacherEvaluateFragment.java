/*
 * Shows the reviews written about one teacher as a paged list below a header view, loaded from the
 * server and driven by pull-to-refresh and load-more. setParams stores teacher_id, and initData
 * builds the adapter, adds the header and requests page 0. Each gesture adjusts page before
 * calling the same loader, which appends to the shared list. When no reviews exist, the header is
 * taken off and an empty placeholder is shown instead.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment.evaluate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.adapter.EvaluateAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.AllEvaluateBean;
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

public class TeacherEvaluateFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private String teacher_id;
    private SwipeRecyclerView teacher_evaluate_rv;
    private EvaluateAdapter evaluateAdapter;
    private SPUtils spUtils;
    private ArrayList<AllEvaluateBean.DataBean.ListBean> list;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout null_eva;
    /**
     * Zero-based page index, stepped back on a failed request so the same page is asked for next
     * time.
     */
    int page = 0;
    /**
     * Header view kept in a field so the loader can later remove this same instance.
     */
    private View inflate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_evaluate;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        teacher_evaluate_rv = (SwipeRecyclerView) view.findViewById(R.id.teacher_evaluate_rv);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        null_eva = view.findViewById(R.id.null_eva);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        teacher_evaluate_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(list, getContext());
        teacher_evaluate_rv.setAdapter(evaluateAdapter);
        // The header is inflated without a parent and added once here, above all review rows.
        inflate = View.inflate(getContext(), R.layout.evaluate_head, null);
        teacher_evaluate_rv.addHeaderView(inflate);
        //配置网络请求内容
        getTeacherCommentList();

    }

    /**
     * Signs the request with teacher_id only, while the user id and page are passed unsigned;
     * results are appended to list, never replacing it.
     */
    private void getTeacherCommentList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("teacher_id", teacher_id);
        String[] keys = new String[]{"teacher_id"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.getTeacherCommentList(teacher_id, sign, spUtils.getUserID(), String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                if (GlobalTools.checkResult(json)) {
                    AllEvaluateBean allEvaluateBean = JSON.parseObject(json, AllEvaluateBean.class);
                    list.addAll(allEvaluateBean.getData().getList());
                    evaluateAdapter.notifyDataSetChanged();
                }
                // With no reviews at all, the header is removed as well as the placeholder being
                // shown, so an empty screen shows only the placeholder.
                if (list.size() == 0) {
                    teacher_evaluate_rv.removeHeaderView(inflate);
                    null_eva.setVisibility(View.VISIBLE);
                } else {
                    null_eva.setVisibility(View.GONE);
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }

            @Override
            public void error(int err_code, String errorMsg) {
                // Rolling back keeps page on the last page that loaded; a failed load-more from 0
                // to 1 returns page to 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });


    }

    @Override
    public void initListener() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        teacher_id = bundle.getString("teacher_id");

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getTeacherCommentList();


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 0 and clears the list first, so the loader's append starts from
        // empty.
        page = 0;
        list.clear();
        evaluateAdapter.notifyDataSetChanged();
        getTeacherCommentList();

    }
}
