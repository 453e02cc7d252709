/*
 * A course list for exam type "6" is shown in two views at once, an XListView with
 * CertificateAdapter and a SwipeRecyclerView with CourseItemAdapter, and both adapters share the
 * same list. initData shows a loading dialog, asks for open-class column info through getTimeAxis,
 * which may attach a header to the recycler, and then requests page 0 through Download. A refresh
 * clears the shared list and resets page to 0 before downloading again. A load-more increments
 * page and appends what comes back. The Notifition subscription is registered in initView and
 * removed in onDestroyView, and each event triggers a refresh of the SmartRefreshLayout.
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

/**
 * Both listener families are implemented: the no-argument onRefresh and onLoadMore serve the
 * XListView and use a 1-second delay, while onRefresh(RefreshLayout) and onLoadmore(RefreshLayout)
 * serve the SmartRefreshLayout and run at once.
 */
public class NationalFragment extends BaseFragment implements  XListView.IXListViewListener,OnLoadmoreListener, OnRefreshListener {
    private Handler handler;
    private XListView recrutment_listview;
    private RelativeLayout recruitment_null,cretificate_internet;
    private CertificateAdapter adapter;

    private String TAG = "Fragment_Recruitment";
    private DialogUtils dialogUtils;
    /**
     * Page number sent to getSchedule. It starts at 0, is reset to 0 by each refresh and is
     * incremented by each load-more.
     */
    private int page = 0;
    private SPUtils spUtils;
    /**
     * The one list handed to both adapters, so every clear or addAll changes what both views show.
     * Each change is followed by notifyDataSetChanged on the adapters.
     */
    private List<CourseListBeans.DataBean> list;
    private SwipeRecyclerView recycler;

