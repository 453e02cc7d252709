/*
 * Shows a paged course list for exam type "2" with an open-class header, and keeps both in step
 * with pull-to-refresh, load-more and a sticky EventBus event. initView binds views and registers
 * for events. initData builds one list shared by a CertificateAdapter on the XListView and a
 * CourseItemAdapter on the SwipeRecyclerView, then calls getTimeAxis, Download and onInternet.
 * Download appends each fetched page to that list and wires item clicks, while getTimeAxis fills
 * the header and stores the flag that decides where a header tap leads. Refresh paths clear the
 * list and reset page to 0 before downloading; load-more paths raise page first.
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

public class Fragment_Recruitment extends BaseFragment implements XListView.IXListViewListener, OnLoadmoreListener, OnRefreshListener {

    private XListView recrutment_listview;
    private RelativeLayout recruitment_null;
    private RelativeLayout cretificate_internet;
    private DialogUtils dialogUtils;
    /**
     * Used only to delay the XListView refresh and load-more work by 1000 ms.
     */
    private Handler handler;

    private String TAG = "Fragment_Recruitment";
    /**
     * True once the header view has been added to the recycler; the recycler click handler then
     * subtracts one from the adapter position to skip it.
     */
    private boolean isHead;
    /**
     * Zero-based page index sent to getSchedule; every refresh path resets it to 0 and every
     * load-more path raises it by one before downloading.
     */
    private int page = 0;
    private CertificateAdapter adapter;
    /**
     * Single list shared by both adapters, so each change must be followed by notifyDataSetChanged
     * on the adapters showing it. Null until initData runs.
     */
    private List<CourseListBeans.DataBean> list;
    private CourseItemAdapter recyclerAdapter;
    private TextView open_class_title;
    private RelativeLayout open_class_rl;
    private TextView open_class_name;
    /**
     * Read from data.info of the column-info reply; stays null until that request succeeds.
     */
    private String has_course_time_axis;
    private SmartRefreshLayout refreshLayout_story;
    private SwipeRecyclerView recycler;
    /**
     * Header view built from certificate_head; getTimeAxis adds it to the recycler only when
     * called with an empty type, which only the initData call does.
     */
    private View inflate;
    private SPUtils spUtils;
    private OpenClassItem openClassItem;
    private ImageView history_icon;
    private ImageView live_tips;
    private RelativeLayout head_id;

    @Override
    public void initView(View view) {
        recrutment_listview = view.findViewById(R.id.recrutment_listview);
        recruitment_null = view.findViewById(R.id.recruitment_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        recycler = view.findViewById(R.id.recycler);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        handler = new Handler();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // The loading dialog stays up until a Download reply or error dismisses it.
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        recrutment_listview.setPullLoadEnable(true);
        adapter = new CertificateAdapter(list, getContext());
        // Both adapters get the same list instance, so appends in Download show in both views.
        recyclerAdapter = new CourseItemAdapter(getContext(), list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext());
        manager.setOrientation(MyLinearLayoutManager.VERTICAL);//纵向
        recycler.setLayoutManager(manager);
        recycler.setAdapter(recyclerAdapter);
        // Inflated with no parent; it is attached to the recycler only after getTimeAxis gets a
        // column with info.
        inflate = View.inflate(getContext(), R.layout.certificate_head, null);
        open_class_rl = inflate.findViewById(R.id.open_class_rl);
        open_class_name = inflate.findViewById(R.id.open_class_name);
        open_class_title = inflate.findViewById(R.id.open_class_title);
        history_icon = inflate.findViewById(R.id.history_icon);
        live_tips = inflate.findViewById(R.id.live_tips);
        head_id = inflate.findViewById(R.id.head_id);
        refreshLayout_story.setOnLoadmoreListener(this);//加载的监听
        refreshLayout_story.setOnRefreshListener(this);//刷新的监听
        refreshLayout_story.setDisableContentWhenRefresh(true);//当在刷新的时候禁止列表的操作
        refreshLayout_story.setDisableContentWhenLoading(true);//当在加载的时候禁止列表的操作
        recycler.setNestedScrollingEnabled(false);

        // An empty type marks the first load, the only case in which the header view is added.
        getTimeAxis("");
        //下载
        Download();
        onInternet();
    }


    /**
     * Checks connectivity only; offline it ends any refresh or load-more animation and shows the
     * no-network view in place of the empty view, but the request already sent still runs.
     */
    private void onInternet() {
        //获取网络状态
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        boolean networkConnected = networkUtil.isNetworkConnected();
        if (networkConnected) {
            //有网隐藏
            cretificate_internet.setVisibility(View.GONE);
        } else {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            recruitment_null.setVisibility(View.GONE);
        }
    }


    @Override
    public void initListener() {
        recrutment_listview.setXListViewListener(this);
        open_class_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // has_course_time_axis is null until getTimeAxis succeeds; "1".equals(null) is
                // false, so an early tap goes to OpenClassHistoryActivity.
                if ("1".equals(has_course_time_axis)) {
                    Intent intent = new Intent(getContext(), FamousTeacherClassActivity.class);
                    intent.putExtra("examType","2");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OpenClassHistoryActivity.class);
                    intent.putExtra("examType","2");
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Fetches the open-course column info for the current province and user and fills the header
     * from it. A refresh passes "refresh" to update the texts without adding a second header.
     * Error replies and JSON failures are dropped without changing the UI.
     */
    private void getTimeAxis(String type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("province_id", spUtils.getProvince());
        treeMap.put("exam_type", "2");
        // Only the province_id and exam_type entries are named for signing; user_id is in the map
        // but not in that key list.
        String sign = PhoneInfo.getSign(new String[]{"province_id","exam_type"}, treeMap);
        Obtain.getOpenCourseColumnInfo(spUtils.getProvince(), "2", spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e("判断是否包含时间轴", "=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("status").equals("0")) {
                        openClassItem = JSON.parseObject(s, OpenClassItem.class);
                        if (openClassItem.getData().getInfo() != null) {
                            open_class_title.setText(openClassItem.getData().getInfo().getColumn_name());
                            if (TextUtils.isEmpty(type)) {
                                recycler.addHeaderView(inflate);
                                isHead = true;
                            }

                            // A living_course value longer than four characters is parsed as a
                            // course object; the header then switches to the red live label, shows
                            // the live badge and hides the history icon.
                            if (openClassItem.getData().getInfo().getLiving_course().length() > 4) {
                                OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourse = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLiving_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                String begin_time = latelyCourse.getBegin_time();
                                String endtime = latelyCourse.getEnd_time();
                                TimerUtils.getHour(begin_time);
                                TimerUtils.getHour(endtime);
                                open_class_name.setTextColor(getResources().getColor(R.color.bg_delete_red));
                                open_class_name.setText("  正在直播 " + latelyCourse.getCourse_name());
                                live_tips.setVisibility(View.VISIBLE);
                                history_icon.setVisibility(View.INVISIBLE);
                            }
                            // Kept in its own try so a failure reading lately_course does not stop
                            // has_course_time_axis from being read below.
                            try {
                                //最近的课程
                                if (openClassItem.getData().getInfo().getLately_course().length() > 4) {
                                    OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourse = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLately_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                    String begin_time = latelyCourse.getBegin_time();
                                    String endtime = latelyCourse.getEnd_time();
                                    String starttime = TimerUtils.getHour(begin_time);
                                    String endtime1 = TimerUtils.getHour(endtime);
                                    open_class_name.setText(starttime + " " + endtime1 + " " + latelyCourse.getCourse_name());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The flag is read with org.json rather than from openClassItem; a missing
                        // key throws JSONException, which the empty catch swallows, leaving the
                        // previous value.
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
     * Requests the page numbered by page for exam type "2" and appends it to list. A non-empty
     * page updates both adapters, restarts the countdown and re-attaches click handlers; an empty
     * page marks load-more as finished. Each outcome dismisses the loading dialog and ends the
     * SmartRefreshLayout animations. Nothing runs while spUtils is null, that is, before initData.
     */
    private void Download() {
        Log.e("AAA数据", "----教师招聘-----");

        if (spUtils != null) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("province_id", spUtils.getProvince());
            treeMap.put("exam_type", "2");
            String sign = PhoneInfo.getSign(new String[]{"province_id","exam_type"}, treeMap);
            Obtain.getSchedule(spUtils.getProvince(), "2", sign, "0", String.valueOf(page), new NewUrlCallback() {
                @Override
                public void success(String s) {
                    Log.e("EventBus", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            final CourseListBeans courseListBeans = JSON.parseObject(s, CourseListBeans.class);
                            //获取状态
                            int status = courseListBeans.getStatus();
                            // The JSON status was already checked as "0"; this also requires at
                            // least one item. With 10 items already loaded and 5 returned, list
                            // holds 15 after addAll.
                            if (status == 0 && courseListBeans.getData().size() != 0) {
                                Log.e(TAG, "---true---");
                                list.addAll(courseListBeans.getData());

                                recyclerAdapter.notifyDataSetChanged();
                                //倒计时
                                CountDownUtils.getInstance().start(list, recyclerAdapter);

                                // The XListView adapter is set again on every successful page and
                                // its click listener replaced, both reading the same shared list.
                                recrutment_listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                dialogUtils.dismiss();
                                recrutment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The position given here is one more than the data index,
                                        // so position 1 maps to index 0 of the accumulated list.
                                        int pos = position - 1;
                                        // Always true here, because this listener is attached only
                                        // when the page that set it had items; courseListBeans is
                                        // that page, not the whole list.
                                        if (courseListBeans.getData().size() != 0) {
                                            String group_status = list.get(pos).getGroup_status();
                                            // Group status "3" or "4" opens the group screen; any
                                            // other value opens course details.
                                            if (group_status.equals("3") || group_status.equals("4")) {
                                                Intent intent = new Intent(getContext(), GroupActivity.class);
                                                //直接传id
                                                intent.putExtra("id", list.get(pos).getId());
                                                //考试科目为2教师招聘
                                                intent.putExtra("exam_type", "2");
                                                //标题
                                                intent.putExtra("title",list.get(pos).getCourse_name());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                                                intent.putExtra("id", list.get(pos).getId());
                                                intent.putExtra("type", "2");
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                });

                                recyclerAdapter.setItemClickListener(new CourseItemAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Position 0 is the header when isHead is set, so a tap on
                                        // position 3 reads list index 2; without the header it
                                        // reads index 3.
                                        int pos;
                                        if (isHead) {
                                            pos = position - 1;
                                        } else {
                                            pos = position;
                                        }
                                        if (courseListBeans.getData().size() != 0) {
                                            // Template type "1" is a regular course routed by
                                            // group status; any other template opens
                                            // OpenMenberActivity with the course id.
                                            if (list.get(pos).getTemplate_type().equals("1")) {
                                                String group_status = list.get(pos).getGroup_status();
                                                if (group_status.equals("3") || group_status.equals("4")) {
                                                    Intent intent = new Intent(getContext(), GroupActivity.class);
                                                    //直接传id
                                                    intent.putExtra("id", list.get(pos).getId());
                                                    intent.putExtra("title",list.get(pos).getCourse_name());
                                                    intent.putExtra("exam_type", "2");
                                                    intent.putExtra("type", "2");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                                                    intent.putExtra("id", list.get(pos).getId());
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("group", list.get(pos).getGroup_status());
                                                    intent.putExtra("try_study", list.get(pos).getTrial_study());
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(getContext(), OpenMenberActivity.class);
                                                intent.putExtra("course_id", list.get(pos).getId());
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                });
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();

                            } else {
                                // Reached with an empty data array; addAll adds nothing, and
                                // finishLoadmoreWithNoMoreData keeps load-more off until
                                // onRefresh(RefreshLayout) calls resetNoMoreData.
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();
                                list.addAll(courseListBeans.getData());
                                recyclerAdapter.notifyDataSetChanged();
                                recrutment_listview.setAdapter(adapter);
                                dialogUtils.dismiss();
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                            }
                            // Decided on the accumulated list, so an empty later page keeps the
                            // empty view hidden while earlier items remain.
                            if (list.size() == 0) {
                                recruitment_null.setVisibility(View.VISIBLE);
                            } else {
                                recruitment_null.setVisibility(View.GONE);
                            }
                        } else {
                            // A status other than "0" leaves list unchanged and only ends the
                            // loading state.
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
                    // A network error empties the shared list, since removeAll with the list
                    // itself removes every element; a failed load-more therefore also drops pages
                    // already shown.
                    dialogUtils.dismiss();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                    list.removeAll(list);
                    adapter.notifyDataSetChanged();
                    recyclerAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Layout inflated by BaseFragment; initView looks up its views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_recruitment;
    }

    /**
     * Left empty; loading starts from initData instead, as with lazyLoad below.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * XListView pull-to-refresh: after a 1000 ms delay clears list, resets page to 0 and downloads
     * the first page again. Unlike the SmartRefreshLayout refresh, it neither refetches the header
     * nor resets the no-more-data state.
     */
    @Override
    public void onRefresh() {
        //刷新事件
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

    /**
     * XListView load-more: after 1000 ms moves to the next page and downloads it, so pages 0, 1, 2
     * are requested in turn.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                Download();
                onLoad();
                onInternet();
            }
        }, 1000);
    }

    /**
     * Ends the XListView's own refresh and load-more indicators; the SmartRefreshLayout ones are
     * ended by Download.
     */
    private void onLoad() {
        recrutment_listview.stopRefresh();
        recrutment_listview.stopLoadMore();
        recrutment_listview.setRefreshTime("刚刚");

    }

    /**
     * Sticky subscriber run on the main thread: a Notifition reloads the list from page 0 without
     * refetching the header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//在ui线程执行
    public void getSubject(Notifition notifition) {
        Log.e("EventBus", "----REcruitment--");
        // list is still null when a sticky event is delivered during registration in initView,
        // before initData has run.
        if (list == null) {
            return;
        }
        list.clear();
        page = 0;
        Download();
        onInternet();
    }

    @Override
    public void onDestroyView() {
        // Stops further events reaching getSubject once the fragment's view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * SmartRefreshLayout load-more: raises page and downloads at once, without the 1000 ms delay
     * used by onLoadMore.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        Log.e("onLoadMore", "加载更多");

        page++;
        onInternet();
        Download();
    }

    /**
     * SmartRefreshLayout refresh: clears list, resets page, re-enables load-more, and refetches
     * both the header texts and the first page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        recyclerAdapter.notifyDataSetChanged();
        page = 0;

        refreshLayout_story.resetNoMoreData();//使能够再次加载
        onInternet();
        // A non-empty type updates the header texts without adding the header view a second time.
        getTimeAxis("refresh");


        Download();
    }
}
