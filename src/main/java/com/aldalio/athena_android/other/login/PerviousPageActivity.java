package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;

/**
 * Landing page of a user who is not logged in: log in, register, or look around as a guest.
 * A guest sent here from a screen that needs an account comes with justlook "1"; the guest way
 * out is then hidden, since that user is already looking around.
 */
public class PerviousPageActivity extends BaseActivity implements View.OnClickListener {

    private TextView pervious_login;
    private TextView pervious_register;
    private TextView pervious_look;

    @Override
    public int getViewId() {
        return R.layout.activity_pervious_page;
    }

    @Override
    public void initView() {
        pervious_login = findViewById(R.id.pervious_login);
        pervious_register = findViewById(R.id.pervious_register);
        pervious_look = findViewById(R.id.pervious_look);
    }

    @Override
    public void initData() {
        String justlook = getIntent().getStringExtra("justlook");
        if ("1".equals(justlook)) {
            pervious_look.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        pervious_login.setOnClickListener(this);
        pervious_register.setOnClickListener(this);
        pervious_look.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pervious_login:
                startActivity(new Intent(this, SignInActivity.class));
                break;
            case R.id.pervious_register:
                startActivity(new Intent(this, RegisteActivity.class));
                break;
            case R.id.pervious_look:
                //随便看看：游客登录
                LoginUtils.AnonymousLogin(this);
                break;
            default:
                break;
        }
    }
}
