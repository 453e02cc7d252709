/*
 * Confirms and performs account cancellation, using the mobile number, password hash and SMS code
 * passed in the launching intent. Tapping the cancel button shows a confirmation dialog. Agreeing
 * sends the three values with a signature to the backend, and a status of "0" opens a result
 * dialog whose button clears the login flag and opens PerviousPageActivity. Any other status shows
 * the server's message as a toast.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationUserActivity extends BaseActivity implements View.OnClickListener {

    private TextView important_tips;
    private RelativeLayout back;
    private Button cancellation_bt;
    /**
     * md5pass, mobile and mob_code are copied from intent extras in initData and are used only by
     * cancelAccount; each is null if its extra is missing.
     */
    private String md5pass;
    private String mobile;
    private String mob_code;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_cancellaction_user;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.userinfo_back);
        cancellation_bt = findViewById(R.id.cancellation_bt);
        important_tips = findViewById(R.id.important_tips);
        // Underlines the tips text, which opens AgreementTipsActivity when tapped.
        important_tips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        important_tips.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);

        md5pass = getIntent().getStringExtra("md5pass");
        mobile = getIntent().getStringExtra("mobile");
        mob_code = getIntent().getStringExtra("mob_code");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        cancellation_bt.setOnClickListener(this);
        important_tips.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.userinfo_back:
                finish();
                break;
            case R.id.cancellation_bt:
                showEndDialog("cancleuser");
                break;
            case R.id.important_tips:
                startActivity( new Intent(CancellationUserActivity.this,AgreementTipsActivity.class));
                break;
        }

    }

    /**
     * Inflates the shared tips layout and fills it for the "cancleuser" style. Close, cancel and
     * agree all dismiss through CarryOutDialog, and only agree goes on to cancelAccount.
     */
    private void showEndDialog(String style) {
        View popView = LayoutInflater.from(this).inflate(R.layout.tips_dialog, null);
        TextView agree = popView.findViewById(R.id.agree);
        TextView cancle = popView.findViewById(R.id.cancle);
        TextView dialog_text = popView.findViewById(R.id.dialog_text);
        TextView tips = popView.findViewById(R.id.tips);
        RelativeLayout icon_parent = popView.findViewById(R.id.icon_parent);
        ImageView close_ad = popView.findViewById(R.id.close_ad);

        // The dialog is shown before its texts are set, so the switch below changes views that are
        // already on screen.
        CarryOutDialog.onShow2(popView, this);

        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });


        switch (style) {
            case "cancleuser":
                icon_parent.setVisibility(View.VISIBLE);
                dialog_text.setText("确定要注销账号吗？");
                tips.setVisibility(View.VISIBLE);
                tips.setText("注销账号后您的所有信息将被清空！");
                break;
        }

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
                cancelAccount();

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();

            }
        });

    }

    /**
     * Signs mobile, md5pass and mob_code through PhoneInfo.getSign over the sorted map and sends
     * them with Obtain.cancelAccount.
     */
    private void cancelAccount() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", mobile);
        treeMap.put("md5pass", md5pass);
        treeMap.put("mob_code", mob_code);
        String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass", "mob_code"}, treeMap);
        Obtain.cancelAccount(mobile, md5pass, mob_code, sign,  new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // message is read before status is checked, so a reply without a message field
                    // throws JSONException and shows nothing, even when the status is "0".
                    String message = jsonObject.getString("message");
                    if ("0".equals(status)) {
                        showResultDialog("cancleuser");
                    } else {
                        ToastUtils.showToast(CancellationUserActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * style is declared final so the click listener can compare it; only "cancleuser" sets the
     * text and icon, and only that style's button clears the login flag.
     */
    public void showResultDialog(final String style) {
        View popView = LayoutInflater.from(this).inflate(R.layout.end_dialog, null);

        TextView dialog_text = popView.findViewById(R.id.dialog_text);
        TextView tips = popView.findViewById(R.id.tips);
        ImageView icon = popView.findViewById(R.id.icon);
        Button update_end = popView.findViewById(R.id.update_end);
        CarryOutDialog.onShow(popView, this);


        switch (style) {
            case "cancleuser":
                dialog_text.setText("注销成功");
                icon.setBackground(getResources().getDrawable(R.mipmap.ic_safe_logout_end));
                break;
        }


        update_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
                if ("cancleuser".equals(style)) {
                    // Only the login flag is cleared here, and this activity is not finished
                    // before PerviousPageActivity starts.
                    spUtils.setIsLogin(false);
                    Intent intent = new Intent(CancellationUserActivity.this, PerviousPageActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

}
