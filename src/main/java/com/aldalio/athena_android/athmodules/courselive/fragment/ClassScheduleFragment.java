/*
 * Shows a user's sessions for one course (pid) as an expandable list, grouped by time, subject or
 * stage, with trial sessions gathered into their own group. setParams supplies pid, group and
 * switch_flag. initData then binds a StateSortAdapter to the shared parentList and childData lists
 * and calls Download. Download clears those lists, sends a signed request, and on success refills
 * them in the chosen grouping before refreshing the adapter and calling setPage. Sort button
 * clicks and activityChangeFragment both go back through Download, and tapping a child row may
 * open a live session or a playback.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.adapter.ClassSchAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.ClassScheduleAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.StateSortAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.ClassScheduleBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyExpanableListView;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the schedule list and its sort header, and also serves as the click listener for the three
 * sort buttons.
 */
public class ClassScheduleFragment extends BaseFragment implements OnLoadmoreListener,
        OnRefreshListener, View.OnClickListener{
    /**
     * Bit tested against switch_flag in setPage; when it is set, the stage sort button is shown.
     */
    public final int INCLASS_FLAG_HAS_STAGE = 4;
    /**
     * Bit tested against switch_flag in setPage; when it is set, the subject sort button is shown.
     */
    public final int INCLASS_FLAG_HAS_SUBJECT = 8;

    private ClassScheduleBeans courseListBeans;
    private SPUtils spUtils;
    private SmartRefreshLayout refreshLayout_story;
    private RecyclerView recycler;
    private ClassScheduleAdapter adapter;
    private RelativeLayout cretificate_null;
    private String TAG = "ClassScheduleFragment";
    private RelativeLayout my_course_null;

    private MyExpanableListView sort_listview;
    private RadioButton time_sort_show;
    private RadioButton stage_sort_show;
    private RadioButton course_sort_show;
    private RadioGroup radio_group_show;
    private StateSortAdapter stateSortAdapter;
    /**
     * Group labels in display order; Download mutates this list in place, and the adapter reads it
     * by reference.
     */
    private ArrayList<String> parentList;
    /**
     * One session list per group, in the same order as parentList, so childData.get(i) holds the
     * rows of group label parentList.get(i).
     */
    private ArrayList<List<MyCourseSubBeans.DataBean>> childData;
    private List<MyCourseSubBeans.DataBean> list;
    private String id;
    String pid;
    String group,time = TimerUtils.getTime();
    /**
     * Bit set that comes from setParams or activityChangeFragment; only bits 4 and 8 are read.
     */
    private int switch_flag;
    /**
     * Current grouping: "0" time, "1" subject, "2" stage; it is passed to Download, which does the
     * grouping locally.
     */
    private String sortType = "0";
    private ClassSchAdapter recyclerAdapter;
    private FrameLayout fragme_sort;

    public ClassScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        cretificate_null = view.findViewById(R.id.cretificate_null);
        sort_listview = view.findViewById(R.id.sort);
        // The header holds the sort radio buttons and the my_course_null empty view, so both
        // scroll with the list; it is added here, before initData sets the adapter.
        View class_sort_head = View.inflate(getContext(), R.layout.sort_head, null);
        // A null data object and isSelectable false keep the header from reacting to clicks as a
        // list item.
        sort_listview.addHeaderView(class_sort_head, null, false);
        radio_group_show = class_sort_head.findViewById(R.id.radio_group_show);
        time_sort_show = class_sort_head.findViewById(R.id.time_sort_show);
        stage_sort_show = class_sort_head.findViewById(R.id.stage_sort_show);
        course_sort_show = class_sort_head.findViewById(R.id.course_sort_show);
        // my_course_null is found inside the header, not the fragment root, so the empty state
        // appears inside the list itself.
        my_course_null = class_sort_head.findViewById(R.id.my_course_null);
    }

    @Override
    public void initData() {
        // Any exception during setup is only printed; setPage below still runs either way.
        try {
            spUtils = new SPUtils(getContext());
            Log.e(TAG, id + "-------" + pid);
            list = new ArrayList<>();
            parentList = new ArrayList<>();
            childData = new ArrayList<>();
            // The adapter keeps references to parentList and childData, so Download can refill
            // them in place and call notifyDataSetChanged; swapping in new lists needs a new
            // adapter, as activityChangeFragment does.
            stateSortAdapter = new StateSortAdapter(getContext(), parentList, childData);
            sort_listview.setAdapter(stateSortAdapter);

            // The first load always groups by time, matching the initial sortType of "0".
            Download("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs with the bundle's switch_flag before any response arrives; the success
        // callback calls setPage again afterwards.
        setPage();

    }

    /**
     * switch_flag 含阶段位(4)时显示阶段排序按钮
     * switch_flag 含科目位(8)时显示科目排序按钮
     */

    private void setPage() {
        //阶段
        if ((switch_flag & INCLASS_FLAG_HAS_STAGE) == INCLASS_FLAG_HAS_STAGE) {
            // When neither bit is set, for example when switch_flag is 0, no branch here runs, and
            // every button keeps the visibility it already had.
            Log.e("分段", "阶段");
            stage_sort_show.setVisibility(View.VISIBLE);
            course_sort_show.setVisibility(View.GONE);
            time_sort_show.setVisibility(View.VISIBLE);
            radio_group_show.setVisibility(View.VISIBLE);
        }
        //科目
        if ((switch_flag & INCLASS_FLAG_HAS_SUBJECT) == INCLASS_FLAG_HAS_SUBJECT) {
            // With only bit 8 set (switch_flag 8), time and subject show and stage is hidden.
            Log.e("分段", "科目");
            course_sort_show.setVisibility(View.VISIBLE);
            stage_sort_show.setVisibility(View.GONE);
            time_sort_show.setVisibility(View.VISIBLE);
            radio_group_show.setVisibility(View.VISIBLE);
        }

        // With switch_flag 12 (4|8), the first block shows stage and hides subject, then the
        // second shows subject and hides stage; this block restores stage so all three show.
        if ((switch_flag & INCLASS_FLAG_HAS_STAGE) == INCLASS_FLAG_HAS_STAGE
                && (switch_flag & INCLASS_FLAG_HAS_SUBJECT) == INCLASS_FLAG_HAS_SUBJECT) {
            Log.e("分段", "全部显示");
            //全部显示
            course_sort_show.setVisibility(View.VISIBLE);
            stage_sort_show.setVisibility(View.VISIBLE);
            time_sort_show.setVisibility(View.VISIBLE);
            radio_group_show.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the course sessions and rebuilds the groups; sort_type only drives the local
     * grouping in the callback and is not sent with the request.
     */
    private void Download(String sort_type) {
        // Clearing and notifying first empties the visible list while the request is in flight.
        parentList.clear();
        childData.clear();
        stateSortAdapter.notifyDataSetChanged();
        // Null check around the header's empty view.
        if(my_course_null!=null){
            my_course_null.setVisibility(View.GONE);
        }
        // Only user_id, token and pid go into the signature; group, exam type and the two fixed
        // "0" arguments are sent alongside it unsigned.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("pid", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token",
                "pid"}, map);
        Obtain.getMyCourseSub(spUtils.getUserID(),
                spUtils.getUserToken(), pid, sign, group, spUtils.getExamType(), "0", "0", new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "------" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            // The status is checked first as a string in the raw JSON; any value
                            // other than "0" leaves the lists cleared with no empty view shown.
                            if (json.getString("status").equals("0")) {
                                MyCourseSubBeans beans = JSON.parseObject(data, MyCourseSubBeans.class);
                                // The response must have numeric status 0 and at least one
                                // session; otherwise the else branch shows my_course_null.
                                if (beans.getStatus() == 0 && beans.getData().size() != 0) {
                                        // Insertion order is kept, so values() comes out in group
                                        // order; a repeated put under the same label replaces the
                                        // list but keeps its original position.
                                        LinkedHashMap<String, List<MyCourseSubBeans.DataBean>> map1 = new LinkedHashMap<>();
                                        // An unrecognised sort_type leaves type at -1, no case
                                        // below runs, parentList stays empty, and the empty view
                                        // is shown.
                                        int type = -1;
                                        switch (sort_type) {
                                            case "0"://按时间排序
                                                type = 0;
                                                break;
                                            case "1"://按科目排序
                                                type = 1;
                                                break;
                                            case "2"://按阶段排序
                                                type = 2;
                                                break;
                                        }
                                        switch (type) {
                                            case 0: {
                                                // The trial group label is added once if any session
                                                // has trial_study "1"; the schedule label is then
                                                // always appended, so time grouping gives one or two
                                                // groups.
                                                for (int i = 0; i < beans.getData().size(); i++) {
                                                    //试听课
                                                    if (beans.getData().get(i).getTrial_study().equals("1")) {
                                                        if (!parentList.contains("试听课")) {
                                                            parentList.add("试听课");
                                                        }
                                                    }
                                                }
                                                parentList.add("课程表");
                                                // The trial list is rebuilt once per group and put
                                                // under the same key, so the map ends with one trial
                                                // entry holding every trial session.
                                                for (int i = 0; i < parentList.size(); i++) {
                                                    //试听课
                                                    ArrayList<MyCourseSubBeans.DataBean> tryNumlist1 = new ArrayList<>();
                                                    for (int j = 0; j < beans.getData().size(); j++) {
                                                        if ("1".equals(beans.getData().get(j).getTrial_study())){
                                                            tryNumlist1.add(beans.getData().get(j));
                                                        }
                                                    }
                                                    if (tryNumlist1.size() > 0) {
                                                        map1.put("试听课", tryNumlist1);
                                                    }
                                                }
                                                // Here the only non-trial group is the schedule
                                                // label, and it receives every session, trial ones
                                                // included; for example, 5 sessions with 2 trials
                                                // give a trial group of 2 and a schedule group of 5.
                                                for (int i = 0; i < parentList.size(); i++) {
                                                    if (!parentList.get(i).equals("试听课")) {
                                                        ArrayList<MyCourseSubBeans.DataBean> subList01 = new ArrayList<>();
                                                        for (int j = 0; j < beans.getData().size(); j++) {
                                                                subList01.add(beans.getData().get(j));
                                                        }
                                                        map1.put(parentList.get(i), subList01);
                                                    }
                                                }
                                                // Values come out trial first, then schedule,
                                                // matching the order in parentList.
                                                for (List<MyCourseSubBeans.DataBean> subList : map1.values()) {
                                                    childData.add(subList);
                                                }
                                                break;
                                            }
                                            case 1: {
                                                //父条目
                                                for (int i = 0; i < beans.getData().size(); i++) {
                                                    // Subject names are added in first-seen order,
                                                    // skipping empty names, and the trial label goes to
                                                    // index 0 when it is first needed. For example,
                                                    // subjects [Math, "", English, Math] with the second
                                                    // session a trial give [trial, Math, English].
                                                    if (!parentList.contains(beans.getData().get(i).getSubject_seg_name()) &&
                                                            !TextUtils.isEmpty(beans.getData().get(i).getSubject_seg_name())) {
                                                        parentList.add(beans.getData().get(i).getSubject_seg_name());
                                                    }
                                                    //试听课
                                                    if (beans.getData().get(i).getTrial_study().equals("1")) {
                                                        if (!parentList.contains("试听课")) {
                                                            parentList.add(0, "试听课");
                                                        }
                                                    }
                                                }
                                                //子条目
                                                for (int i = 0; i < parentList.size(); i++) {
                                                    //试听课
                                                    ArrayList<MyCourseSubBeans.DataBean> tryNumlist1 = new ArrayList<>();
                                                    // This collects all trial sessions; the break after
                                                    // the first put means the list is built only once.
                                                    for (int j = 0; j < beans.getData().size(); j++) {
                                                        if ("1".equals(beans.getData().get(j).getTrial_study())){
                                                            tryNumlist1.add(beans.getData().get(j));
                                                        }
                                                    }
                                                    if (tryNumlist1.size() > 0) {
                                                        map1.put("试听课", tryNumlist1);
                                                        break;
                                                    }
                                                }
                                                // Each subject group takes the sessions whose
                                                // subject name matches its label, so a trial session
                                                // also appears in its subject group, and a session
                                                // with an empty subject appears only in the trial
                                                // group, if it is a trial.
                                                for (int i = 0; i < parentList.size(); i++) {
                                                    if (!parentList.get(i).equals("试听课")) {
                                                        ArrayList<MyCourseSubBeans.DataBean> subList01 = new ArrayList<>();
                                                        for (int j = 0; j < beans.getData().size(); j++) {
                                                                if (parentList.get(i).equals(beans.getData().get(j).getSubject_seg_name())) {
                                                                    subList01.add(beans.getData().get(j));
                                                                }
                                                        }
                                                        map1.put(parentList.get(i), subList01);
                                                    }
                                                }
                                                for (List<MyCourseSubBeans.DataBean> subList : map1.values()) {
                                                    childData.add(subList);
                                                }
                                                break;
                                            }
                                            // Same construction as the subject case, but it uses
                                            // stage names. The trial loop has no break, so the
                                            // trial list is rebuilt on each pass, with the same
                                            // result.
                                            case 2: {
                                                //父条目
                                                for (int i = 0; i < beans.getData().size(); i++) {
                                                    if (!parentList.contains(beans.getData().get(i).getStage_seg_name()) &&
                                                            !TextUtils.isEmpty(beans.getData().get(i).getStage_seg_name())) {
                                                        parentList.add(beans.getData().get(i).getStage_seg_name());
                                                    }
                                                    //试听课
                                                    if (beans.getData().get(i).getTrial_study().equals("1")) {
                                                        if (!parentList.contains("试听课")) {
                                                            parentList.add(0, "试听课");
                                                        }
                                                    }
                                                }
                                                //子条目
                                                for (int i = 0; i < parentList.size(); i++) {
                                                    //试听课
                                                    ArrayList<MyCourseSubBeans.DataBean> tryNumlist1 = new ArrayList<>();
                                                    for (int j = 0; j < beans.getData().size(); j++) {
                                                        if ("1".equals(beans.getData().get(j).getTrial_study())){
                                                            tryNumlist1.add(beans.getData().get(j));
                                                        }
                                                    }
                                                    if (tryNumlist1.size() > 0) {
                                                        map1.put("试听课", tryNumlist1);
                                                    }
                                                }
                                                for (int i = 0; i < parentList.size(); i++) {
                                                    if (!parentList.get(i).equals("试听课")) {
                                                        ArrayList<MyCourseSubBeans.DataBean> subList01 = new ArrayList<>();
                                                        for (int j = 0; j < beans.getData().size(); j++) {
                                                                if (parentList.get(i).equals(beans.getData().get(j).getStage_seg_name())) {
                                                                    subList01.add(beans.getData().get(j));
                                                                }
                                                        }
                                                        map1.put(parentList.get(i), subList01);
                                                    }
                                                }
                                                for (List<MyCourseSubBeans.DataBean> subList : map1.values()) {
                                                    childData.add(subList);
                                                }
                                                break;
                                            }

                                        }
                                        // This can happen with type -1, or with subject or stage
                                        // grouping when no session has a name and none is a trial;
                                        // time grouping always adds the schedule label.
                                        if (parentList.size() == 0) {
                                            parentList.clear();
                                            childData.clear();
                                            my_course_null.setVisibility(View.VISIBLE);
                                        }
                                        // Counts sessions with an empty stage name; if every
                                        // session lacks one, the stage button is hidden.
                                        int a = 0;
                                        for (int i = 0; i < beans.getData().size(); i++) {
                                            if (TextUtils.isEmpty(beans.getData().get(i).getStage_seg_name())) {
                                                a++;
                                            }
                                        }
                                        if (a==beans.getData().size()){
                                            stage_sort_show.setVisibility(View.GONE);
                                        }
                                        // Same count for subject names; if every session lacks
                                        // one, the subject button is hidden.
                                        int b = 0;
                                        for (int i = 0; i < beans.getData().size(); i++) {
                                            if (TextUtils.isEmpty(beans.getData().get(i).getSubject_seg_name())) {
                                                b++;
                                            }
                                        }
                                        if (b==beans.getData().size()){
                                            course_sort_show.setVisibility(View.GONE);
                                        }
                                        // Every group is expanded so all sessions show without
                                        // tapping a header.
                                        for (int i = 0; i < stateSortAdapter.getGroupCount(); i++) {
                                            sort_listview.expandGroup(i);
                                        }
                                        stateSortAdapter.notifyDataSetChanged();
                                        // The radio group is hidden, then setPage shows it again
                                        // only when switch_flag has bit 4 or 8. Because setPage
                                        // runs last, any flag bit it acts on decides the
                                        // visibility of the buttons it touches.
                                        radio_group_show.setVisibility(View.GONE);
                                        setPage();
                                } else {
                                    // A successful status with no sessions.
                                    parentList.clear();
                                    childData.clear();
                                    stateSortAdapter.notifyDataSetChanged();
                                    my_course_null.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            parentList.clear();
                            childData.clear();
                            cretificate_null.setVisibility(View.VISIBLE);
                        }
                    }

                    // On a request error, the list stays as Download cleared it, and no empty view
                    // is shown.
                    @Override
                    public void error(int responseCode, String errStr) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classshedule;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        // All three sort buttons go to onClick in this class.
        time_sort_show.setOnClickListener(this);
        course_sort_show.setOnClickListener(this);
        stage_sort_show.setOnClickListener(this);
        sort_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The group index i and child index i1 go straight into childData, which holds the
                // same lists the adapter displays.
                String trial_study = childData.get(i).get(i1).getTrial_study();

                MyCourseSubBeans.DataBean dataBean = childData.get(i).get(i1);
                // Only sessions whose trial_study is not "0" open anything; tapping any other
                // session does nothing.
                if (!trial_study.equals("0")) {
                    // zhibo_status "1" shows a toast, "2" enters the live session, and "3" opens
                    // playback through EnterTheDBY; any other value is ignored.
                    switch (dataBean.getZhibo_status()) {
                        case "1"://未开播
                            Toast.makeText(getContext(), "该课程还未直播", Toast.LENGTH_SHORT).show();
                            break;
                        case "2"://直播中
                            EnterTheDBY.getEnterTheDBY().init(getContext()).sendPlayer(dataBean);
                            break;
                        case "3"://回放
                            EnterTheDBY.getEnterTheDBY().init(getContext()).sendPlayBack(dataBean);
                            break;
                    }
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        this.id = bundle.getString("id");
        this.group = bundle.getString("group");
        this.pid = bundle.getString("pid");
        this.switch_flag = bundle.getInt("switch_flag");
        Log.e("CourseDetalisActivity", "id------" + pid + "===" + id + "=" + group);
    }


    /**
     * Switches to another course: it stores the new pid, group and flags, resets to time grouping
     * and reloads. The button visibility is updated later, when Download's success callback calls
     * setPage.
     */
    public void activityChangeFragment(String pid, String group, int switch_flag) {
        if (list != null) {
            list.clear();
        }
        this.pid = pid;
        this.group = group;
        this.switch_flag = switch_flag;
        // Fresh lists require a fresh adapter, because the old adapter keeps references to the old
        // lists.
        parentList = new ArrayList<>();
        childData = new ArrayList<>();
        sortType = "0";
        stateSortAdapter = new StateSortAdapter(getContext(), parentList, childData);
        sort_listview.setAdapter(stateSortAdapter);
        Download(sortType);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }


    @Override
    public void onClick(View v) {
        // Each button sets sortType and calls Download again, since the grouping is rebuilt only
        // in Download's success callback; other view ids are ignored.
        switch (v.getId()) {
            case R.id.time_sort_show://时间排序
                sortType = "0";
                Download(sortType);
                break;
            case R.id.course_sort_show://科目排序
                sortType = "1";
                Download(sortType);
                break;
            case R.id.stage_sort_show://阶段排序
                sortType = "2";
                Download(sortType);
                break;
        }
    }
}
