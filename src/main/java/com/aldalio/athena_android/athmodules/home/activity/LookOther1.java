/*
 * Lists occupations from the user-settings request and moves on to LookOther2 when one is tapped.
 * initView starts the request, which fills tabs, the list shared with OccupationAdapter. The
 * response's data object is kept so it can be passed along with a CollectUserInfo built in
 * initData. Tapping a row marks only that row as selected, records its name in the info bean and
 * its id in SPUtils, then opens LookOther2. The skip control starts an anonymous login instead.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.OccupationAdapter;
import com.aldalio.athena_android.athmodules.home.beans.CollectUserInfo;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class LookOther1 extends BaseActivity implements View.OnClickListener {
    private OccupationAdapter occupationAdapter;
    private CollectUserInfo collectUserInfo;
    private List<UserIdentityBean.DataBean.JobBean> tabs;
    private RecyclerView occupation_rv;
    private TextView skip;
    private ImageView back_return;
    private SPUtils spUtils;

    @Override
    public void initView() {
        // tabs must exist before the request starts because the success callback appends to it.
        spUtils = new SPUtils(this);
        tabs = new ArrayList<>();
        getUserSettingArrV2();

        occupation_rv = (RecyclerView) findViewById(R.id.occupation_rv);
        skip = (TextView) findViewById(R.id.skip);
        back_return = (ImageView) findViewById(R.id.back_return);

        //处理recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        occupation_rv.setLayoutManager(linearLayoutManager);
        occupationAdapter = new OccupationAdapter(this, tabs);
        occupation_rv.setAdapter(occupationAdapter);
    }

    private UserIdentityBean.DataBean useIdentity;

    private void getUserSettingArrV2() {
        Obtain.getUserSettingArrV2(new NewUrlCallback() {
            @Override
            public void success(String data) {
                UserIdentityBean userIdentityBean = GsonUtils.getInstance().fromJson(data, UserIdentityBean.class);
                // Only status 0 is accepted; on any other status or an error the list stays empty.
                // useIdentity is set in the same step that fills the rows, so any row that can be
                // tapped implies it is non-null.
                if (userIdentityBean.getStatus() == 0) {
                    useIdentity = userIdentityBean.getData();
                    tabs.addAll(userIdentityBean.getData().getJob());
                    occupationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String e) {
            }
        });
    }

    @Override
    public void initData() {
        collectUserInfo = new CollectUserInfo();
        collectUserInfo.setDeviceid(PhoneInfo.getLocalDeviceId(this));
    }

    @Override
    public void initListener() {
        skip.setOnClickListener(this);
        back_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //设置监听点击职业事件
        occupationAdapter.setOnItemClickListener(new OccupationAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, boolean flag) {
                // Single selection: the tapped row is set and every other row is cleared, then the
                // adapter is refreshed so the marks show before the next screen opens.
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == position) {
                        tabs.get(i).setSelect(true);
                        collectUserInfo.setOccupation(tabs.get(i).getName());
                        spUtils.setOccupation(String.valueOf(tabs.get(i).getId()));
                    } else {
                        tabs.get(i).setSelect(false);
                    }
                }
                occupationAdapter.notifyDataSetChanged();
                Intent intent=new Intent(LookOther1.this,LookOther2.class);
                intent.putExtra("user_identity",useIdentity);
                // collectUserInfo carries the device id set in initData and the occupation name
                // just chosen.
                intent.putExtra("user_info",collectUserInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //跳过
            case R.id.skip:
                // No occupation is recorded on this path, and this screen does not call finish
                // here.
                LoginUtils.AnonymousLogin(LookOther1.this);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_look_other1;
    }
}
