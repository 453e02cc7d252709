/*
 * Shows the exam-type options from the passed option bundle in a single-column list and records
 * the one the user taps. The choice goes into the profile holder, and its id goes into SPUtils.
 * For two fixed type names the flow ends here: update() sends the stored selections to the server.
 * Any other name starts LookOther4 with both Intent extras. initView reads the bundle and builds
 * the adapter, so it must run before initListener attaches the tap handler.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.OccupationAdapter;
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
 * 第三步    选择身份
 */
public class LookOther3 extends BaseActivity implements View.OnClickListener {

    private RecyclerView occupation_rv;
    private OccupationAdapter occupationAdapter;
    private TextView skip;
    private UserIdentityBean.DataBean userIdentity;
    private RelativeLayout just_kook_back;
    private List<UserIdentityBean.DataBean.ExamTypeBeanX> tabs;
    private SPUtils spUtils;
    private CollectUserInfo collectUserInfo;

    @Override
    public void initView() {
        skip = (TextView) findViewById(R.id.skip);
        // The bundle is read here rather than in initData because the list below is built from its
        // exam types within this same method.
        userIdentity = (UserIdentityBean.DataBean) getIntent().getSerializableExtra("user_identity");

        just_kook_back = (RelativeLayout) findViewById(R.id.just_kook_back);
        // tabs is a new list holding the same bean references, so setSelect changes are also
        // visible in the userIdentity passed onward.
        tabs = new ArrayList<>();
        tabs.addAll(userIdentity.getExam_type());
        occupation_rv = (RecyclerView) findViewById(R.id.occupation_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        occupation_rv.setLayoutManager(manager);
        occupationAdapter = new OccupationAdapter(this, tabs);
        occupation_rv.setAdapter(occupationAdapter);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        collectUserInfo = (CollectUserInfo) getIntent().getSerializableExtra("user_info");
    }

    @Override
    public void initListener() {
        skip.setOnClickListener(this);
        just_kook_back.setOnClickListener(this);
        occupationAdapter.setOnItemClickListener(new OccupationAdapter.OnItemClickListener() {
            @Override
            public void onClick(int potion, boolean isSelect) {
                // If no index equals potion, name stays empty and the tap falls through to the
                // LookOther4 branch.
                String name = "";
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == potion) {
                        tabs.get(i).setSelect(true);
                        collectUserInfo.setProject(tabs.get(i).getName());
                        spUtils.setExamType(String.valueOf(tabs.get(i).getId()));
                        name = tabs.get(i).getName();
                    } else {
                        tabs.get(i).setSelect(false);
                    }
                }
                occupationAdapter.notifyDataSetChanged();
                // Both fixed names set the look-other flag and submit the profile, which skips the
                // later steps.
                if ("事业单位".equals(name)) {
                    spUtils.setLookOther(true);
                    update();

                } else if ("公务员".equals(name)) {
                    spUtils.setLookOther(true);
                    update();
                } else {
                    Intent intent = new Intent(LookOther3.this, LookOther4.class);
                    intent.putExtra("user_identity", userIdentity);
                    intent.putExtra("user_info", collectUserInfo);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The signature covers only user_id and token, built from a TreeMap so its keys are in sorted
     * order. The request then sends the province, exam type, level, subject, city and occupation
     * held in SPUtils.
     */
    private void update() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getUpdateuseer(spUtils.getUserID(), spUtils.getUserToken(), sign, spUtils.getProvince(), spUtils.getExamType(), String.valueOf(spUtils.getExamLevel()), spUtils.getSubject(), spUtils.getCity(), spUtils.getOccupation(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                // On success the user is logged in anonymously. On error the message is only
                // logged, and the user stays on this screen.
                LoginUtils.AnonymousLogin(LookOther3.this);

            }

            @Override
            public void error(int code, String msg) {
                Log.e("AAAresult", code + "----" + msg);
            }
        });
    }

    @Override
    public void loadData() {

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
        return R.layout.activity_look_other3;
    }


}
