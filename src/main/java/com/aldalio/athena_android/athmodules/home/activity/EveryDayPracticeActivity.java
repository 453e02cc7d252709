/*
 * Shows two outline sections, recite (type "1") and practice (type "2"), each a tab strip over a
 * ViewPager of ReciteFragment pages. initData sends one Obtain.getOutlineList request per type. A
 * reply that passes checkService.data and has outlines reveals its section, appends the outline
 * names to that section's tab list and builds one fragment per name. Each fragment gets its type
 * and, when present, the outline's first drill entry. The empty view appears when both sections
 * are still hidden.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.ReciteAdapter;
import com.aldalio.athena_android.athmodules.home.beans.PracticeOutLineBean;
import com.aldalio.athena_android.athmodules.home.fragment.ReciteFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.checkService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 大纲习题
 */

public class EveryDayPracticeActivity extends BaseActivity {
    /**
     * One fragment per outline, in the same order as tabs and practice_tabs; ReciteAdapter pairs
     * fragments and titles by index.
     */
    private ArrayList<Fragment> reciteFragments = new ArrayList<>();
    private ArrayList<Fragment> praciteFragments = new ArrayList<>();
    
    private XTabLayout recite_tab;
    private ViewPager recite_vp;
    private XTabLayout practice_tab;
    private ViewPager practice_vp;
    private ArrayList<String> tabs;
    private ArrayList<String> practice_tabs;
    private SPUtils spUtils;
    private RelativeLayout open_member_rela;
    private RelativeLayout recite_rl;
    private RelativeLayout lianxi;
    private RelativeLayout null_data;


    @Override
    public void initView() {
        recite_tab = findViewById(R.id.recite_tab);
        recite_vp = findViewById(R.id.recite_vp);
        practice_tab = findViewById(R.id.practice_tab);
        practice_vp = findViewById(R.id.practice_vp);
        open_member_rela = findViewById(R.id.open_member_rela);
        recite_rl = findViewById(R.id.recite_rl);
        lianxi = findViewById(R.id.lianxi);
        null_data = findViewById(R.id.null_data);
    }
    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_every_day_paractice;
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        tabs = new ArrayList<>();
        practice_tabs = new ArrayList<>();
        getData();



    }

    private void getData() {
        // The two requests run independently and may reply in either order; each reply touches
        // only its own section.
        getOutlineList("1");
        getOutlineList("2");

    }

    private void getOutlineList(String parm) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("type",parm);
        treeMap.put("exam_type",spUtils.getExamType());
        treeMap.put("province_id",spUtils.getProvince());
        // Only user_id, token and type feed the sign, though exam_type and province_id are also in
        // the map and sent with the request.
        String[] result = {"user_id", "token", "type"};
        String sign = PhoneInfo.getSign(result, treeMap);
        Obtain.getOutlineList(spUtils.getUserToken(),spUtils.getUserID(),parm,spUtils.getExamType(),spUtils.getProvince(),sign,new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e("获取大纲","="+s);
                // Replies rejected by checkService.data are dropped with no change on screen.
                if (checkService.data(s)){
                    PracticeOutLineBean practiceOutLineBean=new Gson().fromJson(s,PracticeOutLineBean.class);
                    // An outline list of size 0 leaves that section hidden.
                    if (practiceOutLineBean.getData().getOutline_list().size()>0){
                        if ("1".equals(parm)){
                            null_data.setVisibility(View.GONE);
                            recite_rl.setVisibility(View.VISIBLE);
                            for (int i = 0; i < practiceOutLineBean.getData().getOutline_list().size(); i++) {
                                tabs.add(practiceOutLineBean.getData().getOutline_list().get(i).getName());
                            }
                            showTab(practiceOutLineBean);
                        }else if ("2".equals(parm)){
                            null_data.setVisibility(View.GONE);
                            lianxi.setVisibility(View.VISIBLE);
                            for (int i = 0; i < practiceOutLineBean.getData().getOutline_list().size(); i++) {
                                practice_tabs.add(practiceOutLineBean.getData().getOutline_list().get(i).getName());
                            }
                            showPracticeTab(practiceOutLineBean);
                        }
                    }
                    // Runs after every accepted reply: if neither section is visible yet, the
                    // empty view is shown, and a later reply for the other type can hide it again.
                    if (recite_rl.getVisibility()==View.GONE && lianxi.getVisibility()==View.GONE){
                        null_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    private void showPracticeTab(PracticeOutLineBean practiceOutLineBean) {
        // Indexes outline i of this reply while looping over practice_tabs, so the two must line
        // up one to one, as they do after a single reply.
        for (int i = 0; i < practice_tabs.size(); i++) {
            ReciteFragment reciteFragment=new ReciteFragment();
            Bundle bundle=new Bundle();
            bundle.putString("type","2");
            List<PracticeOutLineBean.DataBean.OutlineListBean.DrillListBean> drill_list = practiceOutLineBean.getData().getOutline_list().get(i).getDrill_list();
            if (drill_list.size()>0){
                // Only the first drill of each outline is passed; an outline without drills yields
                // a fragment with no "content" entry.
                bundle.putSerializable("content",drill_list.get(0));
            }
            reciteFragment.setParams(bundle);
            praciteFragments.add(reciteFragment);
            practice_tab.addTab(practice_tab.newTab());
        }
        ReciteAdapter mAdapter = new ReciteAdapter(praciteFragments, getSupportFragmentManager(), practice_tabs);
        practice_vp.setAdapter(mAdapter);
        for (int i = 0; i <practice_tabs.size() ; i++) {
            practice_tab.getTabAt(i).setText(practice_tabs.get(i));
        }
        practice_tab.setupWithViewPager(practice_vp);
        //设置tab模式
        practice_tab.setTabMode(0);
    }

    private void showTab(PracticeOutLineBean practiceOutLineBean) {
        // Same build as showPracticeTab for the recite section, with type "1" and the
        // reciteFragments and tabs lists.
        for (int i = 0; i < tabs.size(); i++) {
            ReciteFragment reciteFragment=new ReciteFragment();
            Bundle bundle=new Bundle();
            bundle.putString("type","1");
            List<PracticeOutLineBean.DataBean.OutlineListBean.DrillListBean> drill_list = practiceOutLineBean.getData().getOutline_list().get(i).getDrill_list();
            if (drill_list.size()>0){
                bundle.putSerializable("content",drill_list.get(0));
            }
            reciteFragment.setParams(bundle);
            reciteFragments.add(reciteFragment);
            recite_tab.addTab(recite_tab.newTab());
        }
        ReciteAdapter mAdapter = new ReciteAdapter(reciteFragments, getSupportFragmentManager(), tabs);
        recite_vp.setAdapter(mAdapter);
        for (int i = 0; i <tabs.size() ; i++) {
            recite_tab.getTabAt(i).setText(tabs.get(i));
        }
        recite_tab.setupWithViewPager(recite_vp);
        //设置tab模式
        recite_tab.setTabMode(0);
    }



    @Override
    public void initListener() {
        // open_member_rela serves as the close control: tapping it finishes the activity.
        open_member_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
