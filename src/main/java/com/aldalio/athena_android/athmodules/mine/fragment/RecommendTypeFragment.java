/*
 * Shows a pageable list of promotion courses for one exam type and opens a course screen when an
 * item is tapped. initData wires the refresh layout to this fragment, asks for the user's invite
 * code and requests page 0; the course callback appends to the list the adapter shares, and every
 * outcome finishes the refresh and load-more indicators. page is the shared cursor: load-more
 * raises it, a failed request lowers it again, and pull-to-refresh clears the list and restarts at
 * 0. The invite code fetched earlier is passed on when a course detail screen opens.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.RecommendBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.RecommendAdapter;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendTypeFragment extends BaseFragment implements OnLoadmoreListener,OnRefreshListener {
    private String TAG="RecommendTypeFragment";
    private RecommendAdapter adapter;
    private List<RecommendBeans.DataBean> list;
    private RecyclerView recommend_recycler;
    /**
     * recommend_code is filled by getMyInviteCode's callback and read on item taps; exam_type
     * comes from setParams.
     */
    private String recommend_code,exam_type;
    /**
     * Zero-based page index sent with each course request.
     */
    private int page=0;
    private SmartRefreshLayout refreshLayout_story;
    private SPUtils spUtils;
    @Override
    public void initView(View view) {
        recommend_recycler=view.findViewById(R.id.recommend_recycler);
        refreshLayout_story=view.findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(getContext());
        // This fragment handles both pull-to-refresh and load-more for the layout.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        getMyInviteCode();
        // The list is created before getPromotionCourseList, whose callback appends to it.
        list=new ArrayList<>();
        adapter=new RecommendAdapter(getContext(),list);
        getPromotionCourseList();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommend_recycler.setLayoutManager(linearLayoutManager);
        recommend_recycler.setAdapter(adapter);
    }

    private void getPromotionCourseList() {
        Map<String, String> signMap;
        signMap = new TreeMap<>();
        // No parameters are added, so the sign is computed over an empty set of keys.
        String sign = PhoneInfo.getSign(new String[] { }, signMap);
        // The page number is sent as text, together with the user id and the exam type from
        // setParams.
        Obtain.getPromotionCourseList(sign,String.valueOf(page),spUtils.getUserID(),exam_type,new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"------"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Every outcome, including other statuses, JSON errors and error(), finishes
                    // the refresh and load-more indicators.
                    if (jsonObject.getString("status").equals("0")){
                        RecommendBeans recommendBeans = JSON.parseObject(result, RecommendBeans.class);
                        // An empty page ends paging: finishLoadmoreWithNoMoreData stops further
                        // load-more until onRefresh calls resetNoMoreData.
                        if (recommendBeans.getData().size() != 0){
                            list.addAll(recommendBeans.getData());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        }else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }else {
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Log.e(TAG,"-----"+e.toString());
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }
            }

            @Override
            public void error(int errorType, String msg) {
                Log.e(TAG,"-----"+msg);
                // A failed page is rolled back so the next load-more asks for it again: page 2
                // fails and becomes 1, and the next onLoadmore requests 2 again. Page 0 is not
                // lowered below zero.
                if (page>0){
                    page-=1;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    private void getMyInviteCode() {
        Map<String, String> signMap;
        signMap = new TreeMap<>();
        signMap.put("user_id", spUtils.getUserID());
        signMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, signMap);
        Obtain.getMyInviteCode(spUtils.getUserID(),spUtils.getUserToken(),sign,new NewUrlCallback(){
            @Override
            public void success(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Kept for the course detail intent; taps made before this reply arrives,
                        // or after a failure, pass null.
                        recommend_code = object.getString("invite_code");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorType, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        // adapter is created in initData, so this needs initData to have run first.
        adapter.setItemClickListener(new RecommendAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter shows.
                String group_status = list.get(position).getGroup_status();
                // Group status 3 or 4 opens the group screen; any other value opens the course
                // detail screen with the invite code and the commission.
                if (group_status.equals("3")||group_status.equals("4")){
                    Intent intent=new Intent(getContext(), GroupActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    // The exam_type extra here is the fixed "1", not the exam_type field.
                    intent.putExtra("exam_type","1");
                    intent.putExtra("type","2");
                    intent.putExtra("title",list.get(position).getCourse_name());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getContext(), CourseDetalisActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("type","2");
                    intent.putExtra("group",list.get(position).getGroup_status());
                    intent.putExtra("invite_codes",recommend_code);
                    intent.putExtra("invite_price",list.get(position).getCommission());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_type;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // Sent with every course request; Bundle.getString gives null if the key is absent.
        exam_type = params.getString("exam_type");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Moves to the next page; error() rolls this back if the request fails.
        page+=1;
        getPromotionCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The adapter is notified of the clear right away.
        list.clear();
        adapter.notifyDataSetChanged();
        // Restarts from page 0 and lifts the no-more-data state set when a page came back empty.
        page=0;
        refreshLayout_story.resetNoMoreData();
        getPromotionCourseList();
    }
}
