/*
 * Final registration step after phone binding. It takes the phone and code passed from
 * BindActivity and checks that the two password entries match. It hashes the password with a fixed
 * suffix through Md5Utils, signs mobile, md5pass and mob_code, and calls Obtain.getRegistered. On
 * status 0 it shows the server message, opens SignInActivity and closes itself.
 */
package com.aldalio.athena_android.other.login.wxbind;

import android.content.Intent;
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
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.beans.RegisteredBeans;

import java.util.TreeMap;

public class PswActivity extends BaseActivity implements View.OnClickListener {

    private EditText psw_password;
    private EditText psw_psw;
    private Button psw_determine;
    private String password;
    private String psw;
    /**
     * Extras set by BindActivity under "phone" and "code"; null if this screen is started without
     * them.
     */
    private String phone;
    private String code;

    @Override
    public void initView() {
        psw_psw = (EditText) findViewById(R.id.psw_psw);
        psw_password = (EditText) findViewById(R.id.psw_password);
        psw_determine = (Button) findViewById(R.id.psw_determine);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    @Override
    public void initListener() {
        psw_determine.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.psw_determine:

                password = psw_password.getText().toString().trim();
                psw = psw_psw.getText().toString().trim();
                // Both entries are trimmed before comparing, so "abc " and "abc" count as equal.
                // Two empty entries also match and go on to hashing.
                if (psw.equals(password)) {            //判断密码的两次输入一致
                    Log.e("AAAresult", phone);
                    // A fixed suffix is appended before hashing, so only the MD5 digest is sent,
                    // never the plain password.
                    String md5pass = Md5Utils.string2MD5(psw + "aldalio");
                    TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                    stringStringTreeMap.put("mobile", phone);
                    stringStringTreeMap.put("md5pass", md5pass);
                    stringStringTreeMap.put("mob_code", code);
                    // The key array names the same three keys put into the map, which TreeMap
                    // iterates in sorted order.
                    String s = PhoneInfo.getSign(new String[]{"mobile", "md5pass", "mob_code"}, stringStringTreeMap);

                    Obtain.getRegistered(phone, "", md5pass, code, s, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            Log.e("AAAresult", result);
                            RegisteredBeans registeredBeans = JSON.parseObject(result, RegisteredBeans.class);
                            // Only status 0 shows a message and moves on; other statuses leave the
                            // screen unchanged.
                            if (registeredBeans.getStatus() == 0) {
                                ToastUtils.showfToast(PswActivity.this, registeredBeans.getMessage());

                                Intent intent = new Intent(PswActivity.this, SignInActivity.class);
                                startActivity(intent);

                                // Finishing after starting SignInActivity keeps this screen out of
                                // the back stack.
                                finish();
                            }


                        }

                        @Override
                        public void error(int errorCode, String errorMsg) {
                        }
                    });
                } else {
                    ToastUtils.showfToast(this, "俩次密码不相同");
                }

        }

    }




    @Override
    public int getViewId() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_psw;
    }

    @Override
    public void loadData() {

    }
}
