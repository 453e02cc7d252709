/*
 * Lets a user sign in with a phone number and an SMS code. Clicking the get-code view checks the
 * number, signs it with PhoneInfo.getSign and sends the request. When the server answers status
 * "0", a countdown locks that view. Clicking the login button checks both fields, sends a signed
 * login request and, on success, picks one of two response models depending on whether
 * data.user_setting is a JSON object. Both paths store the session in SPUtils, post sticky
 * EventBus events, open HomeActivity and close this screen.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.LoginBeans;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;
import com.umeng.message.PushAgent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends BaseActivity implements View.OnClickListener {

    private EditText verifi_phone_number;//手机号码
    private EditText verifi_verification_code;//验证码
    private TextView verifi_getverification;//获取验证码
    private Button verifi_registered;//注册
    /**
     * Back area; clicking it just finishes the activity.
     */
    private RelativeLayout verfication_back;

    /**
     * Trimmed phone text, re-read from the field on every click, so edits made between clicks are
     * always picked up.
     */
    private String verifi_phone;
    /**
     * Trimmed code text, read only when the login button is clicked.
     */
    private String verifi_verification;
    /**
     * Created in initData; the browse flag and every login result are written through it.
     */
    private SPUtils spUtils;
    /**
     * Push agent instance obtained in initData.
     */
    private PushAgent pushAgent;

    @Override
    public int getViewId() {
        return R.layout.activity_verification;
    }

    /**
     * Looks up the views; initListener dereferences them, so these lookups must have run before
     * listeners are attached.
     */
    @Override
    public void initView() {
        verifi_phone_number = (EditText) findViewById(R.id.verifi_phone_number);
        verifi_verification_code = (EditText) findViewById(R.id.verifi_verification_code);
        verifi_getverification = (TextView) findViewById(R.id.verifi_getverification);
        verifi_registered = (Button) findViewById(R.id.verifi_registered);
        verfication_back = (RelativeLayout) findViewById(R.id.verfication_back);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        pushAgent = PushAgent.getInstance(this);//推送
    }

    @Override
    public void initListener() {
        // All three clickable views route to this activity's onClick, which dispatches on view id.
        verifi_getverification.setOnClickListener(this);
        verifi_registered.setOnClickListener(this);
        verfication_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * Dispatches on the clicked view id: back closes the screen, get-code requests an SMS code,
     * and the login button attempts a code login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.verfication_back:
                finish();
                break;
            //获取验证码
            case R.id.verifi_getverification:
                verifi_phone = verifi_phone_number.getText().toString().trim();
                // An invalid number stops here with a toast and no request is made.
                if (!PhoneInfo.checkPhoneNumber(verifi_phone)) {
                    ToastUtils.showfToast(this, "请输入正确的手机号");
                } else {

                    // Signs the single mobile entry; the key array and the map are handed together
                    // to PhoneInfo.getSign and name the same field.
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("mobile", verifi_phone);
                    final String[] keys = {"mobile"};
                    String sign = PhoneInfo.getSign(keys, map);

                    if (!TextUtils.isEmpty(verifi_phone)) {
                        Obtain.getLoginVerification(verifi_phone, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString turns a numeric status into text, so both 0 and
                                    // "0" count as success here.
                                    if (jsonObject.getString("status").equals("0")) {
                                        ToastUtils.showfToast(VerificationActivity.this, "验证码发送成功");
                                        //发送成功倒计时
                                        inittimer();
                                    } else {
                                        // Any other status shows the server's message; a reply
                                        // missing status or message falls into the JSONException
                                        // catch and shows nothing.
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(VerificationActivity.this, message);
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
                break;
            //点击注册
            case R.id.verifi_registered:
                verifi_phone = verifi_phone_number.getText().toString().trim();
                verifi_verification = verifi_verification_code.getText().toString().trim();
                // isReadyToRegister shows its own toast when it refuses, so a failed check ends
                // the click here.
                if (isReadyToRegister(verifi_phone, verifi_verification)) {


                    // Both values sent with the login request are signed, with the key array
                    // naming the same two entries as the map.
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("mobile", verifi_phone);
                    map.put("mob_code", verifi_verification);
                    final String[] keys = {"mobile", "mob_code"};
                    String sign = PhoneInfo.getSign(keys, map);
                    Obtain.getVerificationLogin(verifi_phone, verifi_verification, sign, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getString("status").equals("0")) {
                                    // Reached only for status "0"; the browse flag is reset before
                                    // user_setting chooses the parser.
                                    spUtils.setJustLook(0);
                                    // user_setting picks the model: a JSON object goes to
                                    // usersettint, which reads its exam and location fields;
                                    // anything else, such as JSON null or an array, goes to
                                    // failure, which skips them. A missing data or user_setting
                                    // key throws JSONException and is swallowed.
                                    Object user_setting = jsonObject.getJSONObject("data").get("user_setting");
                                    if (user_setting instanceof JSONObject) {
                                        JSONObject obj = (JSONObject) user_setting;
                                        usersettint(result);
                                    } else {
                                        failure(result);
                                    }
                                } else {
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(VerificationActivity.this, message);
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
                break;
        }
    }


    /**
     * Starts a new, independent 61-second countdown with one-second ticks on the get-code view.
     */
    private void inittimer() {
        new CountDownTimer(61000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: 45,999 ms shows 45.
                verifi_getverification.setText("验证码".concat("(" + String.valueOf(millisUntilFinished / 1000) + ")"));
                verifi_getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                // Set on every tick, so the view ignores clicks and no second code request can
                // start while the countdown runs.
                verifi_getverification.setClickable(false);

            }

            public void onFinish() {
                verifi_getverification.setClickable(true);
                verifi_getverification.setText("重新发送");
                // setOnClickListener also marks the view clickable, and this activity's onClick
                // handles the next request.
                verifi_getverification.setOnClickListener(VerificationActivity.this);
            }
        }.start();
    }


    /***
     * 判断手机号码和验证码是否合法
     */

    private boolean isReadyToRegister(String phone, String identifyCode) {
        boolean phoneRes = PhoneInfo.checkPhoneNumber(phone);
        boolean identifyCodeRes = PhoneInfo.checkMobileCode(identifyCode);
        // The phone check wins: with both inputs invalid, only the phone toast appears and false
        // is returned.
        if (!phoneRes) {
            ToastUtils.showfToast(VerificationActivity.this, "请输入正确的手机号");
            return false;
        } else if (!identifyCodeRes) {
            ToastUtils.showfToast(VerificationActivity.this, "请输入正确的验证码");
            return false;
        }
        return true;
    }



    /**
     * Parses the reply into LoginBeans, whose data carries user_setting. For status 0 it announces
     * avatar and name, saves the session plus exam and location settings, posts a sticky Login
     * event and replaces this screen with HomeActivity. Status 21 and 24 show user-not-found and
     * wrong-password toasts, and any other status shows nothing. Only EventBusException is caught,
     * with a login-failed toast.
     */
    private void usersettint(String result) {
        try {
            LoginBeans loginBeans = JSON.parseObject(result, LoginBeans.class);
            if (loginBeans.getStatus() == 0) {
                ToastUtils.showfToast(VerificationActivity.this,"登陆成功");
                MessageEvent messageEvent=new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                // Posted sticky, so a subscriber that registers later still receives the latest
                // profile.
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                // These reads go through user_setting, which the caller has already seen to be a
                // JSON object.
                spUtils.setExamLevel(loginBeans.getData().getUser_setting().getExam_level());
                spUtils.setExamType(loginBeans.getData().getUser_setting().getExam_type());
                spUtils.setSubject(loginBeans.getData().getUser_setting().getSubject());
                spUtils.setProvince(loginBeans.getData().getUser_setting().getProvince());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());
                spUtils.setCity(loginBeans.getData().getUser_setting().getCity_id());
                spUtils.setOccupation(loginBeans.getData().getUser_setting().getJob());
                Login login=new Login();
                EventBus.getDefault().postSticky(login);
                // Home opens and this activity finishes, so pressing back from Home does not
                // return here.
                startActivity(new Intent(VerificationActivity.this, HomeActivity.class));
                finish();

            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(VerificationActivity.this,"用户不存在");
            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(VerificationActivity.this,"密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(VerificationActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a login whose user_setting is not an object. It parses into LoginItembeans and saves
     * only identity, token, avatar and WeChat union id. It skips the exam, subject and location
     * settings and the sticky Login event that usersettint writes. Status toasts and the caught
     * exception match usersettint.
     */
    private void failure(String result) {
        try {
            LoginItembeans loginBeans = JSON.parseObject(result, LoginItembeans.class);

            if (loginBeans.getStatus() == 0) {
                ToastUtils.showfToast(VerificationActivity.this,"登陆成功");
                MessageEvent messageEvent=new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                // A fresh SPUtils bound to this activity does the writes in this path.
                SPUtils spUtils = new SPUtils(VerificationActivity.this);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());
                startActivity(new Intent(VerificationActivity.this, HomeActivity.class));
                finish();

            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(VerificationActivity.this,"用户不存在");
            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(VerificationActivity.this,"密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(VerificationActivity.this, "登录失败", Toast.LENGTH_SHORT).show();

        }
    }

}
