/*
 * Shows the subject list carried in the "user_identity" intent extra as a three-column staggered
 * grid and lets the user pick one subject. A tap on a grid item marks only that subject as
 * selected, writes its name into the CollectUserInfo from the "user_info" extra and stores its id
 * through SPUtils. Start sets the look-other flag, sends the stored profile values to the server
 * and, on success, runs the anonymous login. Skip runs that login at once, and back closes the
 * screen. initView must run before initData, because initData fills the tabs list that initView
 * creates.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import java.util.TreeMap;

public class LookOther5 extends BaseActivity implements View.OnClickListener {
    private RelativeLayout just_kook_back;
    private RecyclerView occupation_rv;
    private SubjectAdapter subjectAdapter;
    /**
     * The same list instance the adapter displays; selection flags are set on its items, so a
     * change shows after notifyDataSetChanged.
     */
    private ArrayList<UserIdentityBean.DataBean.SubjectBean> tabs;
    private SPUtils spUtils;
    private CollectUserInfo collectUserInfo;
    private TextView skip;
    private Button start_explore;
    private PeriodAdapter periodAdapter;
    private UserIdentityBean.DataBean userIdentity;

    @Override
    public int getViewId() {
        return R.layout.activity_look_other5;
    }//返回视图的layou

    @Override
    public void initView() {
        skip = findViewById(R.id.skip);
        just_kook_back = findViewById(R.id.just_kook_back);
        start_explore = findViewById(R.id.start_explore);
        tabs = new ArrayList<>();
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // Item taps write the chosen subject name into this object, so the extra has to be present
        // before any tap.
        collectUserInfo = (CollectUserInfo) getIntent().getSerializableExtra("user_info");
        skip = findViewById(R.id.skip);
        just_kook_back = findViewById(R.id.just_kook_back);
        userIdentity = (UserIdentityBean.DataBean) getIntent().getSerializableExtra("user_identity");
        // Copies the subjects into tabs rather than replacing the list, which keeps the adapter
        // and the tap handler working on one list.
        tabs.addAll(userIdentity.getSubject());
        occupation_rv = findViewById(R.id.occupation_rv);
        // Three columns, scrolling vertically; items of different heights fill the shortest
        // column.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(3,
                        StaggeredGridLayoutManager.VERTICAL);
        occupation_rv.setLayoutManager(staggeredGridLayoutManager);
        subjectAdapter = new SubjectAdapter(this, tabs);
        occupation_rv.setAdapter(subjectAdapter);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        start_explore.setOnClickListener(this);
        skip.setOnClickListener(this);
        just_kook_back.setOnClickListener(this);
        subjectAdapter.setOnItemClickListener(new SubjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, boolean ishaschoice) {
                // Single selection: the tapped index is set and every other item is cleared, so
                // after a tap exactly one subject is selected. The ishaschoice argument is not
                // read.
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == pos) {
                        tabs.get(i).setSelect(true);
                        collectUserInfo.setSubject(tabs.get(i).getName());
                        // The id is stored as a string, and update() later reads it back through
                        // spUtils.getSubject().
                        spUtils.setSubject(String.valueOf(tabs.get(i).getId()));
                    } else {

                        tabs.get(i).setSelect(false);
                    }
                }
                // A full rebind is used so that both the newly selected cell and the one that was
                // selected before redraw.
                subjectAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.just_kook_back:
                finish();
                break;
            case R.id.skip:
                LoginUtils.AnonymousLogin(this);
                break;
            case R.id.start_explore:
                // The flag is written before the request, so it stays set even when the update
                // fails.
                spUtils.setLookOther(true);
                update();
                break;
            default:
                break;
        }
    }

    private void update() {
        TreeMap<String, String> sendcodeparms1 = new TreeMap<String, String>();
        sendcodeparms1.put("user_id", spUtils.getUserID());
        sendcodeparms1.put("token", spUtils.getUserToken());
        // The sign is computed over user_id and token only; the profile fields passed below are
        // not part of the signed set.
        String signcode1 = PhoneInfo.getSign(new String[]{"user_id", "token"}, sendcodeparms1);
        // The exam level is turned into a string by appending "".
        Obtain.getUpdateuseer(spUtils.getUserID(), spUtils.getUserToken(),
                signcode1, spUtils.getProvince(), spUtils.getExamType(), spUtils.getExamLevel() + "",
                spUtils.getSubject(), spUtils.getCity(), spUtils.getOccupation(), new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        LoginUtils.AnonymousLogin(LookOther5.this);
                    }

                    @Override
                    public void error(int i, String s) {
                        // On failure only a log line is written, and the user stays on this
                        // screen.
                        Log.e("AAAresult", i + "----" + s);
                    }
                });
    }

}
