/*
 * Lists the sub-modules of one segment page by page, with seg_id, title, is_expired, course_id,
 * course_show_type and course_title taken from the launching Intent. course_show_type picks a
 * one-column list or a two-column staggered grid and is also handed to the adapter. A pull-up
 * raises page and requests the next page, a pull-down clears the list and reloads from page 0, and
 * each non-empty response is appended to the list the adapter shows. A tapped row opens a group
 * screen or a course screen depending on its group status, forwarding is_expired, course_id and
 * course_title. setAdInfo separately loads ads for this screen and shows those placed at "pop".
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberCourseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberLiveAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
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
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播
 */
public class MemberLiveActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View.OnClickListener {
    private RecyclerView member_live_recycler;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout member_live_back;
    private SPUtils spUtils;
    private String TAG = "MemberLiveActivity";
    private String seg_id;
    private String title;
    private TextView member_live_title;
    /**
     * Zero-based page index sent with each request; it is raised by onLoadmore before the call and
     * lowered again after a failed one, never below 0.
     */
    private int page = 0;//判断刷新多少次
    /**
     * Shared with the adapter and indexed by position in the item click handler, so it is only
     * ever changed in place.
     */
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;
    private MemberLiveAdapter adapter;
    /**
     * Never checked on this screen; it is only forwarded to whichever screen a tapped row opens.
     */
    private String is_expired;
    private String course_id;
    private String course_show_type;
    private String course_title;

    @Override
    public int getViewId() {
        return R.layout.activity_member_live;
    }

    @Override
    public void initView() {
        member_live_recycler = findViewById(R.id.member_live_recycler);
        refreshLayout_story = findViewById(R.id.member_live_fresh);
        member_live_back = findViewById(R.id.member_live_back);
        member_live_title = findViewById(R.id.member_live_title);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        seg_id = intent.getStringExtra("seg_id");
        title = intent.getStringExtra("title");
        is_expired = intent.getStringExtra("is_expired");
        course_id = intent.getStringExtra("course_id");
        course_show_type = intent.getStringExtra("course_show_type");
        course_title = intent.getStringExtra("course_title");
        member_live_title.setText(title);
        list = new ArrayList<>();
        adapter = new MemberLiveAdapter(MemberLiveActivity.this, list, course_show_type, course_title);
        // Only "1" selects a single vertical column; "2", any other value or a missing extra gives
        // the staggered grid with two spans.
        if ("1".equals(course_show_type)) {
            LinearLayoutManager manager = new LinearLayoutManager(MemberLiveActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            member_live_recycler.setLayoutManager(manager);
        } else {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            member_live_recycler.setLayoutManager(manager);
        }
        member_live_recycler.setAdapter(adapter);


        // Page 0 is requested directly, not through onRefresh, while the list is still empty; the
        // refresh listeners are attached only after this call.
        getVipSubModuleList();
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }

    private void getVipSubModuleList() {
        // The signature covers user_id, token and seg_id from this sorted map; the page number
        // goes to the request as a separate argument.
        TreeMap map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("seg_id", seg_id);
        String signInfo = PhoneInfo.getSign(new String[]{"user_id", "token", "seg_id"}, map);
        Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(), seg_id, signInfo, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String t) {
                Log.e(TAG, "-----" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        OpenMemberLiveBeans openMemberLiveBeans = JSON.parseObject(t, OpenMemberLiveBeans.class);
                        // A non-empty page is appended, so the list holds every page loaded since
                        // the last refresh. An empty page ends both indicators and turns load-more
                        // off while page keeps its raised value; for example, after pages 0 and 1
                        // had rows, an empty page 2 leaves page at 2 until onRefresh.
                        if (openMemberLiveBeans.getData().getSub_modules().size() > 0) {
                            list.addAll(openMemberLiveBeans.getData().getSub_modules());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        } else {
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                    } else {
                        // A non-zero status undoes onLoadmore's increment so the next pull-up asks
                        // for the same page again: a failed page 3 leaves page at 2. On the
                        // initial load page is already 0 and stays there.
                        if (page > 0) page--;
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errno, String strMsg) {
                // A failed request is handled like a non-zero status: the page step is undone and
                // both indicators end, since either a refresh or a load-more may be running.
                if (page > 0) page--;
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        member_live_back.setOnClickListener(this);
        adapter.setItemClickListener(new MemberLiveAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e(TAG, "---id--" + list.get(position).getId());

                // Group status "3" or "4" opens MyCourseGroupActivity and any other value opens
                // MemberCourseActivity; both branches put the same extras, so only the target
                // screen differs.
                if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                    Intent intent = new Intent(MemberLiveActivity.this, MyCourseGroupActivity.class);
                    intent.putExtra("pid", list.get(position).getId());
                    intent.putExtra("group", list.get(position).getGroup_status());
                    intent.putExtra("course_name", list.get(position).getCourse_name());
                    intent.putExtra("img", list.get(position).getPic_url());
                    intent.putExtra("teacher_intro", list.get(position).getTeachers_intro());
                    // vip_course is always "1" from this screen, and is_expired, course_id and
                    // course_title are passed on unchanged from this screen's own Intent.
                    intent.putExtra("vip_course", "1");
                    intent.putExtra("is_expired", is_expired);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("course_title", course_title);
                    startActivity(intent);
                } else {
                    //直播详情页面
                    Log.e("说到做到", "第二个页面");
                    Intent intent = new Intent(MemberLiveActivity.this, MemberCourseActivity.class);
                    intent.putExtra("pid", list.get(position).getId());
                    intent.putExtra("group", list.get(position).getGroup_status());
                    intent.putExtra("course_name", list.get(position).getCourse_name());
                    intent.putExtra("img", list.get(position).getPic_url());
                    intent.putExtra("teacher_intro", list.get(position).getTeachers_intro());
                    intent.putExtra("vip_course", "1");
                    intent.putExtra("is_expired", is_expired);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("course_title", course_title);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request, so after page 0 has loaded a pull-up sends "1".
        page++;
        getVipSubModuleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Rows are cleared and the adapter notified before the request, so stale rows are not
        // shown while page 0 reloads.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();//在刷新的时候让翻页重新置零，确保能加载下一页
        getVipSubModuleList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_live_back:
                finish();
                break;
        }
    }

    /**
     * Looks up this screen's ad page id by class simple name in the map AdUtils holds and stops
     * when there is none. Otherwise it requests ad details with seg_id sent as the ad_para_seg_id
     * JSON parameter, and ignores failures.
     */
    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + this.getClass().getSimpleName());
        //推完广告后查看pageID有没有对应
        final String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        //获取到ad_para_seg_id 并设值
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> json = new TreeMap<>();
        json.put("ad_para_seg_id", seg_id);
        String jsonString = JSON.toJSONString(json);
        //获取广告数据 page_id为tag标识
        AdShowPosition.getInstance().getAdDetatil(page_id, MemberLiveActivity.this, jsonString, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                //当前是右下角popu开启广告
                int size = adDetatilsBeans.getData().getAd_list().size();
                // Every ad entry gets its day-cycle data computed, but only entries whose
                // page_position is "pop" are shown through showAdDayCycle.
                for (int i = 0; i < size; i++) {
                    Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> adDatas = AdUtils.getInstance().getAdDayCycle(MemberLiveActivity.this, adDetatilsBeans, i, page_id);
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        //开启广告
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(MemberLiveActivity.this, adDatas, page_id, adListBean);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

}
