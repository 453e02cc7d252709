/*
 * Shows the exam-level options from the passed option bundle in a two-column staggered grid. The
 * tapped level goes into the profile holder, and its id goes into SPUtils as a string. One fixed
 * level name sets the look-other flag and calls update(), which sends all stored selections and
 * logs in anonymously on success. Any other name moves on to LookOther5 with both Intent extras.
 * Unlike LookOther3, the list and adapter are built in initData, and initListener depends on that
 * adapter.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.PeriodAdapter;
import com.aldalio.athena_android.athmodules.home.adapter.SubjectAdapter;
import com.aldalio.athena_android.athmodules.home.beans.CollectUserInfo;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 第四步    选择学段
 */
public class LookOther4 extends BaseActivity implements View.OnClickListener {

    private RecyclerView occupation_rv;
    private TextView skip;
    private UserIdentityBean.DataBean userIdentity;
    private RelativeLayout just_kook_back;
    private SubjectAdapter subjectAdapter;

    private List<UserIdentityBean.DataBean.ExamLevelBean> tabs;
    private SPUtils spUtils;
    private CollectUserInfo collectUserInfo;

    private PeriodAdapter periodAdapter;

    @Override
    public void initView() {
        skip = (TextView) findViewById(R.id.skip);
        just_kook_back = (RelativeLayout) findViewById(R.id.just_kook_back);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        collectUserInfo = (CollectUserInfo) getIntent().getSerializableExtra("user_info");
        // Both extras must be present; the exam-level list is read from userIdentity right below.
        userIdentity = (UserIdentityBean.DataBean) getIntent().getSerializableExtra("user_identity");
        tabs = new ArrayList<>();
        // Copies references to the exam-level beans, so the selection flags set below also show in
        // the userIdentity handed to LookOther5.
        tabs.addAll(userIdentity.getExam_level());
        occupation_rv = (RecyclerView) findViewById(R.id.occupation_rv);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        occupation_rv.setLayoutManager(manager);
        periodAdapter = new PeriodAdapter(this, tabs);
        occupation_rv.setAdapter(periodAdapter);
    }

    @Override
    public void initListener() {
        skip.setOnClickListener(this);
        just_kook_back.setOnClickListener(this);
        periodAdapter.setOnItemClickListener(new PeriodAdapter.OnItemClickListener() {
            @Override
            public void onClick(int potion, boolean isSelect) {
                // If no index equals potion, name stays empty and the tap goes on to LookOther5.
                String name = "";
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == potion) {
                        tabs.get(i).setSelect(true);
                        collectUserInfo.setSegment(tabs.get(i).getName());
                        // The level id is stored before the name check, so update() below already
                        // sends this choice.
                        spUtils.setExamLevel(String.valueOf(tabs.get(i).getId()));
                        name = tabs.get(i).getName();
                    } else {
                        tabs.get(i).setSelect(false);
                    }
                }
                periodAdapter.notifyDataSetChanged();
                // Only this one level name ends the flow here; every other level continues to
                // LookOther5.
                if ("幼儿园".equals(name)) {
                    spUtils.setLookOther(true);
                    update();
                } else {
                    Intent intent = new Intent(LookOther4.this, LookOther5.class);
                    intent.putExtra("user_identity", userIdentity);
                    intent.putExtra("user_info", collectUserInfo);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Same request as in LookOther3: the signature covers only user_id and token, and the other
     * fields are read back from SPUtils. This includes the exam type stored on the previous
     * screen.
     */
    private void update() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getUpdateuseer(spUtils.getUserID(), spUtils.getUserToken(), sign, spUtils.getProvince(), spUtils.getExamType(), String.valueOf(spUtils.getExamLevel()), spUtils.getSubject(), spUtils.getCity(), spUtils.getOccupation(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                // On success the user is logged in anonymously. Errors are only logged, so the
                // grid stays on screen.
                LoginUtils.AnonymousLogin(LookOther4.this);

            }

            @Override
            public void error(int code, String msg) {
                Log.e("AAAresult", code + "----" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes only this step. Skip calls LoginUtils.AnonymousLogin directly without
            // going through update().
            case R.id.just_kook_back:
                finish();
                break;
            case R.id.skip:
                LoginUtils.AnonymousLogin(this);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_look_other4;
    }
}
