/*
 * Binds a payout account: the user requests an SMS code, then submits account, real name and that
 * code to the server. sendMobileCode asks for a code of type "updateAliPayAccount" for the stored
 * user and then starts a 61-second countdown on the code button. setAliPayAccount checks the three
 * inputs and sends them signed together with the user id and token. Both requests read the user id
 * and token from spUtils, which initData builds, so clicks depend on initData having run. A reply
 * with status "0" counts as success; otherwise the server's message is shown.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算步骤页面
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "SettlementActivity";
    private RelativeLayout settlement_back;
    private EditText settlement_edit;
    private EditText settlement_name_edit;
    private EditText settlement_code_edit;
    /**
     * A TextView, not an input: it only shows the stored user name set in initData, and
     * setAliPayAccount does not send it.
     */
    private TextView settlement_phone_edit;
    private TextView settlement_apliay_code;
    private TextView settlement_comple;

    /**
     * Created in initData; each request reads the user id and token from it at send time, so a
     * changed login is picked up on the next click.
     */
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_settlement;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        settlement_back = findViewById(R.id.settlement_back);
        settlement_edit = findViewById(R.id.settlement_edit);
        settlement_name_edit = findViewById(R.id.settlement_name_edit);
        settlement_code_edit = findViewById(R.id.settlement_code_edit);
        settlement_apliay_code = findViewById(R.id.settlement_apliay_code);
        settlement_comple = findViewById(R.id.settlement_comple);
        settlement_phone_edit = findViewById(R.id.settlement_phone_edit);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(SettlementActivity.this);
        PhoneInfo.getHint("请填写支付宝对应的真实姓名", settlement_name_edit);
        PhoneInfo.getHint("手机/邮箱", settlement_edit);
        PhoneInfo.getHint("请输入验证码", settlement_code_edit);
        settlement_phone_edit.setText(spUtils.getUserName());
    }

    private void sendMobileCode() {

        // Signed over user_id, token and type; the same three values are then passed as separate
        // arguments to Obtain.sendMobileCode, so the signed type string and the sent one must stay
        // equal.
        TreeMap<String, Object> tmap = new TreeMap<>();
        tmap.put("user_id", spUtils.getUserID());
        tmap.put("token", spUtils.getUserToken());
        tmap.put("type", "updateAliPayAccount");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "type"}, tmap);
        Obtain.sendMobileCode(spUtils.getUserID(), spUtils.getUserToken(), "updateAliPayAccount", sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("status").equals("0")) {
                        Toast.makeText(SettlementActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        String msg = object.getString("message");
                        Toast.makeText(SettlementActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // inittimer runs after the try/catch, so the countdown starts on any reply that
                // reaches success, including a non-zero status or unparsable JSON; the error
                // callback starts no timer.
                Log.e(TAG, "-----" + json);
                inittimer();
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }


    @Override
    public void initListener() {
        settlement_back.setOnClickListener(this);
        settlement_comple.setOnClickListener(this);
        settlement_apliay_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settlement_back:
                finish();
                break;
            case R.id.settlement_comple:
                setAliPayAccount();
                break;
            case R.id.settlement_apliay_code:
                sendMobileCode();
                break;
        }
    }

    private void setAliPayAccount() {
        String aliPayAccountName = settlement_name_edit.getText().toString().trim();
        String aliPayAccount = settlement_edit.getText().toString().trim();
        String mobCode = settlement_code_edit.getText().toString().trim();


        // Checks run account, then name, then code, and only the first empty one is reported;
        // input of only spaces counts as empty because of the trims above.
        if (TextUtils.isEmpty(aliPayAccount)) {
            Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(aliPayAccountName)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(mobCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // All five fields sent are also signed, named in the key array; the separate arguments to
        // setAliPayAccount must carry the same values as these map entries.
        TreeMap<String, Object> tmap = new TreeMap<>();
        tmap.put("user_id", spUtils.getUserID());
        tmap.put("token", spUtils.getUserToken());
        tmap.put("alipay_account", aliPayAccount);
        tmap.put("alipay_account_name", aliPayAccountName);
        tmap.put("mob_code", mobCode);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "alipay_account", "alipay_account_name", "mob_code"}, tmap);
        Obtain.setAliPayAccount(spUtils.getUserID(), spUtils.getUserToken(), aliPayAccount, aliPayAccountName,
                mobCode, sign, new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        Log.e(TAG, "--11---" + json);
                        try {
                            JSONObject object = new JSONObject(json);
                            // On both success and failure the form keeps its contents and the page
                            // stays open.
                            if (object.getString("status").equals("0")) {
                                Toast.makeText(SettlementActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            } else {
                                String msg = object.getString("message");
                                Toast.makeText(SettlementActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int errorCode, String msg) {

                    }
                });
    }

    // 验证码倒计时，一次1秒
    private void inittimer() {
        // Runs 61000 ms in 1000 ms steps; the label shows whole seconds by integer division, so
        // 45,600 ms remaining reads 验证码(45).
        CountDownTimer cdTimer = new CountDownTimer(61000, 1000) {
            public void onTick(long millisUntilFinished) {
                String phone = String.valueOf(millisUntilFinished / 1000);
                settlement_apliay_code.setText("验证码" + "(" + phone + ")");
                settlement_apliay_code.setTextColor(getResources().getColor(R.color.bg_white));
                settlement_apliay_code.setBackground(getResources().getDrawable(R.drawable.alipay_code_gray));
                // Disabling clicks on each tick keeps the button from sending another code
                // request, and so starting a second timer, while this one runs.
                settlement_apliay_code.setClickable(false);
            }
            public void onFinish() {
                // Re-enabling clicks and attaching this activity as listener again lets the user
                // request a new code, which starts a fresh timer.
                settlement_apliay_code.setClickable(true);
                settlement_apliay_code.setText("重新发送");
                settlement_apliay_code.setTextColor(getResources().getColor(R.color.bg_white));
                settlement_apliay_code.setBackground(getResources().getDrawable(R.drawable.alipay_code_gray));
                settlement_apliay_code.setOnClickListener(SettlementActivity.this);
            }
        };
        cdTimer.start();
    }
}
