/*
 * Lets a signed-in user attach a phone number to an account whose stored user name is "0", or
 * replace the number on any other account. The user first taps the code button: onClick checks the
 * agreement box and the number, then asks the server to text a code through the bind or update
 * endpoint. On status "0" it starts a countdown that blocks repeat taps. The confirm button then
 * submits the number and code, plus a hashed password when binding, and each request carries a
 * sign built by PhoneInfo.getSign from the same fields it sends.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.AgreementActivity;
import com.aldalio.athena_android.other.login.MyServiceActivity;
import com.aldalio.athena_android.other.login.SignInActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ModifyPhoneActivity";
    private RelativeLayout change_back;
    private TextView set_phone;
    private RelativeLayout pwd_parent;
    private EditText pwd_et;
    private EditText change_phone_number;
    private EditText change_verification_code;
    private TextView change_getverification;
    private Button change_determine;
    private SPUtils spUtils;
    /**
     * Trimmed number from the phone input, written by onClick and rePhone and read by
     * setPhoneNumber and changePhoneNumber, so a code goes to the number present at the moment of
     * the tap.
     */
    private String change_phone;
    /**
     * Trimmed verification code, filled only in rePhone just before the update request.
     */
    private String change_code;
    private CheckBox select_protocol;
    private TextView page_privacy;
    private TextView user_agreement;

    @Override
    public void initView() {
        change_phone_number = (EditText) findViewById(R.id.change_phone_number);
        change_verification_code = (EditText) findViewById(R.id.change_verification_code);
        change_getverification = (TextView) findViewById(R.id.change_getverification);
        change_determine = (Button) findViewById(R.id.change_determine);
        change_back = (RelativeLayout) findViewById(R.id.userinfo_back);
        set_phone = (TextView) findViewById(R.id.userinfo);
        pwd_parent = (RelativeLayout) findViewById(R.id.pwd);
        pwd_et = (EditText) findViewById(R.id.pwd_et);
        select_protocol = (CheckBox) findViewById(R.id.select_protocol);
        page_privacy = (TextView) findViewById(R.id.page_privacy);
        user_agreement = (TextView) findViewById(R.id.user_agreement);
        //下划线
        page_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        page_privacy.getPaint().setAntiAlias(true);
        user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_agreement.getPaint().setAntiAlias(true);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        PhoneInfo.getHint("请输入新手机号", change_phone_number);
        PhoneInfo.getHint("输入验证码", change_verification_code);
        PhoneInfo.getHint("输入密码", pwd_et);
        // A stored user name of "0" marks an account with no phone yet; only then is the password
        // row shown and the title changed, because binding sends a password and changing does not.
        // This reads views looked up in initView, so those must already be set.
        if ("0".equals(spUtils.getUserName())) {
            //绑定手机号
            set_phone.setText("绑定手机号");
            pwd_parent.setVisibility(View.VISIBLE);
        } else {
            pwd_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }


    @Override
    public void initListener() {
        //进入隐私协议界面
        page_privacy.setOnClickListener(this);
        //用户协议
        user_agreement.setOnClickListener(this);
        // The branch is read from SPUtils on each tap rather than cached, using the same "0" test
        // as initData and onClick.
        change_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(spUtils.getUserName())) {
                    //绑定手机号
                    setPhone();
                } else {
                    //修改手机号
                    rePhone();
                }
            }
        });
        // The code button shares this activity's onClick; inittimer's onFinish reattaches the same
        // listener.
        change_getverification.setOnClickListener(this);
        change_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with one toast: code, password
     * present, password at least 6 characters (so "12345" is refused and "123456" passes), then
     * phone number. Unlike rePhone it reads the inputs without trimming them.
     */
    private void setPhone() {
        if (TextUtils.isEmpty(change_verification_code.getText().toString())) {
            ToastUtils.showToast(this, "验证码不能为空");
        } else {
            if (TextUtils.isEmpty(pwd_et.getText().toString())) {
                ToastUtils.showToast(this, "密码不能为空");
            } else {
                if (pwd_et.getText().toString().length() < 6) {
                    ToastUtils.showToast(this, "密码必须大于6位");
                } else {
                    if (TextUtils.isEmpty(change_phone_number.getText().toString())) {
                        ToastUtils.showToast(this, "手机号不能为空");
                    } else {
                        // The password gets a fixed suffix and is MD5-hashed, so only the hash
                        // goes into the sign map and the request.
                        String md5pass = Md5Utils.string2MD5(pwd_et.getText().toString() + "YOUR_PASSWORD_SALT");
                        // TreeMap keeps the keys in sorted order; the same five keys are listed
                        // for getSign below, and the values here must equal the ones passed to
                        // guestBindMobile, or the sign would cover different data.
                        TreeMap<String, String> param = new TreeMap<>();
                        param.put("user_id", spUtils.getUserID());
                        param.put("mobile", change_phone_number.getText().toString());
                        param.put("token", spUtils.getUserToken());
                        param.put("mob_code", change_verification_code.getText().toString());
                        param.put("md5pass", md5pass);
                        String sign = PhoneInfo.getSign(new String[]{"user_id", "mobile", "token", "mob_code", "md5pass"}, param);
                        Obtain.guestBindMobile(change_phone_number.getText().toString(), spUtils.getUserID(), spUtils.getUserToken(), md5pass, change_verification_code.getText().toString(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String body) {
                                Log.e("匿名用户绑定成功", "" + body);
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String status = jsonObject.getString("status");
                                    // On status "0" the stored user name becomes the new number,
                                    // which sends later visits down the change flow, and
                                    // setJustLook(0) is stored; finish() comes first, but these
                                    // writes still run in the same callback.
                                    if ("0".equals(status)) {
                                        finish();
                                        ToastUtils.showToast(ModifyPhoneActivity.this, "绑定成功");
                                        spUtils.setUserName(change_phone_number.getText().toString());
                                        spUtils.setJustLook(0);
                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showToast(ModifyPhoneActivity.this, message);
                                    }
                                } catch (Exception e) {
                                    finish();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String message) {

                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Submits a number change with no local checks, so empty inputs reach the server and its
     * message is shown. Inputs are trimmed into change_phone and change_code, so the sign and the
     * request carry identical values.
     */
    private void rePhone() {
        change_phone = change_phone_number.getText().toString().trim();
        change_code = change_verification_code.getText().toString().trim();
        TreeMap<String, String> phoneparms = new TreeMap<>();
        phoneparms.put("user_id", spUtils.getUserID());
        phoneparms.put("token", spUtils.getUserToken());
        phoneparms.put("new_mobile", change_phone);
        phoneparms.put("new_mobile_code", change_code);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "new_mobile", "new_mobile_code"}, phoneparms);
        Obtain.updateMobile(spUtils.getUserID(), spUtils.getUserToken(), change_phone, change_code, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "----" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status "0" shows a re-login toast, opens SignInActivity and closes this
                    // screen; status "29" closes the screen and hands over to
                    // Identity.getIdentity(); any other status shows the server's message.
                    if (status.equals("0")) {
                        ToastUtils.showfToast(ModifyPhoneActivity.this, "修改成功,请重新登录");
                        Intent intent = new Intent(ModifyPhoneActivity.this, SignInActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (status.equals("29")) {
                        finish();
                        Identity identity = new Identity(ModifyPhoneActivity.this);
                        identity.getIdentity();
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(ModifyPhoneActivity.this, message);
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

    //倒计时
    private void inittimer() {
        // Runs for 61 s with 1 s ticks. Each tick shows the whole seconds left by integer
        // division, so 45,300 ms becomes 验证码(45), and it keeps the button unclickable. The timer
        // is not stored in a field, so every successful send starts a separate countdown.
        CountDownTimer countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                change_getverification.setText("验证码".concat("(" + String.valueOf(millisUntilFinished / 1000) + ")"));
                change_getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                change_getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                change_getverification.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Makes the button clickable again, relabels it for resending and reattaches this
                // activity as its listener.
                change_getverification.setClickable(true);
                change_getverification.setText("重新发送");
                change_getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                change_getverification.setOnClickListener(ModifyPhoneActivity.this);
            }

        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_agreement://用户协议
                Intent intent = new Intent(this, MyServiceActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.page_privacy:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.change_getverification:
                // The number is trimmed and stored in change_phone before it is checked, so both
                // send methods read it from the field instead of taking a parameter.
                change_phone = change_phone_number.getText().toString().trim();
                boolean isPhoneValid = PhoneInfo.checkPhoneNumber(change_phone);
                //true--手机号码输入正确
                if (!select_protocol.isChecked()) {
                    ToastUtils.showfToast(ModifyPhoneActivity.this, "请勾选示例隐私协议和用户协议");
                } else {
                    if (!isPhoneValid) {
                        ToastUtils.showfToast(this, "请输入正确的手机号");
                    } else {
                        // Uses the same "0" test as the confirm button to choose between the
                        // bind-code and update-code endpoints.
                        if ("0".equals(spUtils.getUserName())) {
                            //绑定手机号
                            setPhoneNumber();
                        } else {
                            //修改手机号
                            changePhoneNumber();
                        }

                    }
                }
                break;
        }

    }

    /**
     * Requests a bind code for change_phone, with a sign over the mobile key only. Nothing is sent
     * for an empty number, and the countdown starts only when the server returns status "0", so a
     * refused request leaves the button usable.
     */
    private void setPhoneNumber() {
        TreeMap<String, String> codeparms = new TreeMap<>();
        codeparms.put("mobile", change_phone);
        String sign = PhoneInfo.getSign(new String[]{"mobile"}, codeparms);
        if (!TextUtils.isEmpty(change_phone)) {
            Obtain.sendGuestBindMobileCode(change_phone, sign, new NewUrlCallback() {
                @Override
                public void success(String body) {
                    Log.e("获取数据", "=" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            ToastUtils.showfToast(ModifyPhoneActivity.this, "验证码发送成功");
                            inittimer();
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(ModifyPhoneActivity.this, message);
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
    }

    /**
     * Same flow as setPhoneNumber, but through the update-number code endpoint and without logging
     * the response.
     */
    private void changePhoneNumber() {
        TreeMap<String, String> codeparms = new TreeMap<>();
        codeparms.put("mobile", change_phone);
        String sign = PhoneInfo.getSign(new String[]{"mobile"}, codeparms);
        if (!TextUtils.isEmpty(change_phone)) {
            Obtain.sendUpdateMobileCode(change_phone, sign, new NewUrlCallback() {
                @Override
                public void success(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            ToastUtils.showfToast(ModifyPhoneActivity.this, "验证码发送成功");
                            inittimer();
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(ModifyPhoneActivity.this, message);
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
    }
}
