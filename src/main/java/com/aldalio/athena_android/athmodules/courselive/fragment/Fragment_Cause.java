/*
 * Shows a paged list of exam-type "3" courses with an optional open-class header and sends the
 * user to a course, group or membership screen on tap. initView binds the views and registers for
 * EventBus, and initData builds the two adapters over one shared list, asks for the header column
 * with getTimeAxis and loads page 0 with Download. Pull-to-refresh, load-more and EventBus notices
 * all reset or advance the shared page counter, then call Download again, which appends results
 * and settles the refresh widgets. onInternet shows the offline panel whenever no network is
 * found.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.FamousTeacherClassActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.OpenClassHistoryActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CertificateAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseItemAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.OpenClassItem;
import com.aldalio.athena_android.athmodules.courselive.utils.CountDownUtils;
import com.aldalio.athena_android.athmodules.courselive.view.XListView;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mycourse.util.MyLinearLayoutManager;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.other.show.Notifition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Cause extends BaseFragment implements XListView.IXListViewListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Log tag used by the Download callback's branch logs.
     */
    private String TAG = "Fragment_Recruitment";
    /**
     * Created in initData; the XListView refresh and load-more callbacks post through it, so they
     * rely on initData having run.
     */
    private Handler handler;
    private XListView recrutment_listview;
    private CertificateAdapter adapter;
    private RelativeLayout cretificate_internet, cuse_null;
    /**
     * Header view inflated once in initView; getTimeAxis adds it to the recycler only on the
     * first, untyped call.
     */
    private View inflate;
    private RelativeLayout open_class_rl;
    private TextView open_class_title, open_class_name;
    /**
     * Single list instance shared by both adapters, so each clear or addAll here changes what both
     * adapters show once notified.
     */
    private List<CourseListBeans.DataBean> list;
    private SPUtils spUtils;
    private OpenClassItem openClassItem;
    /**
     * Raw flag from the column info response; only the exact string "1" opens the teacher class
     * screen, and any other value, including null before a reply, opens the history screen.
     */
    private String has_course_time_axis;
    private SwipeRecyclerView recycler;
    private SmartRefreshLayout refreshLayout_story;
    private CourseItemAdapter recyclerAdapter;
    /**
     * Set once the header is attached; recycler item clicks then subtract one from the position to
     * skip the header row.
     */
    private boolean isHead;
    private ImageView history_icon;
    private ImageView live_tips;
    private DialogUtils dialogUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cuse;
    }

    @Override
    public void initView(View view) {
        recrutment_listview = (XListView) view.findViewById(R.id.cuse_listview);
        cretificate_internet = (RelativeLayout) view.findViewById(R.id.cretificate_internet);
        cuse_null = (RelativeLayout) view.findViewById(R.id.cuse_null);
        recycler = (SwipeRecyclerView) view.findViewById(R.id.recycler);
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        // Header is inflated without a parent so it can be attached later as a recycler header
        // view.
        inflate = View.inflate(getContext(), R.layout.certificate_head, null);
        open_class_rl = (RelativeLayout) (inflate.findViewById(R.id.open_class_rl));
        open_class_title = (TextView) inflate.findViewById(R.id.open_class_title);
        open_class_name = (TextView) inflate.findViewById(R.id.open_class_name);
        // Registered here and unregistered in onDestroyView. Because getSubject is sticky, a
        // stored event can be delivered during this call, before initData has created the list.
        EventBus.getDefault().register(this);//EventBus订阅
        history_icon = (ImageView) inflate.findViewById(R.id.history_icon);
        live_tips = (ImageView) inflate.findViewById(R.id.live_tips);
    }

    /**
     * Zero-based page sent to the schedule request; load-more increments it before fetching, and
     * every refresh path resets it to 0.
     */
    private int page = 0;

    @Override
    public void initData() {
        handler = new Handler();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // Loading dialog stays up until a Download callback dismisses it on success, empty data,
        // bad status, parse failure or error.
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        recrutment_listview.setPullLoadEnable(true);
        // Both adapters wrap the same list object, so one notify per adapter is enough after the
        // list changes.
        adapter = new CertificateAdapter(list, getContext());
        recyclerAdapter = new CourseItemAdapter(getContext(), list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(recyclerAdapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // Content touches are blocked while a refresh or load-more is running, so taps cannot hit
        // rows that are about to be cleared or appended.
        refreshLayout_story.setDisableContentWhenRefresh(true);
        refreshLayout_story.setDisableContentWhenLoading(true);
        // Nested scrolling is turned off so the recycler does not scroll separately from the
        // refresh layout that wraps it.
        recycler.setNestedScrollingEnabled(false);
        // Empty type marks the first call, which is the only one that adds the header view.
        getTimeAxis("");
        Download();
        onInternet();
    }


    /**
     * When offline, stops both refresh indicators and shows the network panel in place of the
     * empty-list panel; when online it only hides the network panel and leaves the empty panel to
     * Download.
     */
    private void onInternet() {
        if (!new NetworkUtil(APP.activity).isNetworkConnected()) {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            cuse_null.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        recrutment_listview.setXListViewListener(this);
        open_class_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice of target screen depends on the flag parsed in getTimeAxis; both screens
                // receive exam type "3".
                if ("1".equals(has_course_time_axis)) {
                    Intent intent = new Intent(getContext(), FamousTeacherClassActivity.class);
                    intent.putExtra("examType", "3");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OpenClassHistoryActivity.class);
                    intent.putExtra("examType", "3");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Fetches the open-class column for province and exam type "3", fills the header title and
     * course line, and stores has_course_time_axis for the header click. A type of "refresh"
     * updates the texts without adding the header a second time. Failures are silently ignored,
     * leaving the header and flag as they were.
     */
    private void getTimeAxis(String type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("province_id", spUtils.getProvince());
        treeMap.put("exam_type", "3");
        // Key names handed to PhoneInfo.getSign together with the map to build the request
        // signature.
        String[] split = new String[]{
                "province_id",
                "exam_type"};
        String sign = PhoneInfo.getSign(split, treeMap);
        Obtain.getOpenCourseColumnInfo(spUtils.getProvince(), "3", (spUtils.getUserID()), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("判断是否包含时间轴", "=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        openClassItem = JSON.parseObject(result, OpenClassItem.class);
                        // Header texts and icons are only touched when the column info object is
                        // present.
                        if (openClassItem.getData().getInfo() != null) {
                            open_class_title.setText("" + openClassItem.getData().getInfo().getColumn_name());
                            // Header is added only when type is empty, so a refresh does not stack
                            // a second header; isHead then shifts every recycler click by one.
                            if (TextUtils.isEmpty(type)) {
                                recycler.addHeaderView(inflate);
                                isHead = true;
                            }
                            // A value of four characters or fewer, such as an empty string or
                            // "null", is treated as no live course; a longer value is parsed as a
                            // course object and shown in red as live, with the live icon shown and
                            // the history icon hidden.
                            if (openClassItem.getData().getInfo().getLiving_course().length() > 4) {
                                OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourseBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLiving_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                String begin_time = latelyCourseBean.getBegin_time();
                                String end_time = latelyCourseBean.getEnd_time();
                                String hourBegin = TimerUtils.getHour(begin_time);
                                String hourEnd = TimerUtils.getHour(end_time);
                                open_class_name.setTextColor(getResources().getColor(R.color.bg_delete_red));
                                open_class_name.setText("  正在直播 " + latelyCourseBean.getCourse_name());
                                live_tips.setVisibility(View.VISIBLE);
                                history_icon.setVisibility(View.INVISIBLE);

                            }
                            try {
                                // Checked after the live course, so when both are present this
                                // text replaces the live text while the red colour and icon states
                                // set above remain. Parse failures here are caught so the flag
                                // below is still read.
                                if (openClassItem.getData().getInfo().getLately_course().length() > 4) {
                                    OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourseBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLately_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                    String begin_time = latelyCourseBean.getBegin_time();
                                    String end_time = latelyCourseBean.getEnd_time();
                                    String hourBegin = TimerUtils.getHour(begin_time);
                                    String hourEnd = TimerUtils.getHour(end_time);
                                    open_class_name.setText(hourBegin + " " + hourEnd + " " + latelyCourseBean.getCourse_name());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        // Flag is read again with org.json from data.info; if data or info is
                        // missing, getString throws, the empty catch ends the handler, and
                        // has_course_time_axis keeps its earlier value.
                        String data = jsonObject.getString("data");
                        Log.e("数据sd", "=" + data);
                        JSONObject jsonObject1 = new JSONObject(data);
                        String info = jsonObject1.getString("info");
                        JSONObject jsonObject2 = new JSONObject(info);
                        has_course_time_axis = jsonObject2.getString("has_course_time_axis");
                    }
                } catch (JSONException e) {
                }

            }

            @Override
            public void error(int code, String msg) {
            }
        });

    }

    /**
     * Requests one page of the exam-type "3" schedule and appends it to the shared list. Non-empty
     * data starts the countdown, attaches the list adapter and sets both click listeners; an empty
     * page marks no more data. Every result path dismisses the dialog and ends both refresh
     * indicators. Does nothing if spUtils is still null.
     */
    private void Download() {
        if (spUtils != null) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("province_id", spUtils.getProvince());
            treeMap.put("exam_type", "3");
            Log.e("AAA数据", spUtils.getProvince() + "---" + spUtils.getExamType());
            String[] split = new String[]{
                    "province_id",
                    "exam_type"};
            String sign = PhoneInfo.getSign(split, treeMap);
            // Current page is sent as a string; for example, after two load-mores it sends "2".
            Obtain.getSchedule(spUtils.getProvince(), "3", sign, "0", (page + ""), new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e("EventBus", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            CourseListBeans courseListBeans = JSON.parseObject(result, CourseListBeans.class);
                            // New rows are appended, not replaced, so callers that want a fresh
                            // list must clear it first, as the refresh paths do.
                            if (courseListBeans.getStatus() == 0 && courseListBeans.getData().size() != 0) {
                                Log.e(TAG, "---true---");
                                list.addAll(courseListBeans.getData());
                                recyclerAdapter.notifyDataSetChanged();
                                // Countdown is given the whole list and the recycler adapter;
                                // onRefresh stops it before clearing the list.
                                CountDownUtils.getInstance().start(list, recyclerAdapter);
                                // Adapter is set again on every non-empty page, and both click
                                // listeners below are replaced each time.
                                recrutment_listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                dialogUtils.dismiss();
                                recrutment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // List view positions are shifted by one, so position 1
                                        // maps to list index 0.
                                        int pos = position - 1;
                                        if (courseListBeans.getData().size() != 0) {
                                            String group = list.get(pos).getGroup_status();
                                            // Group status "3" or "4" opens the group screen; any
                                            // other status opens course details with the
                                            // trial-study value.
                                            if (group.equals("3") || group.equals("4")) {
                                                Intent intent = new Intent(getContext(), GroupActivity.class);
                                                intent.putExtra("id", list.get(pos).getId());
                                                intent.putExtra("exam_type", "3");
                                                intent.putExtra("title", list.get(pos).getCourse_name());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                                                intent.putExtra("id", list.get(pos).getId());
                                                intent.putExtra("type", "2");
                                                intent.putExtra("try_study", list.get(pos).getTrial_study());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                recyclerAdapter.setItemClickListener(new CourseItemAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // With the header attached, recycler position 3 maps to
                                        // list index 2.
                                        if (isHead) {
                                            position--;
                                        }
                                        if (courseListBeans.getData().size() != 0) {
                                            String template_type = list.get(position).getTemplate_type();
                                            // Template type "1" is a normal course and is routed
                                            // by group status; any other template opens the
                                            // membership screen with the course id.
                                            if (template_type.equals("1")) {
                                                String group = list.get(position).getGroup_status();
                                                if (group.equals("3") || group.equals("4")) {
                                                    Intent intent = new Intent(getContext(), GroupActivity.class);
                                                    intent.putExtra("id", list.get(position).getId());
                                                    intent.putExtra("title", list.get(position).getCourse_name());
                                                    intent.putExtra("exam_type", "3");
                                                    intent.putExtra("type", "2");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                                                    intent.putExtra("id", list.get(position).getId());
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("group", list.get(position).getGroup_status());
                                                    intent.putExtra("try_study", list.get(position).getTrial_study());
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(getContext(), OpenMenberActivity.class);
                                                intent.putExtra("course_id", list.get(position).getId());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();
                            } else {
                                Log.e(TAG, "---false---");
                                recyclerAdapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();
                                dialogUtils.dismiss();
                                // An empty page tells the refresh layout there is nothing more to
                                // load until resetNoMoreData is called in onRefresh.
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                            }
                            // Empty panel follows the list size after the response, so a failed
                            // page on top of earlier rows keeps the panel hidden.
                            if (list.size() == 0) {
                                cuse_null.setVisibility(View.VISIBLE);
                            } else {
                                cuse_null.setVisibility(View.GONE);
                            }
                        } else {
                            dialogUtils.dismiss();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialogUtils.dismiss();
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                }

                @Override
                public void error(int code, String msg) {
                    dialogUtils.dismiss();
                    // A request error empties the shared list, so both adapters show nothing after
                    // the notifies below.
                    list.removeAll(list);
                    adapter.notifyDataSetChanged();
                    recyclerAdapter.notifyDataSetChanged();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        recyclerAdapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        CountDownUtils.getInstance().stop();
        getTimeAxis("refresh");
        onInternet();
        Download();
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                Download();
                adapter.notifyDataSetChanged();
                onLoad();
                onInternet();
            }
        }, 1000);
    }

    /**
     * Ends the XListView pull and load states and sets its refresh time label.
     */
    private void onLoad() {
        recrutment_listview.stopRefresh();
        recrutment_listview.stopLoadMore();
        recrutment_listview.setRefreshTime("刚刚");
    }


    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                adapter.notifyDataSetChanged();
                recyclerAdapter.notifyDataSetChanged();
                page = 0;
                Download();
                onLoad();
                onInternet();
            }
        }, 1000);
    }

    //EventBus接收后刷新页面
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(Notifition CourseListBeans) {
        Log.e("EventBus", "----cause--");
        if (list == null) {
            return;
        }
        list.clear();
        page = 0;
        Download();
        onInternet();
    }


    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView so a destroyed view no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        onInternet();
        Download();
    }
}
