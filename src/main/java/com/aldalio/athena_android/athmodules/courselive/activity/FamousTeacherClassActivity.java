/*
 * Lists open classes with a horizontal strip of start dates used as a filter. initData binds the
 * vertical class list and starts the time-axis request, then builds the date strip. On success the
 * full class list is stored, and its distinct dates become TimeBean chips in order of first
 * appearance, with the first chip selected. All classes are shown until a chip tap keeps only the
 * classes starting on that date. onClick handles back, history and the yesterday radio, and
 * setAdInfo shows pop-position ads configured for this screen.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.OpenClassAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.TimeAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseTimeAxisBean;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TimeBean;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名师公开课列表
 */
public class FamousTeacherClassActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRecyclerView open_class_rv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout attent_course_back;
    private TextView open_class_history;
    private String examType;
    private SPUtils spUtils;
    private RadioButton radio_today, radio_yestoday, radio_tomorrow;
    /**
     * Full class list from the last response; it is never filtered, so each chip tap can rebuild
     * openList from it.
     */
    private List<MyCourseSubBeans.DataBean> list;
    /**
     * Distinct date strings in first-seen order, built by duplicate; each one becomes one chip.
     */
    private ArrayList duplicateList;
    /**
     * The subset actually shown, and the same list object the adapter was given.
     */
    private ArrayList<MyCourseSubBeans.DataBean> openList;
    private OpenClassAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    int page = 0;
    private RecyclerView time_rv;
    private TimeAdapter timeAdapter;
    private ArrayList<TimeBean> timeList;

    @Override
    public void initView() {
        open_class_rv = (SwipeRecyclerView) findViewById(R.id.open_class_rv);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        attent_course_back = (RelativeLayout) findViewById(R.id.attent_course_back);
        open_class_history = (TextView) findViewById(R.id.open_class_history);
        radio_today = (RadioButton) findViewById(R.id.radio_today);
        radio_yestoday = (RadioButton) findViewById(R.id.radio_yestoday);
        radio_tomorrow = (RadioButton) findViewById(R.id.radio_tomorrow);
        time_rv = (RecyclerView) findViewById(R.id.time_rv);
    }

    @Override
    public void initData() {
        examType = getIntent().getStringExtra("examType");
        spUtils = new SPUtils(this);
        openList=new ArrayList<>();
        duplicateList=new ArrayList();
        linearLayoutManager = new LinearLayoutManager(FamousTeacherClassActivity.this);
        open_class_rv.setLayoutManager(linearLayoutManager);
        adapter = new OpenClassAdapter(FamousTeacherClassActivity.this, openList);
        open_class_rv.setAdapter(adapter);

        // The success callback writes to timeList and timeAdapter, so both must exist before the
        // response arrives.
        getOpenCourseTimeAxis();
        // This local shadows the field: the field keeps the vertical manager of the class list,
        // and this one makes the date strip horizontal.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        time_rv.setLayoutManager(linearLayoutManager);
        timeList=new ArrayList<>();
        timeAdapter = new TimeAdapter(FamousTeacherClassActivity.this,timeList);
        time_rv.setAdapter(timeAdapter);
    }

    /**
     * 名师公开课列表
     */
    private void getOpenCourseTimeAxis() {
        TreeMap<String, String> trr = new TreeMap<>();
        trr.put("user_id", spUtils.getUserID());
        trr.put("province_id", spUtils.getProvince());
        trr.put("exam_type", examType);
        // Only province_id and exam_type are signed; user_id is in the map and the request but not
        // in the sign.
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, trr);
        Obtain.getOpenCourseTimeAxis(spUtils.getProvince(), examType, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e("时间轴结果","="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        CourseTimeAxisBean courseTimeAxisBean = JSON.parseObject(data, CourseTimeAxisBean.class);
                        list = courseTimeAxisBean.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            // Splitting at a space keeps the date part at index 0; a begin time
                            // with no space gives the whole string.
                            String[] dateAndTime = list.get(i).getBegin_time().split(" ");
                            duplicate(dateAndTime[0]);
                        }
                        // The first chip starts selected, but openList below still receives every
                        // class; filtering only happens on a chip tap.
                        for (int i = 0; i < duplicateList.size(); i++) {
                            TimeBean timeBean = new TimeBean();
                            if (i==0){
                                timeBean.setSelect(true);
                            }else{
                                timeBean.setSelect(false);
                            }
                            timeBean.setTime(duplicateList.get(i).toString());
                            timeList.add(timeBean);
                        }
                        timeAdapter.notifyDataSetChanged();
                        openList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String errorStr) {

            }
        });
    }

    /**
     * Adds the string only if it is absent, so repeated dates give one chip; the returned list is
     * ignored by the caller.
     */
    private List duplicate(String changeString) {
        if (!duplicateList.contains(changeString)){
            duplicateList.add(changeString);
        }
        return duplicateList;
    }

    @Override
    public void initListener() {
        radio_today.setOnClickListener(this);
        radio_tomorrow.setOnClickListener(this);
        radio_yestoday.setOnClickListener(this);
        attent_course_back.setOnClickListener(this);
        open_class_history.setOnClickListener(this);
        // timeAdapter is dereferenced here, so initData must have run before initListener.
        timeAdapter.setOnItemClickListener(new TimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView date ,int position) {
                Log.e("点击了","="+position);
                // Single selection: every chip is set, true only at the tapped position, so the
                // previous selection clears.
                for (int i=0;i<timeList.size();i++){
                    if (position==i){
                        timeList.get(i).setSelect(true);
                    }else {
                        timeList.get(i).setSelect(false);
                    }
                }
                timeAdapter.notifyDataSetChanged();
                openList.clear();
                for (int j=0;j<list.size();j++){
                    // Both the class's full begin_time and the chip's date go through
                    // TimerUtils.getDate3, so a class matches only when that method returns equal
                    // text for both forms.
                    String time = TimerUtils.getDate3(list.get(j).getBegin_time());
                    String itemTime = TimerUtils.getDate3(timeList.get(position).getTime());
                    if (itemTime.equals(time)){
                        openList.add(list.get(j));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_famous_teacher;
    }

    @Override
    public void onClick(View v) {
        // Only back, history and yesterday have cases; the yesterday radio empties the shown list
        // without a new request, and a chip tap fills it again.
        switch (v.getId()) {
            case R.id.attent_course_back:
                finish();
                break;
            case R.id.open_class_history:
                Intent i = new Intent(this, OpenClassHistoryActivity.class);
                i.putExtra("examType", examType);
                startActivity(i);
                break;
            case R.id.radio_yestoday:
                openList.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面","="+getClass().getSimpleName());
        // The ad page id is looked up by this class's simple name; an empty or missing entry means
        // no ad request is made.
        final String page_id =  AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }

        TreeMap<String, String> extra = new TreeMap<String, String>();
        // The ad exam type comes from saved preferences, not from the examType intent extra.
        extra.put("ad_para_exam_type", spUtils.getExamType());

        final String json = JSON.toJSONString(extra);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, json, new AdShowPosition.AdCallback() {
            @Override
            public void success(final AdDetatilsBeans adBean) {
                for (int i=0;i<adBean.getData().getAd_list().size();i++){
                    Log.e("获取右下角","="+adBean.getData().getAd_list().get(i).getPage_position());
                    // The day-cycle data is computed for every ad, but only ads whose position is
                    // "pop" are shown. The literal-first equals avoids a failure when the position
                    // is null.
                    final TreeMap<String, AdShowCycleBean> stringAdShowBeanTreeMap = AdUtils.getInstance().getAdDayCycle(FamousTeacherClassActivity.this, adBean, i, page_id);
                    if("pop".equals(adBean.getData().getAd_list().get(i).getPage_position()))
                        AdUtils.getInstance().showAdDayCycle(FamousTeacherClassActivity.this, stringAdShowBeanTreeMap, page_id, adBean.getData().getAd_list().get(i));
                }
            }

            @Override
            public void error(int code, String e) {

            }
        });
    }
}
