/*
 * Collects a phone number, asks the server to text a verification code to it, and on success opens
 * VerificationCodeActivity with the number and the verification_type this page was started with.
 * getVerifition picks the request: type "4" goes to updatePass, a stored user name of "0" goes to
 * setPhoneNumber, and any other case goes to changePhoneNumber, which picks between the
 * cancellationUser and unbindWx code requests. Every request signs only the mobile field through
 * PhoneInfo.getSign. Every reply is read the same way: status "0" means the code was sent, and
 * anything else shows the server message and stays here.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全验证页面
 */
public class SecurityVerificationActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout userinfo_back;
    private EditText phone_number_view;
    private ImageView delete_input;
    private Button get_verifition;

    private SPUtils spUtils;
    /**
     * Trimmed input captured by getVerifition; the network callbacks read this field, not the edit
     * box, when they build the next screen's extras.
     */
    private String phone_number;
    /**
     * Taken from the starting intent and forwarded unchanged to VerificationCodeActivity; this
     * page never reads it, and updatePass does not forward it.
     */
    private String md5pass;
    /**
     * Compared against "4", "cancellationUser" and "unbindWx"; if the extra is absent it is null
     * and matches none of them, because each literal sits on the left of equals.
     */
    private String verification_type;//验证方式


    @Override
    public int getViewId() {
        return R.layout.activity_security_verification;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        userinfo_back = findViewById(R.id.userinfo_back);
        phone_number_view = findViewById(R.id.phone_number);
        get_verifition = findViewById(R.id.get_verifition);
        delete_input = findViewById(R.id.delete_input);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(SecurityVerificationActivity.this);
        md5pass = getIntent().getStringExtra("md5pass");
        verification_type = getIntent().getStringExtra("verification_type");

        // The stored user name is filled in before the watcher is attached, so this setText does
        // not trigger afterTextChanged; the delete icon and button background start as the layout
        // sets them.
        phone_number_view.setText(spUtils.getUserName());
        phone_number_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces, shows the clear icon and the active background;
                // only an empty field reverts both. The button stays clickable either way, so
                // getVerifition checks the number itself.
                if (!TextUtils.isEmpty(s.toString())) {
                    delete_input.setVisibility(View.VISIBLE);
                    get_verifition.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                } else {
                    delete_input.setVisibility(View.GONE);
                    get_verifition.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }
        });
    }

    @Override
    public void initListener() {
        userinfo_back.setOnClickListener(this);
        get_verifition.setOnClickListener(this);
        delete_input.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_back:
                finish();
                break;
            case R.id.delete_input:
                // Clearing the Editable fires the watcher above, which hides this icon again and
                // restores the inactive background.
                phone_number_view.getText().clear();
                break;
            case R.id.get_verifition:
                getVerifition();
                break;
        }
    }

    private void getVerifition() {
        // Trimmed before validation, so spaces around the number do not fail the check.
        phone_number = phone_number_view.getText().toString().trim();
        if (!PhoneInfo.checkPhoneNumber(phone_number)) {
            ToastUtils.showfToast(SecurityVerificationActivity.this, "请输入正确的手机号");
            return;
        }

        // Type "4" is handled before the stored user name is looked at, so this path runs whatever
        // account state is saved.
        if ("4".equals(verification_type)) {//找回密码
            updatePass();
            return;
        }
        // Only a stored user name of exactly "0" leads to the bind-code request; any other value
        // goes to changePhoneNumber.
        if ("0".equals(spUtils.getUserName())) {
            setPhoneNumber();//设置手机号
        } else {
            changePhoneNumber();//更改手机号
        }
    }

    private void updatePass() {
        if (!PhoneInfo.checkPhoneNumber(phone_number)) {
            ToastUtils.showfToast(SecurityVerificationActivity.this, "请输入正确的手机号");
        } else {
            // The TreeMap holds the fields named in the key array given to getSign; here only
            // mobile is signed.
            TreeMap<String, Object> tmap = new TreeMap<>();
            tmap.put("mobile", phone_number);
            String sign = PhoneInfo.getSign(new String[]{"mobile"}, tmap);
            if (!TextUtils.isEmpty(phone_number)) {
                Obtain.getSendFindpass(phone_number, sign, new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // getString throws JSONException if status or message is missing; the
                            // catch only logs it, so the user stays on this page.
                            if (object.getString("status").equals("0")) {
                                ToastUtils.showfToast(SecurityVerificationActivity.this, "验证码发送成功");
                            } else {
                                String msg = object.getString("message");
                                ToastUtils.showfToast(SecurityVerificationActivity.this, msg);
                                // Returning here skips the navigation below, so a refused request
                                // leaves the user on this page to try again.
                                return;
                            }
                            // Unlike the other two paths, this one does not forward md5pass.
                            Intent intent = new Intent(SecurityVerificationActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("phone", phone_number);
                            intent.putExtra("verification_type", verification_type);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int errorCode, String msg) {

                    }
                });
            }
        }

    }


    private void setPhoneNumber() {
        TreeMap<String, Object> tmap = new TreeMap<>();
        tmap.put("mobile", phone_number);
        String sign = PhoneInfo.getSign(new String[]{"mobile"}, tmap);
        if (!TextUtils.isEmpty(phone_number)) {
            Obtain.sendGuestBindMobileCode(phone_number, sign, new NewUrlCallback() {
                @Override
                public void success(String json) {
                    Log.e("获取数据", "=" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("status").equals("0")) {
                            ToastUtils.showfToast(SecurityVerificationActivity.this, "验证码发送成功");
                        } else {
                            String msg = object.getString("message");
                            ToastUtils.showfToast(SecurityVerificationActivity.this, msg);
                            return;
                        }
                        Intent intent = new Intent(SecurityVerificationActivity.this, VerificationCodeActivity.class);
                        intent.putExtra("phone", phone_number);
                        intent.putExtra("md5pass", md5pass);
                        intent.putExtra("verification_type", verification_type);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int errorCode, String msg) {

                }
            });
        }
    }

    private void changePhoneNumber() {
        TreeMap<String, Object> tmap = new TreeMap<>();
        tmap.put("mobile", phone_number);
        String sign = PhoneInfo.getSign(new String[]{"mobile"}, tmap);
        if (!TextUtils.isEmpty(phone_number)) {
            // Only "cancellationUser" and "unbindWx" send a request; any other verification_type
            // reaching here returns with no request and no toast.
            if ("cancellationUser".equals(verification_type)) {
                sendCancelAccout(sign);
            } else if ("unbindWx".equals(verification_type)) {
                semdUnBindWx(sign);
            }
        }
    }

    /**
     * Requests a code for the cancellation flow; the reply goes through action, as in
     * semdUnBindWx.
     */
    private void sendCancelAccout(String sign) {
        Obtain.sendCancelAccountMobileCode(phone_number, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    action(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    /**
     * Same as sendCancelAccout but against the unbind endpoint; both replies share action.
     */
    private void semdUnBindWx(String sign) {
        Obtain.sendUnbindWXMobileCode(phone_number, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    action(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    /**
     * Shared reply handler for both change paths: status "0" shows a success toast and opens
     * VerificationCodeActivity with phone, verification_type and md5pass, and any other status
     * shows the server message and stops. A missing status or message key throws to the caller's
     * catch, which only logs it.
     */
    private void action(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.getString("status").equals("0")) {
            ToastUtils.showfToast(SecurityVerificationActivity.this, "验证码发送成功");
        } else {
            String msg = object.getString("message");
            ToastUtils.showfToast(SecurityVerificationActivity.this, msg);
            return;
        }
        Intent intent = new Intent(SecurityVerificationActivity.this, VerificationCodeActivity.class);
        intent.putExtra("phone", phone_number);
        intent.putExtra("verification_type", verification_type);
        intent.putExtra("md5pass", md5pass);
        startActivity(intent);
    }
}
