/*
 * Fills the profile screen from SPUtils in initData (nickname, phone from getUserName, avatar via
 * Glide). initData runs again in onRestart, so edits made on the screens opened from here show
 * when the user comes back. Clicks on the avatar, name and security rows open those screens, and
 * the back row ends the screen with RESULT_OK. A nickname change is also picked up in
 * onActivityResult when result code 19 comes back.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.AvatorActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.activity.UserSecurityActivity;
import com.aldalio.athena_android.other.login.setting.SetNameActivity;

/**
 * 个人资料：头像、昵称、手机号，进入更换头像、修改昵称、账号与安全。
 * Opened by the Mine tab for result; on return the tab reads the nickname from SPUtils again.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout userinfo_back, userinfo_avatar_rela, userinfo_name_rela, userinfo_security_rela;
    private ImageView userinfo_avatar;
    private TextView userinfo_name, userinfo_phone;
    /**
     * Rebuilt on every initData call, and the click handler reads whichever instance initData made
     * last.
     */
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        userinfo_back = findViewById(R.id.userinfo_back);
        userinfo_avatar_rela = findViewById(R.id.userinfo_avatar_rela);
        userinfo_name_rela = findViewById(R.id.userinfo_name_rela);
        userinfo_security_rela = findViewById(R.id.userinfo_security_rela);
        userinfo_avatar = findViewById(R.id.userinfo_avatar);
        userinfo_name = findViewById(R.id.userinfo_name);
        userinfo_phone = findViewById(R.id.userinfo_phone);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        userinfo_name.setText(spUtils.getNickName());
        userinfo_phone.setText(spUtils.getUserName());
        // A failed avatar load falls back to mg_mine_picture.
        Glide.with(this).load(spUtils.getUserAvatar()).error(R.mipmap.mg_mine_picture).into(userinfo_avatar);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从更换头像、修改昵称返回时刷新
        initData();
    }

    @Override
    public void initListener() {
        userinfo_back.setOnClickListener(this);
        userinfo_avatar_rela.setOnClickListener(this);
        userinfo_name_rela.setOnClickListener(this);
        userinfo_security_rela.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_back:
                // Only this row sets RESULT_OK. Leaving with the system back button gives the
                // caller the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.userinfo_avatar_rela:
                //更换头像，大图查看用的地址
                spUtils.setUserBigImg(spUtils.getUserAvatar());
                Intent avatar = new Intent(this, AvatorActivity.class);
                // The same avatar address is also sent as file_url, so the avatar screen can read
                // it from the extra as well as from SPUtils.
                avatar.putExtra("file_url", spUtils.getUserAvatar());
                startActivity(avatar);
                break;
            case R.id.userinfo_name_rela:
                //修改昵称，成功时返回19
                startActivityForResult(new Intent(this, SetNameActivity.class), 19);
                break;
            case R.id.userinfo_security_rela:
                startActivity(new Intent(this, UserSecurityActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, not the request code, so a 19 from any screen started
        // for result refreshes the nickname. Any other code leaves the name that initData set.
        if (resultCode == 19) {
            userinfo_name.setText(spUtils.getNickName());
        }
    }
}
