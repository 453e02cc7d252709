/*
 * Shows a practice home screen with two pages in a ViewPagerSlide, a hot question bank at index 0
 * and a today's-updates page at index 1, which the user switches only by tapping the two tab
 * labels. initData builds both child fragments, binds them through OptionAdapter on the child
 * fragment manager, turns swiping off and starts getHot. getHot sends the stored user id and token
 * with a signature. On a reply whose status is "0", it writes today's update count into
 * answer_home_num. onClick keeps the highlighted label in step with the page shown.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.beans.HotBeans;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷题页面
 */

public class FragmentAnswer extends BaseFragment implements View.OnClickListener {

    private TextView my_exercises_exercise;
    private TextView my_exercises_history;
    /**
     * Page order follows fragmentList: index 0 is hotFragment and index 1 is todayFragment, and
     * onClick relies on these indices.
     */
    private ViewPagerSlide fragment_answer_viewpager;
    private OptionAdapter optionAdapter;
    private HotFragment hotFragment;
    private TodayFragment todayFragment;
    private List<Fragment> fragmentList;
    /**
     * Holds today's update count in brackets and takes the same colour as the second tab label, so
     * the two change colour together.
     */
    private TextView answer_home_num;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_home;
    }

    @Override
    public void initView(View view) {
        my_exercises_exercise = view.findViewById(R.id.my_exercises_exercise);
        my_exercises_history = view.findViewById(R.id.my_exercises_history);
        fragment_answer_viewpager = view.findViewById(R.id.fragment_answer_viewpager);
        answer_home_num = view.findViewById(R.id.answer_home_num);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Needs initView to have run, since it sets the adapter on fragment_answer_viewpager. spUtils
     * must be created here before getHot reads the user id and token from it.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        hotFragment = new HotFragment();
        todayFragment = new TodayFragment();
        fragmentList = new ArrayList<>();
        // The order of these two adds fixes the page indices that onClick passes to
        // setCurrentItem.
        fragmentList.add(hotFragment);
        fragmentList.add(todayFragment);
        optionAdapter = new OptionAdapter(getChildFragmentManager(),fragmentList);
        fragment_answer_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
        // With sliding off, the page changes only through the tab labels, so the colours set in
        // onClick always match the page shown.
        fragment_answer_viewpager.setSlide(false);
        getHot();
    }

    @Override
    public void initListener() {
        my_exercises_exercise.setOnClickListener(this);
        my_exercises_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_exercises_exercise://热销题库
                // The selected label gets txt_gray_class and the other gets txt_gray. The count
                // label follows the second tab, so it turns txt_gray here.
                fragment_answer_viewpager.setCurrentItem(0);
                my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_gray_class));
                my_exercises_history.setTextColor(getResources().getColor(R.color.txt_gray));
                answer_home_num.setTextColor(getResources().getColor(R.color.txt_gray));
                break;
            case R.id.my_exercises_history://今日更新
                fragment_answer_viewpager.setCurrentItem(1);
                my_exercises_history.setTextColor(getResources().getColor(R.color.txt_gray_class));
                answer_home_num.setTextColor(getResources().getColor(R.color.txt_gray_class));
                my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_gray));
                break;
        }
    }

    private void getHot(){
        // TreeMap keeps the parameters sorted by key, and the same two keys are named to
        // PhoneInfo.getSign to build the signature sent with the request.
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id","token"}, map);
        Obtain.getHot(spUtils.getUserID(), spUtils.getUserToken(),sign,"0",new NewUrlCallback() {
            @Override
            public void success(String object) {
                Log.e("TAG","----hot---" + object);
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    String status = jsonObject.getString("status");
                    // The value is dropped, but getString throws JSONException when "data" is
                    // absent, so such a reply skips the count update and only prints the stack
                    // trace.
                    jsonObject.getString("data");
                    if(status.equals("0")){
                        HotBeans hotBeans = JSON.parseObject(object,HotBeans.class);
                        // A today_update_count of 12 shows as "(12)".
                        answer_home_num.setText("(" + hotBeans.getData().getToday_update_count() + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorMessage) {

            }
        });
    }
}
