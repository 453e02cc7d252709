/*
 * Fragment that shows a paged list of courses for exam type "7" in the user's saved province, with
 * an optional header card for an open-class column. initView must run before initData: initView
 * binds the views and the header, and registers for EventBus; initData builds the shared list and
 * adapter, then starts the column request (getTimeAxis) and the first page request (Download). The
 * shared list feeds CourseItemAdapter, and the page counter drives paging. Pull-to-refresh clears
 * the list and resets page to 0, load-more increments it, and a sticky Notifition event also
 * reloads from page 0. The isHead flag tells the item click handler to skip the header row.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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

public class ProvincialFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener{

    private String TAG = "Fragment_Recruitment";

    private SwipeRecyclerView recycler;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout recruitment_null;
    private RelativeLayout cretificate_internet;
    private CertificateAdapter adapter;
    private CourseItemAdapter recyclerAdapter;
    private SPUtils spUtils;
    private RelativeLayout open_class_rl;
    /**
     * Page number sent to the schedule request as a string; it starts at 0, onLoadmore increments
     * it, and onRefresh and getSubject reset it to 0.
     */
    private int page = 0;
    private View inflate;
    private TextView open_class_title,open_class_name;
    private List<CourseListBeans.DataBean> list;
    private DialogUtils dialogUtils;
    private Handler handler;
    /**
     * Set only after the header view has been added to the recycler; the click handler then
     * subtracts one from adapter positions so they match indexes in list.
     */
    private boolean isHead;
    private OpenClassItem openClassItem;

    /**
     * Handler and runnable for the Countdown ticker; the runnable reposts itself, so once started
     * it runs every second until removed from mHandler.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;
    /**
     * Holds the server's has_course_time_axis string; "1" sends header clicks to
     * FamousTeacherClassActivity, and any other value, including null before the response arrives,
     * sends them to OpenClassHistoryActivity.
     */
    private String has_course_time_axis;
    private ImageView history_icon,live_tips;
    @Override
    public void initView(View view) {
        recruitment_null = view.findViewById(R.id.recruitment_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        recycler = view.findViewById(R.id.recycler);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        // The header layout is inflated without a parent and only attached to the recycler later,
        // in getTimeAxis, once column info arrives.
        inflate = View.inflate(getContext(), R.layout.certificate_head, null);
        open_class_rl = inflate.findViewById(R.id.open_class_rl);
        open_class_title = inflate.findViewById(R.id.open_class_title);
        open_class_name = inflate.findViewById(R.id.open_class_name);
        // Registering here, before initData creates list, means a sticky Notifition can be
        // delivered during this call; getSubject's null check on list covers that case.
        EventBus.getDefault().register(this);
        history_icon = inflate.findViewById(R.id.history_icon);
        live_tips = inflate.findViewById(R.id.live_tips);
    }

    @Override
    public void initData() {
        handler=new Handler();
        // The loading dialog stays up until a Download callback dismisses it, on success, empty
        // page, non-zero status, parse failure or error.
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = new CertificateAdapter(list, getContext());
        recyclerAdapter=new CourseItemAdapter(getContext(),list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(recyclerAdapter);
        // Change animations are turned off so the per-item notifyItemChanged calls from the
        // countdown ticker rebind rows in place instead of cross-fading them every second.
        SimpleItemAnimator animator = (SimpleItemAnimator) recycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener( this);
        recycler.setNestedScrollingEnabled(false);
        getTimeAxis("");
        Download();
        onInternet();
    }


    /**
     * Every 1000 ms, walks the given list, and for each item with a fav_price_end_time, converts
     * it to a timestamp in seconds through TimerUtils.getTimestamps. If the end is still ahead, it
     * stores the remaining seconds as count_down and notifies that row with the "update" payload;
     * otherwise it clears count_down. Example: an end of 1000100 and a current time of 1000000
     * gives "100". The timestamp string must parse as an int.
     */
    private void Countdown(final List<CourseListBeans.DataBean> list){

        runnable = new Runnable(){
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {

                    if (!TextUtils.isEmpty(list.get(i).getFav_price_end_time())) {
                        String timestamps = TimerUtils.getTimestamps(list.get(i).getFav_price_end_time());

                        if (Integer.parseInt(timestamps) > System.currentTimeMillis() / 1000) {
                            long l = Integer.parseInt(timestamps) - System.currentTimeMillis() / 1000;
                            list.get(i).setCount_down(l + "");

                            recyclerAdapter.notifyItemChanged(i,"update");
                        } else {
                            list.get(i).setCount_down("");
                        }
                    }
                }

                mHandler.postDelayed(runnable, 1000);
            }

        };
        mHandler.postDelayed(runnable, 1000);

    }

    /**
     * Loads the open-class column info for exam type "7" and fills the header. Only province_id
     * and exam_type go into the signature, although user_id is also in the map. An empty refresh
     * argument, used only from initData, adds the header; onRefresh passes "refresh" so the
     * header, already attached, is not added a second time.
     */
    private void getTimeAxis(final String refresh) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("province_id",spUtils.getProvince());
        treeMap.put("exam_type","7");
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, treeMap);
        Obtain.getOpenCourseColumnInfo(spUtils.getProvince(),"7",spUtils.getUserID(),sign,new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("判断是否包含时间轴","="+response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    // The status is compared as a string; any other value leaves the header and
                    // has_course_time_axis untouched.
                    if (status.equals("0")) {

                        openClassItem = JSON.parseObject(response, OpenClassItem.class);

                        if (openClassItem.getData().getInfo() != null) {

                            open_class_title.setText(openClassItem.getData().getInfo().getColumn_name()+"");

                            if (TextUtils.isEmpty(refresh)) {

                                recycler.addHeaderView(inflate);
                                isHead = true;
                            }

                            // A living_course string longer than 4 characters is treated as a JSON
                            // course object. It turns the name red, shows the live tips icon and
                            // hides the history icon.
                            if (openClassItem.getData().getInfo().getLiving_course().length() > 4) {

                                OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourseBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLiving_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                String begin_time = latelyCourseBean.getBegin_time();
                                String end_time = latelyCourseBean.getEnd_time();
                                String hour = TimerUtils.getHour(begin_time);
                                String hour1 = TimerUtils.getHour(end_time);

                                open_class_name.setTextColor(getResources().getColor(R.color.bg_delete_red));
                                open_class_name.setText("  正在直播 " + latelyCourseBean.getCourse_name());
                                live_tips.setVisibility(View.VISIBLE);
                                history_icon.setVisibility(View.INVISIBLE);
                            }

                            try {

                                // The lately_course block runs after the living one. When both are
                                // present, its "begin end name" text replaces the live-now text,
                                // but the red color and icon visibility set above remain.
                                if (openClassItem.getData().getInfo().getLately_course().length() > 4) {

                                    OpenClassItem.DataBean.InfoBean.LatelyCourseBean latelyCourseBean = GsonUtils.getInstance().fromJson(openClassItem.getData().getInfo().getLately_course(), OpenClassItem.DataBean.InfoBean.LatelyCourseBean.class);
                                    String begin_time = latelyCourseBean.getBegin_time();
                                    String end_time = latelyCourseBean.getEnd_time();
                                    String hour = TimerUtils.getHour(begin_time);
                                    String hour1 = TimerUtils.getHour(end_time);

                                    open_class_name.setText(hour + " " + hour1 + " " + latelyCourseBean.getCourse_name());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }


                        // has_course_time_axis is read again with org.json from data.info. If data
                        // or info is missing or not an object, the JSONException is caught below
                        // and the previous value stays.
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
            public void error(int errCode, String msg) {

            }
        });

    }

    /**
     * Checks connectivity through APP.activity. When offline, it stops both refresh spinners,
     * shows the no-network view and hides the empty view so only one placeholder appears. When
     * online, it only hides the no-network view.
     */
    private void onInternet() {
        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            recruitment_null.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_national;
    }

    @Override
    public void initListener() {
        //直播看课 历史名师课

        open_class_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comparison is written with the literal first, so a null has_course_time_axis
                // (response not yet received or failed) falls to the history screen without an
                // exception.
                if ("1".equals(has_course_time_axis)) {

                    Intent intent = new Intent(getContext(), FamousTeacherClassActivity.class);
                    intent.putExtra("examType","7");
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), OpenClassHistoryActivity.class);
                    intent.putExtra("examType","7");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Requests one page of the schedule for the saved province and exam type "7", using the
     * current page value. A non-empty page is appended to list, the shared CountDownUtils ticker
     * is started on the same list and adapter, and the item click listener is installed again. A
     * status-0 page with no items finishes both spinners and marks no more data. The empty view
     * depends on the total list size, not on the size of the page just loaded.
     */
    private void Download() {

        // spUtils is created in initData, so a call before initData does nothing.
        if(spUtils!=null) {
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("province_id", spUtils.getProvince());
            maps.put("exam_type", "7");
            Log.e("AAA数据", spUtils.getProvince()+"---"+spUtils.getExamType());
            String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, maps);
            Obtain.getSchedule(spUtils.getProvince(), "7", sign, "0", String.valueOf(page), new NewUrlCallback() {
                @Override
                public void success(String s) {
                  Log.e("EventBus",s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");

                        if(status.equals("0")) {
                            CourseListBeans courseListBeans= JSON.parseObject(s,CourseListBeans.class);

                            if (courseListBeans.getStatus() == 0 && courseListBeans.getData().size() != 0) {
                                Log.e(TAG, "---true---");
                                list.addAll(courseListBeans.getData());
                                recyclerAdapter.notifyDataSetChanged();

                                   CountDownUtils.getInstance().start(list,recyclerAdapter);

                                dialogUtils.dismiss();
                                recyclerAdapter.setItemClickListener(new CourseItemAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        // Example: with the header shown, a tap on adapter
                                        // position 3 maps to list index 2; without the header,
                                        // positions and indexes match.
                                        if (isHead) {
                                            position = position - 1;
                                        }

                                        // The size check uses the page that installed this
                                        // listener, while the lookup below indexes the whole
                                        // accumulated list.
                                        if(courseListBeans.getData().size()!=0){
                                            // Template "1" courses open GroupActivity when
                                            // group_status is "3" or "4", and
                                            // CourseDetalisActivity for other statuses. Any other
                                            // template opens OpenMenberActivity with the course
                                            // id.
                                            if(list.get(position).getTemplate_type().equals("1")) {
                                                String group_status=list.get(position).getGroup_status();
                                                if(group_status.equals("3")||group_status.equals("4")){
                                                    Intent intent = new Intent(getContext(), GroupActivity.class);
                                                    intent.putExtra("id", list.get(position).getId());
                                                    intent.putExtra("title",list.get(position).getCourse_name());
                                                    intent.putExtra("exam_type","7");//传入证类id
                                                    intent.putExtra("type", "2");
                                                    startActivity(intent);
                                                }else {
                                                    Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                                                    intent.putExtra("id", list.get(position).getId());
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("try_study",list.get(position).getTrial_study());
                                                    startActivity(intent);
                                                }
                                            }else {
                                                Intent intent = new Intent(getContext(), OpenMenberActivity.class);
                                                intent.putExtra("course_id", list.get(position).getId());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            } else {
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                                // The page is still appended, which matters only if the server
                                // returns items alongside a non-zero status in the body.
                                list.addAll(courseListBeans.getData());
                                recyclerAdapter.notifyDataSetChanged();
                                dialogUtils.dismiss();
                            }
                            if (list.size() == 0) {
                                recruitment_null.setVisibility(View.VISIBLE);
                            } else {
                                recruitment_null.setVisibility(View.GONE);
                            }
                        } else {
                            dialogUtils.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialogUtils.dismiss();
                    }
                }

                @Override
                public void error(int errCode, String msg) {
                    dialogUtils.dismiss();
                    // On a request error the whole list is emptied, including pages loaded
                    // earlier, and the adapter is told to redraw.
                    list.removeAll(list);
                    recyclerAdapter.notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * Sticky delivery on the main thread means the latest Notifition is handled even if it was
     * posted before this fragment registered, and view updates here run on the UI thread. It
     * reloads from page 0 but does not refresh the header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(Notifition notifition) {
        Log.e("EventBus","----Provincial--");
        // list is null if the sticky event is delivered during register() in initView, before
        // initData has run.
        if (list == null) {
            return;
        }
        // The adapter is not notified here; the old rows stay on screen until Download's callback
        // calls notifyDataSetChanged.
        list.clear();
        page = 0;
        Download();
        onInternet();
    }

    /**
     * Increments page before requesting, so the first load-more asks for page 1 after the initial
     * page 0. The spinner is finished at once rather than when the response arrives.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        onInternet();
        Download();
        refreshLayout_story.finishLoadmore();
    }

    /**
     * Clears the list and notifies the adapter right away so the old rows disappear, resets page
     * to 0, and calls resetNoMoreData so load-more works again after an earlier empty page. It
     * then reloads both the header info and page 0.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list.clear();
        recyclerAdapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        getTimeAxis("refresh");
        onInternet();
        Download();
        refreshLayout_story.finishRefresh();
    }

    /**
     * Unregisters from EventBus to match the registration in initView, so events are not delivered
     * to a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
