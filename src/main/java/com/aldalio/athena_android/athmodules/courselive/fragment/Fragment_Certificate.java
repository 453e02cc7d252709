/*
 * Shows a paged course list for exam type "1" in a pull-to-refresh RecyclerView, with a header row
 * for an open-class column above it. initView finds the views, inflates the header and registers
 * with EventBus; initData sets up the adapter and starts two requests. getTimeAxis fills the
 * header and the has_course_time_axis flag, while Download appends schedule page `page` to the
 * shared `list` that the adapter displays. Pull-down, pull-up and a sticky Notifition event each
 * adjust `page` and `list`, then call Download again, with onInternet checking connectivity after
 * each request is issued.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
 * Implements both SmartRefreshLayout listener interfaces so that initData can pass `this` for
 * pull-up (onLoadmore) and pull-down (onRefresh).
 */
public class Fragment_Certificate extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Set from data.info.has_course_time_axis in the column response; it stays null until that
     * arrives, and then a header click takes the history branch because "1".equals(null) is false.
     */
    private String has_course_time_axis;
    private ImageView history_icon;
    private ImageView live_tips;
    @Override
    public int getLayoutId() { return R.layout.fragment_cretificate;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Balances the register call in initView, so a destroyed view no longer receives
        // Notifition events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private String TAG = "Fragment_Certificate";
    private Handler handler;
    private DialogUtils dialogUtils;
    private SPUtils spUtils;
    /**
     * Zero-based page index sent to getSchedule; onRefresh and getSubject set it to 0, and
     * onLoadmore increments it before each request.
     */
    private int page=0;
    /**
     * The same instance is handed to CourseItemAdapter and CountDownUtils, so it is only cleared
     * or appended in place and never reassigned after initData.
     */
    private List<CourseListBeans.DataBean> list;
    private CourseItemAdapter recyclerAdapter;
    private RelativeLayout cretificate_null;
    private RelativeLayout cretificate_internet;
    private SwipeRecyclerView recycler;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout open_class_rl;
    private TextView open_class_title;
    private TextView open_class_name;
    /**
     * Header view created once in initView; getTimeAxis adds it to the recycler only on its first,
     * empty-type call.
     */
    private View inflate;
    private OpenClassItem openClassItem;
    /**
     * True once the header occupies adapter position 0; the item click handler then subtracts one,
     * so tapping the first course reports position 1 and reads list index 0.
     */
    private boolean isHead;
    private CertificateAdapter adapter;

    @Override
    public void initView(View rootView) {
        cretificate_null = (RelativeLayout) rootView.findViewById(R.id.cretificate_null);
        cretificate_internet = (RelativeLayout) rootView.findViewById(R.id.cretificate_internet);
        recycler = (SwipeRecyclerView) rootView.findViewById(R.id.recycler);
        refreshLayout_story = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout_story);
        // A sticky Notifition may be delivered during this call, before initData has created
        // `list`; getSubject returns early in that case.
        EventBus.getDefault().register(this);
        // Inflated with a null parent, so the header stays detached until addHeaderView attaches
        // it.
        inflate = View.inflate(getContext(), R.layout.certificate_head, null);
        open_class_title = (TextView) inflate.findViewById(R.id.open_class_title);
        open_class_rl = (RelativeLayout) inflate.findViewById(R.id.open_class_rl);
        open_class_name = (TextView) inflate.findViewById(R.id.open_class_name);
        history_icon = (ImageView) inflate.findViewById(R.id.history_icon);
        live_tips = (ImageView) inflate.findViewById(R.id.live_tips);
    }

    @Override
    public void initData() {
        handler = new Handler();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // Every branch of the Download callback dismisses this dialog, so it closes whether the
        // first page succeeds, is empty, or fails.
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        recyclerAdapter = new CourseItemAdapter(getContext(), list);

        MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(getContext());

        linearLayout.setOrientation(MyLinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayout);
        recycler.setAdapter(recyclerAdapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout_story.setDisableContentWhenLoading(true);
        // Nested scrolling is turned off, so the list does not pass its scroll events to an
        // enclosing scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        // An empty type marks the first load, which is the only call that adds the header;
        // onRefresh passes "refresh" so the header is not added twice.
        getTimeAxis("");
        Download();
        // Runs right after the requests are issued, not after they finish, so when the device is
        // offline the offline view shows at once.
        onInternet();
    }

    /**
     * When offline it empties the list, stops both refresh animations and swaps the empty view for
     * the offline view; when online it only hides the offline view.
     */
    private void onInternet() {
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()){
            cretificate_internet.setVisibility(View.GONE);
        } else {
            list.clear();
            recyclerAdapter.notifyDataSetChanged();
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            cretificate_null.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // The header row opens FamousTeacherClassActivity when has_course_time_axis is "1", and
        // OpenClassHistoryActivity otherwise; both get examType "1".
        open_class_rl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(has_course_time_axis)){//有时间轴，进入名师课程
                    Intent intent = new Intent(getContext(), FamousTeacherClassActivity.class);
                    intent.putExtra("examType","1");
                    startActivity(intent);
                }else{
                    //没有时间轴，进入历史公开课
                    Intent intent = new Intent(getActivity(), OpenClassHistoryActivity.class);
                    intent.putExtra("examType","1");
                    startActivity(intent);
                }
            }
        });
    }




    /**
     * Requests the open-class column for the user's province. On status "0" it fills the header
     * title and the live or upcoming course line, then stores has_course_time_axis; type only
     * decides whether the header is attached.
     */
    private void getTimeAxis(String type) {
        //签名参数
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("province_id", spUtils.getProvince());
        treeMap.put("exam_type","1");
        // getSign receives only these two key names, although treeMap also holds user_id.
        String[] lives = new String[]{"province_id","exam_type"};
        final String sign = PhoneInfo.getSign(lives, treeMap);
        Obtain.getOpenCourseColumnInfo(spUtils.getProvince(),"1", spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e("判断是否包含时间轴","="+json);
                //解析外面一层数据
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any other status, a JSON error or a network error leaves the header and the
                    // flag as they were.
                    if (jsonObject.getString("status").equals("0")){
                        openClassItem = JSON.parseObject(json, OpenClassItem.class);
                        if (openClassItem.getData().getInfo()!=null){
                            if (TextUtils.isEmpty(type)) {
                                recycler.addHeaderView(inflate);
                            isHead = true;

                        }
                            open_class_title.setText(openClassItem.getData().getInfo().getColumn_name());
                            // A living_course string longer than four characters is parsed with
                            // Gson as a course bean; the name turns red with a live prefix, the
                            // live icon appears and the history icon is hidden.
                            if (openClassItem.getData().getInfo().getLiving_course().length()>4) { //有正在直播课程
                                OpenClassItem.DataBean.InfoBean.LatelyCourseBean liveBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLiving_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                String begin_time = liveBean.getBegin_time();
                                String end_time = liveBean.getEnd_time();
                                String beginTime = TimerUtils.getHour(begin_time);
                                String endTime = TimerUtils.getHour(end_time);
                                open_class_name.setTextColor(getResources().getColor(R.color.bg_delete_red));
                                open_class_name.setText("  正在直播 " + liveBean.getCourse_name());
                                live_tips.setVisibility(View.VISIBLE);
                                history_icon.setVisibility(View.INVISIBLE);
                            }
                            try {
                                // This check runs after the live branch, so when both strings are
                                // present the upcoming course text replaces the live text. Its own
                                // try block keeps a parse failure here from skipping the flag read
                                // below.
                                if (openClassItem.getData().getInfo().getLately_course().length()>4){//有最近课程
                                    OpenClassItem.DataBean.InfoBean.LatelyCourseBean recentBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLately_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                    String begin_time = recentBean.getBegin_time();
                                    String end_time = recentBean.getEnd_time();
                                    String beginTime = TimerUtils.getHour(begin_time);
                                    String endTime = TimerUtils.getHour(end_time);
                                    // Text is the start hour, end hour and course name separated
                                    // by spaces, each time formatted by TimerUtils.getHour.
                                    open_class_name.setText(beginTime+" "+endTime+" "+ recentBean.getCourse_name());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Read again with org.json, apart from the null check on info above; if
                        // data or info is missing, getString throws, the catch ignores it, and
                        // has_course_time_axis keeps its value.
                        String data = jsonObject.getString("data");
                        Log.e("数据sd","="+data);
                        JSONObject jsonObject2 = new JSONObject(data);
                        String info = jsonObject2.getString("info");
                        JSONObject jsonObject3 = new JSONObject(info);
                        has_course_time_axis = jsonObject3.getString("has_course_time_axis");
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void error(int errorCode, String errorInfo) {

            }
        });
    }

    /**
     * 展示列表
     */
    private void Download() {
        if (spUtils!=null){
            //签名参数
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("province_id", spUtils.getProvince());
            treeMap.put("exam_type","1");
            Log.e("AAA数据",spUtils.getProvince()+"---"+spUtils.getExamType()+"----"+page);
            String[] lives = new String[]{"province_id","exam_type"};
            final String sign = PhoneInfo.getSign(lives, treeMap);
            Obtain.getSchedule(spUtils.getProvince(),"1", sign,"0", page+"", new NewUrlCallback() {
                @Override
                public void success(String json) {
                    Log.e("EventBus",json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("status").equals("0")) {
                            final CourseListBeans courseListBeans = JSON.parseObject(json, CourseListBeans.class);
                            // A non-empty page is appended, and the countdown is restarted over
                            // the whole accumulated list, not just the new items.
                            if (courseListBeans.getStatus() == 0 && courseListBeans.getData().size() != 0) {
                                    list.addAll(courseListBeans.getData());
                                    recyclerAdapter.notifyDataSetChanged();
                                    CountDownUtils.getInstance().start(list,recyclerAdapter);
                                dialogUtils.dismiss();//加载动画消失

                                //item的点击事件
                                recyclerAdapter.setItemClickListener(new CourseItemAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        if (isHead){
                                            position = position-1;
                                        }
                                        if (courseListBeans.getData().size() != 0) {
                                            // Template "1" with group status "3" or "4" opens
                                            // GroupActivity, and any other status opens
                                            // CourseDetalisActivity. Any other template opens
                                            // OpenMenberActivity with only course_id.
                                            if (list.get(position).getTemplate_type().
                                                    equals("1")) {
                                                String group = list.get(position).getGroup_status();
                                                if (group.equals("3") || group.equals("4")) {
                                                    Intent intent = new Intent(getContext(), GroupActivity.class);
                                                    intent.putExtra("id", list.get(position).getId());
                                                    intent.putExtra("exam_type", "1");
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("title", list.get(position).getCourse_name());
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
                                recyclerAdapter.notifyDataSetChanged();
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                                dialogUtils.dismiss();//加载动画消失
                            }
                            // Visibility follows the accumulated list, so an empty later page
                            // keeps the earlier items and hides the empty view.
                            if (list.size() == 0) {
                                cretificate_null.setVisibility(View.VISIBLE);
                            } else {
                                cretificate_null.setVisibility(View.GONE);
                            }
                        } else {
                            dialogUtils.dismiss();//加载动画消失
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialogUtils.dismiss();//加载动画消失
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                }

                @Override
                public void error(int errorCode, String errorInfo) {
                    dialogUtils.dismiss();//加载动画消失
                    list.removeAll(list);
                    recyclerAdapter.notifyDataSetChanged();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }
            });


        }
    }
    //刷新列表
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getSubject(Notifition bean) {
        Log.e("EventBus","----Certificate--");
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
    //上拉
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before Download, so after the first page (0) the first pull-up requests page
        // 1 and appends it.
        page++;
        Download();
        onInternet();
    }
    //下拉
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears and redraws before reloading from page 0, and resetNoMoreData lets pull-up work
        // again after an empty page. The "refresh" type updates the existing header without adding
        // a second copy.
        list.clear();
        recyclerAdapter.notifyDataSetChanged();
        page=0;
        refreshLayout_story.resetNoMoreData();
        getTimeAxis("refresh");
        Download();
        onInternet();

    }
}