    private CourseItemAdapter recyclerAdapter;
    private SmartRefreshLayout refreshLayout_story;
    private View inflate;
    private RelativeLayout open_class_rl;
    private ImageView history_icon, live_tips;
    private TextView open_class_name, open_class_title;
    private OpenClassItem openClassItem;
    /**
     * Set once the header is attached to the recycler. The recycler click handler then shifts each
     * position down by one so it matches the list index.
     */
    private boolean isHead;
    /**
     * Stays null until getTimeAxis parses it. The header click compares it with "1".equals, so
     * null is handled like any value other than "1".
     */
    private String has_course_time_axis;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_national;
    }

    @Override
    public void initView(View view) {
        recrutment_listview = view.findViewById(R.id.recrutment_listview);
        recruitment_null = view.findViewById(R.id.recruitment_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        recycler = view.findViewById(R.id.recycler);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);

        // The header is inflated once here, so its views exist before initListener sets the click
        // listener. It is attached to the recycler only by getTimeAxis, and only when column info
        // is present.
        inflate = View.inflate(getContext(), R.layout.certificate_head, null);
        open_class_rl = (RelativeLayout) inflate.findViewById(R.id.open_class_rl);
        open_class_name = (TextView) inflate.findViewById(R.id.open_class_name);
        open_class_title = (TextView) inflate.findViewById(R.id.open_class_title);
        history_icon = (ImageView) inflate.findViewById(R.id.history_icon);
        live_tips = (ImageView) inflate.findViewById(R.id.live_tips);

        // The subscriber is sticky, so EventBus delivers the last posted Notifition as soon as the
        // fragment registers. That triggers a refresh right after the view is built.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        // Used only by the XListView callbacks to run their reload 1000 ms later.
        handler = new Handler();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // Download's callbacks dismiss the dialog on every outcome they handle. If the request is
        // never made because spUtils is null, the dialog stays up.
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        recrutment_listview.setPullLoadEnable(true);
        adapter = new CertificateAdapter(list, getContext());
        // Both adapters receive the same list instance rather than separate copies.
        recyclerAdapter = new CourseItemAdapter(getContext(), list);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout_story.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        recycler.setNestedScrollingEnabled(false);

        // An empty type marks the first load, which lets getTimeAxis attach the header. The
        // SmartRefresh refresh passes "refresh" so the header is not added a second time.
        getTimeAxis("");

        Download();

        onInternet();
    }

    /**
     * When offline, this stops both SmartRefresh spinners, shows the offline view and hides the
     * empty view. When online, it only hides the offline view and leaves the empty view for
     * Download to decide.
     */
    private void onInternet() {
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            recruitment_null.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        recrutment_listview.setXListViewListener(this);

        open_class_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value of "1" opens FamousTeacherClassActivity. Any other value, including a
                // null field before getTimeAxis answers, opens OpenClassHistoryActivity. Both
                // receive examType "6".
                if ("1".equals(has_course_time_axis)) {
                    Intent intent = new Intent(getContext(), FamousTeacherClassActivity.class);
                    intent.putExtra("examType", "6");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OpenClassHistoryActivity.class);
                    intent.putExtra("examType", "6");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches one page of the schedule and appends it to the shared list. The whole request is
     * skipped when spUtils has not been created yet. Any exception thrown while building or
     * sending the request is printed and swallowed.
     */
    private void Download() {

        try {
            if (spUtils != null) {
                TreeMap<String, Object> stringObjectTreeMap = new TreeMap<>();
                stringObjectTreeMap.put("province_id", spUtils.getProvince());
                stringObjectTreeMap.put("exam_type", "6");
                Log.e("AAA数据",spUtils.getProvince() + "---" + spUtils.getExamType());
                // These keys choose which map entries PhoneInfo.getSign signs, and the TreeMap
                // supplies them in sorted key order.
                String[] provinces = new String[]{"province_id", "exam_type"};
                String rr = PhoneInfo.getSign(provinces, stringObjectTreeMap);
                Obtain.getSchedule(spUtils.getProvince(), "6", rr,
                        "0", page + "", new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                Log.e(TAG, s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status1 = jsonObject.getString("status");
                                    // Anything but status "0" leaves the list untouched and only
                                    // stops the spinners and dismisses the loading dialog.
                                    if (status1.equals("0")) {
                                        final CourseListBeans courseListBeans = JSON.parseObject(s, CourseListBeans.class);
                                        // A non-empty page appends its courses and re-sets both
                                        // adapters. It also restarts the countdown over the whole
                                        // list and installs new click listeners that capture this
                                        // response.
                                        if (courseListBeans.getStatus() == 0 && courseListBeans.getData().size() != 0) {
                                            Log.e(TAG, "---true---");
                                            list.addAll(courseListBeans.getData());
                                            recycler.setAdapter(recyclerAdapter);
                                            recyclerAdapter.notifyDataSetChanged();
                                            // The countdown runs over the entire accumulated list,
                                            // not just the new page.
                                            CountDownUtils.getInstance().start(list, recyclerAdapter);//倒计时
                                            recrutment_listview.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                            dialogUtils.dismiss();
                                            recrutment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // The XListView position is one ahead of the list
                                                    // index, so tapping position 1 opens list entry 0.
                                                    int pos = position - 1;
                                                    // This size check reads the response that installed
                                                    // the listener, not the current list. A later
                                                    // listener from a newer page replaces this one.
                                                    if (courseListBeans.getData().size() != 0) {
                                                        // Template "1" leads to either the group screen or
                                                        // the course detail. Any other template opens
                                                        // OpenMenberActivity with course_id.
                                                        if (list.get(pos).getTemplate_type().equals("1")) {
                                                            String group_status = list.get(pos).getGroup_status();
                                                            // Group status "3" or "4" opens GroupActivity with
                                                            // the id and title. Any other status opens
                                                            // CourseDetalisActivity with type "2".
                                                            if (group_status.equals("3") || group_status.equals("4")) {
                                                                Intent intent1 = new Intent(getContext(), GroupActivity.class);
                                                                intent1.putExtra("id", list.get(pos).getId());
                                                                intent1.putExtra("title", list.get(pos).getCourse_name());
                                                                startActivity(intent1);
                                                            } else {
                                                                Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                                                                intent.putExtra("id", list.get(pos).getId());
                                                                intent.putExtra("type", "2");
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

                                            recyclerAdapter.setItemClickListener(new CourseItemAdapter.MyItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int pos) {
                                                    // When the header occupies recycler position 0, a
                                                    // tap on position 1 becomes pos 0, the first course.
                                                    // Without a header the position is used unchanged.
                                                    if (isHead) {
                                                        pos = pos - 1;
                                                    }
                                                    if (courseListBeans.getData().size() != 0) {
                                                        String group_status = list.get(pos).getGroup_status();
                                                        if (group_status.equals("3") || group_status.equals("4")) {
                                                            Intent intent1 = new Intent(getContext(), GroupActivity.class);
                                                            intent1.putExtra("id", list.get(pos).getId());
                                                            intent1.putExtra("title", list.get(pos).getCourse_name());
                                                            intent1.putExtra("type", "2");
                                                            startActivity(intent1);
                                                        } else {
                                                            Intent intent1 = new Intent(getContext(), CourseDetalisActivity.class);
                                                            intent1.putExtra("id", list.get(pos).getId());
                                                            intent1.putExtra("type", "2");
                                                            // Unlike the XListView path, the recycler path also
                                                            // passes try_study to the detail screen.
                                                            intent1.putExtra("try_study", list.get(pos).getTrial_study());
                                                            startActivity(intent1);
                                                        }
                                                    }

                                                }
                                            });

                                            refreshLayout_story.finishLoadmore();
                                            refreshLayout_story.finishRefresh();

                                        } else {
                                            // Reached when the status is 0 but data is empty.
                                            // Nothing new is appended, so at the end of the list a
                                            // load-more keeps the rows already shown and only
                                            // stops the spinners.
                                            refreshLayout_story.finishLoadmore();
                                            refreshLayout_story.finishRefresh();
                                            list.addAll(courseListBeans.getData());
                                            recrutment_listview.setAdapter(adapter);
                                            recyclerAdapter.notifyDataSetChanged();
                                            dialogUtils.dismiss();
                                        }
                                        // The empty view appears only when the shared list is
                                        // still empty after this response, for example when page 0
                                        // returns no courses.
                                        if (list.size() == 0) {
                                            recruitment_null.setVisibility(View.VISIBLE);
                                        } else {
                                            recruitment_null.setVisibility(View.GONE);
                                        }
                                    } else {
                                        refreshLayout_story.finishLoadmore();
                                        refreshLayout_story.finishRefresh();
                                        dialogUtils.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    refreshLayout_story.finishLoadmore();
                                    refreshLayout_story.finishRefresh();
                                    dialogUtils.dismiss();
                                }
                            }

                            @Override
                            public void error(int i, String s) {
                                dialogUtils.dismiss();
                                // A request error removes every row, not just the page that
                                // failed, and refreshes both adapters.
                                list.removeAll(list);
                                adapter.notifyDataSetChanged();
                                recyclerAdapter.notifyDataSetChanged();
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the open-class column info. When status is "0", it fills the header title and shows
     * the live or upcoming course. It also stores has_course_time_axis for the header click.
     */
    private void getTimeAxis(final String type) {
        TreeMap<String, Object> stringObjectTreeMap1 = new TreeMap<>();
        stringObjectTreeMap1.put("user_id", spUtils.getUserID());
        stringObjectTreeMap1.put("province_id", spUtils.getProvince());
        stringObjectTreeMap1.put("exam_type", "6");
        // Only province_id and exam_type go into the signature. user_id is in the map and in the
        // request but not in the signed keys.
        String[] strings1 = new String[]{"province_id", "exam_type"};
        String timeAxisSing = PhoneInfo.getSign(strings1, stringObjectTreeMap1);
        Obtain.getOpenCourseColumnInfo(spUtils.getProvince(), "6", spUtils.getUserID(), timeAxisSing, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e("判断是否包含时间轴", "=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data_status = jsonObject.getString("status");
                    if (data_status.equals("0")) {
                        openClassItem = JSON.parseObject(s, OpenClassItem.class);
                        if (openClassItem.getData().getInfo() != null) {
                            open_class_title.setText(openClassItem.getData().getInfo().getColumn_name() + "");
                            if (TextUtils.isEmpty(type)) {
                                // The header is attached only on the initial call, when type is
                                // empty.
                                recycler.addHeaderView(inflate);
                                isHead = true;
                            }
                            // Only strings longer than four characters are parsed, so short values
                            // such as "" or "[]" are skipped.
                            if (openClassItem.getData().getInfo().getLiving_course().length() > 4) {
                                OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourseBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLiving_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                String begin_time = latelyCourseBean.getBegin_time();
                                String end_time = latelyCourseBean.getEnd_time();
                                String course_name = latelyCourseBean.getCourse_name();
                                String beginHour = TimerUtils.getHour(begin_time);
                                String endHour = TimerUtils.getHour(end_time);
                                // A course in progress turns the header text red, shows the live
                                // marker and hides the history icon.
                                open_class_name.setTextColor(getResources().getColor(R.color.bg_delete_red));
                                open_class_name.setText("  正在直播 " + course_name);
                                live_tips.setVisibility(View.VISIBLE);
                                history_icon.setVisibility(View.INVISIBLE);
                            }
                            try {
                                // This runs after the live block. When both courses exist, the
                                // text is overwritten as "beginHour endHour name", but the red
                                // color and live marker set above remain.
                                if (openClassItem.getData().getInfo().getLately_course().length() > 4) {
                                    OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourseBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLately_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                    String begin_time = latelyCourseBean.getBegin_time();
                                    String end_time = latelyCourseBean.getEnd_time();
                                    String course_name = latelyCourseBean.getCourse_name();
                                    String beginHour = TimerUtils.getHour(begin_time);
                                    String endHour = TimerUtils.getHour(end_time);
                                    open_class_name.setText(beginHour + " " + endHour + " " + course_name);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // has_course_time_axis is read by parsing the raw response again with
                        // org.json. If data or info is missing, the JSONException is swallowed and
                        // the field keeps its previous value.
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
            public void error(int i, String s) {

            }
        });
    }

    /**
     * XListView pull-refresh: after 1 s it clears the list, resets page to 0 and downloads again.
     * Unlike the SmartRefresh path, it does not reload the column info.
     */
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

    /**
     * XListView load-more: after 1 s it requests the next page and stops the XListView indicators.
     */
    @Override
    public void onLoadMore() {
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
     * Stops both XListView indicators and sets the refresh-time label.
     */
    private void onLoad()
    {
        recrutment_listview.stopRefresh();
        recrutment_listview.stopLoadMore();
        recrutment_listview.setRefreshTime("刚刚");
    }


    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void getSubject(Notifition notifition)
    {
        // Asks the SmartRefreshLayout to refresh, which reloads through onRefresh(RefreshLayout).
        // The finish calls right after it end the spinners without waiting for the response.
        refreshLayout_story.autoRefresh();
        refreshLayout_story.finishRefresh();
        refreshLayout_story.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is incremented before the request and is not rolled back on failure or on an empty
        // page. For example, if page 3 fails, the next load-more asks for page 4.
        page++;
        onInternet();
        Download();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the request, so on failure the views stay empty. The column
        // info is reloaded with "refresh" so the header is not attached again.
        list.clear();
        adapter.notifyDataSetChanged();
        recyclerAdapter.notifyDataSetChanged();
        page = 0;
        getTimeAxis("refresh");
        onInternet();
        Download();
    }
}
