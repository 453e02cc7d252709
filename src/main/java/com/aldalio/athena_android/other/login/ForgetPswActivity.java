/*
 * Second step of password recovery: takes the phone number and code passed on by
 * ForgetChangeActivity and a new password typed twice. It then submits the phone, the code and a
 * hash of the password to the server. The hash has the same MD5-of-password-plus-suffix form that
 * LoginActivity sends, so the new password works at the next login. On success it posts a sticky
 * ForgetBeans holding the phone through EventBus, and LoginActivity's subscriber uses it to fill
 * its phone field. The screen then closes.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.ForgetBeans;
import com.aldalio.athena_android.other.login.beans.GetVerification;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener{

    private EditText psw_psw;
    private EditText psw_password;
    private Button psw_determine;
    private RelativeLayout psw_back;
    /**
     * Taken from the extras set by ForgetChangeActivity; null when the screen is started without
     * them.
     */
    private String change_phone;
    private String change_code;
    /**
     * Holds the confirmation entry, while psw holds the first entry of the new password.
     */
    private String password;
    private String psw;
    @Override
    public int getViewId() {
        return R.layout.activity_psw;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        psw_psw = (EditText) findViewById(R.id.psw_psw);
        psw_password = (EditText) findViewById(R.id.psw_password);
        psw_determine = (Button) findViewById(R.id.psw_determine);
        psw_back = (RelativeLayout) findViewById(R.id.psw_back);
    }

    @Override
    public void initData() {
        PhoneInfo.getHint("输入新密码",psw_psw);
        PhoneInfo.getHint("再次输入新密码",psw_password);
        Intent intent = getIntent();
        change_phone = intent.getStringExtra("change_phone");
        // These keys must match the ones ForgetChangeActivity uses with putExtra.
        change_code = intent.getStringExtra("change_code");
    }

    @Override
    public void initListener() {
        psw_determine.setOnClickListener(this);
        psw_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.psw_back:
                finish();
                break;
            case R.id.psw_determine:
                password = psw_password.getText().toString().trim();
                psw = psw_psw.getText().toString().trim();
                // Only the first field is checked for emptiness. An empty confirmation then fails
                // the equality test below.
                if (psw.isEmpty()){
                    ToastUtils.showfToast(ForgetPswActivity.this,"请输入新密码");
                    break;
                }
                // Example: entries "abc123" and "abc124" differ, so the mismatch toast appears and
                // nothing is sent.
                if (password.equals(psw)){
                    // This local variable shadows the password field. From here on, password is
                    // the hash of psw with the fixed suffix appended, not the typed text.
                    String password = Md5Utils.string2MD5(psw+"aldalio");
                    TreeMap<String,String> map = new TreeMap<>();
                    map.put("mobile",change_phone);
                    map.put("mob_code",change_code);
                    map.put("md5pass_new",password);
                    // The sign covers the three keys mobile, mob_code and md5pass_new with the
                    // values in the map.
                    String sign = PhoneInfo.getSign(new String[]{"mobile","mob_code","md5pass_new"}, map);
                    Obtain.getChangePsw(change_phone, change_code, password, sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            Log.e("AAA",s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                // The string status is checked first. The body is then parsed with
                                // fastjson and its int status checked again; only a reply where
                                // both are 0 leads to the success steps.
                                if (status.equals("0")){
                                    GetVerification getVerification = JSON.parseObject(s, GetVerification.class);
                                    if (getVerification.getStatus() == 0){
                                        ToastUtils.showfToast(ForgetPswActivity.this,getVerification.getMessage());
                                        ForgetBeans forgetBeans = new ForgetBeans();
                                        forgetBeans.setPhone(change_phone);
                                        // Posted sticky so LoginActivity still receives the phone
                                        // if it registers with EventBus after this post.
                                        EventBus.getDefault().postSticky(forgetBeans);
                                        // Closes this screen and returns to the one below it on
                                        // the stack.
                                        finish();
                                    }
                                }else {
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(ForgetPswActivity.this,message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
                }else {
                    ToastUtils.showfToast(ForgetPswActivity.this,"俩次密码不一致");
                }
                break;
        }
    }
}
