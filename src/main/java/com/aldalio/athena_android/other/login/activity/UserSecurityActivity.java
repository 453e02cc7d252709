/*
 * Shows the account security screen: it reads the WeChat binding from SPUtils to label the WeChat
 * row, and sends each row tap to another screen or dialog. initView must run before initData and
 * initListener, since both use the views it finds. onRestart repeats initData so the WeChat row
 * reflects changes made on screens opened from here. Unbinding, account cancellation and phone
 * change all open RePhoneActivity, told apart by the "verification_type" extra, which a phone
 * change does not set.
 */
package com.aldalio.athena_android.other.login.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.mine.activity.RePhoneActivity;
import com.aldalio.athena_android.athmodules.mine.activity.SafeguardingActivity;
import com.aldalio.athena_android.athmodules.mine.activity.SecurityVerificationActivity;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXLogin;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.SPUtils;

public class UserSecurityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * user_security_back and back are both found from R.id.userinfo_back, so they refer to the
     * same view.
     */
    private RelativeLayout user_security_back, phone,
            unbind_wx, cancellation, back, complaint,user_info_account;
    private SPUtils spUtils;
    /**
     * Copy of the unionid from the last initData call; onClick branches on this copy, so it is
     * only as fresh as that call.
     */
    private String wxunionid;
    private TextView wx_state, wx_name;
    private ImageView wx_head;

    @Override
    public int getViewId() {
        return R.layout.activity_user_security;
    }

    @Override
    public void initView() {
        user_security_back = findViewById(R.id.userinfo_back);
        phone = findViewById(R.id.phone);
        unbind_wx = findViewById(R.id.unbundling_wx);
        cancellation = findViewById(R.id.cancellation);
        back = findViewById(R.id.userinfo_back);
        wx_state = findViewById(R.id.wx_state);
        wx_name = findViewById(R.id.wx_name);
        wx_head = findViewById(R.id.wx_head);
        complaint = findViewById(R.id.complaint);
        user_info_account = findViewById(R.id.user_info_account);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the binding state when the user comes back, for example from the WeChat login or
        // unbind screen started in onClick.
        initData();
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        wxunionid = spUtils.getWxunionid();

        // An empty unionid means no WeChat account is bound. The bound branch shows the stored
        // user name and avatar, and falls back to mg_mine_picture if the avatar fails to load.
        if (!wxunionid.equals("")) {
            wx_state.setText("解绑微信");
            wx_name.setText(spUtils.getUserName());
            Glide.with(this).load(spUtils.getUserAvatar()).error(R.mipmap.mg_mine_picture).transform(new GlideTransform(this, 0)).into(wx_head);
        } else {
            // In the unbound case the name and avatar are hidden and the label reads "WeChat not
            // bound".
            wx_name.setVisibility(View.GONE);
            wx_head.setVisibility(View.GONE);
            wx_state.setText("未绑定微信");
        }
    }

    @Override
    public void initListener() {
        user_security_back.setOnClickListener(this);
        phone.setOnClickListener(this);
        unbind_wx.setOnClickListener(this);
        back.setOnClickListener(this);
        cancellation.setOnClickListener(this);
        complaint.setOnClickListener(this);
        user_info_account.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Every row shares this one listener, and each row is told apart by its view id.
        switch (view.getId()) {
            case R.id.userinfo_back:
                finish();
                break;
            case R.id.phone:
                updatePhone();
                break;
            case R.id.unbundling_wx:
                // If WeChat is bound, the tap opens unbinding verification. If not, wxBind is
                // stored as "1" before the WeChat login starts, so the flag is already saved when
                // that login flow runs.
                if (!"".equals(wxunionid)) {
                    unbindWx();
                } else {
                    spUtils.setwxBind("1");
                    WXLogin.doWeixinLogin(UserSecurityActivity.this);
                }
                break;
            case R.id.cancellation:
                cancellationUser();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.complaint:
                startActivity(new Intent(this, SafeguardingActivity.class));
                break;
            case R.id.user_info_account:
                Intent intent = new Intent(this, SecurityVerificationActivity.class);
                // Passes verification_type "4"; this is the only route here that opens
                // SecurityVerificationActivity.
                intent.putExtra("verification_type", "4");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void cancellationUser() {
        // Cancellation and unbindWx open the same screen and differ only in the verification_type
        // string.
        Intent intent = new Intent(this, RePhoneActivity.class);
        intent.putExtra("verification_type", "cancellationUser");
        startActivity(intent);
    }

    private void unbindWx() {
        Intent intent = new Intent(this, RePhoneActivity.class);
        intent.putExtra("verification_type", "unbindWx");
        startActivity(intent);
    }

    /**
     * Shows a tips_dialog confirmation before the phone change. Close, cancel and agree all
     * dismiss it through CarryOutDialog's static onDismiss rather than a reference held here.
     */
    private void updatePhone() {
        //提示弹窗
        View view = LayoutInflater.from(UserSecurityActivity.this).inflate(R.layout.tips_dialog, null);
        final TextView agree = view.findViewById(R.id.agree);
        final TextView cancle = view.findViewById(R.id.cancle);
        final ImageView closeAd = view.findViewById(R.id.close_ad);
        CarryOutDialog.onShow2(view, UserSecurityActivity.this);
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only agree moves on, starting RePhoneActivity with no extras and then dismissing
                // the dialog.
                Intent intent = new Intent(UserSecurityActivity.this, RePhoneActivity.class);
                startActivity(intent);
                CarryOutDialog.onDismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
    }

}
