/*
 * Shows the sign-in screen as two swipeable pages, SMS-code login and account-password login,
 * whose tabs are linked to a ViewPager. Tab titles and fragments are kept in matching order, so a
 * tab's index selects its fragment. The back control closes the screen, and the register link
 * opens RegisteActivity.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.adapter.LiveTabAdapter;
import com.aldalio.athena_android.other.login.fragment.AccountLoginFragment;
import com.aldalio.athena_android.other.login.fragment.VCodeLoginFragment;

import java.util.ArrayList;

public class SignInActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout login_back;
    private XTabLayout login_tab;
    private ViewPager login_vp;
    private TextView regist;
    private ArrayList<String> tabs;
    private LiveTabAdapter adapter;

    @Override
    public void initView() {

        login_tab = (XTabLayout) findViewById(R.id.login_tab);
        login_back = (RelativeLayout) findViewById(R.id.login_back);
        login_vp = (ViewPager) findViewById(R.id.login_vp);
        regist = (TextView) findViewById(R.id.regist);

    }

    @Override
    public int getViewId() {
        // Sets the status bar to white before returning the layout id.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        return R.layout.activity_sign_in;
    }

    @Override
    public void initData() {
        tabs = new ArrayList<>();
        tabs.add("验证码登录");
        tabs.add("账号密码登录");
        VCodeLoginFragment fragment1 = new VCodeLoginFragment();
        AccountLoginFragment fragment2 = new AccountLoginFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // Tabs are added with titles here, and setupWithViewPager below links them to the pages.
        for (int i = 0; i < tabs.size(); i++) {
            login_tab.addTab(login_tab.newTab());
            login_tab.getTabAt(i).setText(tabs.get(i));
        }
        // The adapter gets the titles as well, in the same order as the fragments.
        adapter = new LiveTabAdapter(fragments, getSupportFragmentManager(), tabs);
        login_vp.setAdapter(adapter);
        login_tab.setupWithViewPager(login_vp);
        // Leaves 20 px between pages while swiping.
        login_vp.setPageMargin(20);
    }
    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        login_back.setOnClickListener(this);
        regist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.regist:
                startActivity(new Intent(this, RegisteActivity.class));
                break;
            default:
                break;
        }
    }
}
