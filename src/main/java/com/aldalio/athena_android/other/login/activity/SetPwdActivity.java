/*
 * Finishes a flow that has already collected a phone and SMS code: the user enters a new password
 * twice, and one button either registers an account or resets a forgotten password. The
 * verification_type extra chooses, with "3" meaning registration. Both paths check the entries
 * match, then hash the password with a fixed suffix through Md5Utils and sign mobile, code and
 * hash with PhoneInfo.getSign. Registration stores id and token and opens ExamTypeActivity; a
 * reset posts the phone sticky and opens PerviousPageActivity.
 */
package com.aldalio.athena_android.other.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.ExamTypeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.beans.ForgetBeans;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.login.beans.RegisteredBeans;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

    private Button set_pwd_button;
    private EditText set_pwd1;
    private EditText new_pwd2;
    /**
     * SMS code from the intent, sent with either request as mob_code.
     */
    private String m_code;
    private String phone;
    /**
     * Read once in initData; only the exact string "3" selects registration.
     */
    private String verification_type;
    private SPUtils spUtils;


    @Override
    public int getViewId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initView() {
        set_pwd1 = findViewById(R.id.set_pwd1);//新密码
        new_pwd2 = findViewById(R.id.new_pwd2);//再次输入
        set_pwd_button = findViewById(R.id.set_pwd_button);//确认
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // Extras are read once here; a missing extra leaves its field null.
        m_code = getIntent().getStringExtra("m_code");
        phone = getIntent().getStringExtra("phone");//手机号
        verification_type = getIntent().getStringExtra("verification_type");//3注册，其余为找回密码
    }

    @Override
    public void initListener() {
        set_pwd_button.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //设置新密码
            case R.id.set_pwd_button:
                // Constant-first equals, so a null type falls through to the password reset
                // instead of throwing.
                if ("3".equals(verification_type)) {
                    regist();
                } else {
                    setNewPwd();
                }
                break;
        }
    }

    /**
     * Checks both entries, then registers the phone with the hashed password and SMS code. Status
     * 0 saves the returned id and token and opens ExamTypeActivity with type 4. Status 45 reports
     * an already registered number, and any other status shows the server message.
     */
    private void regist() {
        String newPwd = set_pwd1.getText().toString().trim();
        String newPwd2 = new_pwd2.getText().toString().trim();
        // Both entries are trimmed first, so an all-space entry counts as empty; checks stop at
        // the first failure with one toast.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast(this, "新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd2)) {
            ToastUtils.showToast(this, "新密码不能为空");
            return;
        }
        // Compared after trimming: " ab" and "ab" match, and the trimmed text is what gets hashed.
        if (!newPwd2.equals(newPwd)) {
            ToastUtils.showToast(this, "两次输入的密码不一致");
            return;
        }


        // Only this hash of the password plus a fixed suffix is passed to the request, not the
        // plain text.
        final String md5pass_new = Md5Utils.string2MD5(newPwd + "aldalio");

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("md5pass", md5pass_new);
        map.put("mob_code", m_code);
        // Key list names the same three entries as the map; the resulting sign travels with the
        // request.
        final String[] keys = {"mobile", "md5pass", "mob_code"};
        String sign = PhoneInfo.getSign(keys, map);

        Obtain.getRegisted(phone, md5pass_new, m_code, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    RegisteredBeans registeredBeans = JSON.parseObject(result, RegisteredBeans.class);
                    if (registeredBeans.getStatus() == 0) {
                        ToastUtils.showfToast(SetPwdActivity.this, registeredBeans.getMessage());
                        spUtils.setUserID(registeredBeans.getData().getId());
                        spUtils.setUserToken(registeredBeans.getData().getToken());
                        Intent intent = new Intent(SetPwdActivity.this, ExamTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 4);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (registeredBeans.getStatus() == 45) {
                        ToastUtils.showfToast(SetPwdActivity.this, "该手机号已注册");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(SetPwdActivity.this, message);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ToastUtils.showfToast(SetPwdActivity.this, "登录异常");
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(int status, String Message) {
            }
        });

    }

    /**
     * Checks input like regist, then sends phone, SMS code and new hash to the change-password
     * request. Success needs the raw status string to be "0" and the parsed GetVerification status
     * to be 0. It then shows the server message, posts a sticky ForgetBeans holding the phone and
     * replaces this screen with PerviousPageActivity.
     */
    private void setNewPwd() {
        String newPwd = set_pwd1.getText().toString().trim();
        String newPwd2 = new_pwd2.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast(this, "新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd2)) {
            ToastUtils.showToast(this, "新密码不能为空");
            return;
        }
        if (!newPwd2.equals(newPwd)) {
            ToastUtils.showToast(this, "两次输入的密码不一致");
            return;
        }


        TreeMap<String, Object> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("mob_code", m_code);

        // Same suffix-then-hash rule as regist.
        final String md5pass_new = Md5Utils.string2MD5(newPwd + "aldalio");

        map.put("md5pass_new", md5pass_new);
        // The hash travels as md5pass_new here, unlike md5pass in registration; the key list must
        // match the map entries.
        final String[] keys = {"mobile", "mob_code", "md5pass_new"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.getChangePsw(phone, m_code, md5pass_new, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("AAA", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("0")) {
                        GetVerification getVerification = JSON.parseObject(result, GetVerification.class);
                        if (getVerification.getStatus() == 0) {
                            ToastUtils.showfToast(SetPwdActivity.this, getVerification.getMessage());
                            ForgetBeans forgetBeans = new ForgetBeans();
                            forgetBeans.setPhone(phone);
                            // Sticky, so a screen created after this one still receives the phone
                            // number.
                            EventBus.getDefault().postSticky(forgetBeans);
                            // finish only schedules closing, so the startActivity call below still
                            // runs.
                            finish();
                            Intent intent = new Intent(SetPwdActivity.this, PerviousPageActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // Other statuses show the server message; a reply missing status or
                        // message reaches the catch and shows nothing.
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(SetPwdActivity.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String Message) {
            }
        });


    }


}
