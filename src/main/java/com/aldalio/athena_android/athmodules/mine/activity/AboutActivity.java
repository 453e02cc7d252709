package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.VersionCode;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    //返回键，评分，服务热线
    private RelativeLayout about_back, about_linear;
    private TextView about_phone;
    private TextView about_aldalio;//版本名称
    private TextView about_copyright;//版权

    @Override
    public int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        about_back = (RelativeLayout) findViewById(R.id.about_back);
        about_linear = (RelativeLayout) findViewById(R.id.about_linear);
        about_phone = (TextView) findViewById(R.id.about_phone);
        about_aldalio = (TextView) findViewById(R.id.about_aldalio);
        about_copyright = (TextView) findViewById(R.id.about_copyright);
    }


    @Override
    public void initData() {
        // The version string comes from VersionCode and is shown after the fixed label, separated
        // by a single space.
        String versionName = VersionCode.getAppVersionCode(AboutActivity.this);
        about_aldalio.setText("超格"+" "+versionName);
    }


    @Override
    public void initListener() {
        about_back.setOnClickListener(this);
        about_linear.setOnClickListener(this);
        about_phone.setOnClickListener(this);
        about_copyright.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        View mView = LayoutInflater.from(this).inflate(R.layout.about_dialog_item, null);
        TextView tui_confirm = mView.findViewById(R.id.tui_confirm);
        TextView tui_remove = mView.findViewById(R.id.tui_remove);
        Intent intent;
        switch (view.getId()){
            case R.id.about_back://返回键
                finish();
                break;
            case R.id.about_linear://好评

                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.about_phone:
                CarryOutDialog.onShow(mView, this);
                break;
            case R.id.about_copyright://版权
                Intent intent1 = new Intent(this, CopyrightActivity.class);
                startActivity(intent1);
                break;

        }

        // These listeners are bound after the switch. In the hotline case the dialog is already
        // showing this view, but taps can only arrive after onClick returns, so the buttons work.
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call("400-000-0000");//直接拨打 号码
                CarryOutDialog.onDismiss();
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
    }
    //拨打电话
    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
