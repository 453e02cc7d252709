/*
 * Lets a user reset a password by phone number and SMS code. Tapping the get-code view signs the
 * trimmed phone number and requests a code; a status "0" reply starts a countdown that keeps that
 * view unclickable until it ends. Tapping submit reads all four fields and checks them in a fixed
 * order: phone pattern, non-empty code, password pattern, then matching repeat. The first failing
 * check shows its own toast; if all pass, it sends the phone, code and an MD5 hash of the salted
 * password with a signature over the same three values. onClick depends on the views found in
 * initView and the listeners attached in initListener.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.login.beans.VerificationBeans;

import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePSWActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ChangePSWActivity";

    private EditText change_psw_new;
    private Button change_psw_submit;
    private EditText change_psw_username;
    private EditText change_psw_verification;
    private TextView change_psw_getverification;
    private EditText change_psw_repeatpsw;
    private RelativeLayout change_psw_back;
    /**
     * Holds the last values read from the input fields; each click branch overwrites them before
     * use.
     */
    private String username;
    private String newpsw;
    private String repeatpsw;
    private String verificarion;

    @Override
    public int getViewId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        change_psw_new = findViewById(R.id.change_psw_new);
        change_psw_submit = findViewById(R.id.change_psw_submit);
        change_psw_username = findViewById(R.id.change_psw_username);
        change_psw_verification = findViewById(R.id.change_psw_verification);
        change_psw_getverification = findViewById(R.id.change_psw_getverification);
        change_psw_repeatpsw = findViewById(R.id.change_psw_repeatpsw);
        change_psw_back = findViewById(R.id.change_psw_back);
    }

    @Override
    public void initListener() {
        change_psw_submit.setOnClickListener(this);
        change_psw_getverification.setOnClickListener(this);
        change_psw_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_psw_getverification:
                // The phone number is read at click time, so edits made after a code was sent are
                // picked up by the next request.
                username = change_psw_username.getText().toString().trim(); //手机号
                TreeMap<String, String> treeverification = new TreeMap<>();
                treeverification.put("mobile", username);
                // The signature is built from the same map entry that is sent. It is computed
                // before the empty check, but it is only used when the number is non-empty.
                String signverification = PhoneInfo.getSign(
                        new String[]{"mobile"}, treeverification);
                Log.e("AAA",username);
                // An empty phone number is ignored silently here: no request and no toast.
                if (!TextUtils.isEmpty(username)){
                    Obtain.getSendFindpass(username, signverification, new NewUrlCallback() {
                        @Override
                        public void success(String t) {
                            Log.e(TAG, "true" + t);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(t);
                                // Status is compared as a string here. Any value other than "0"
                                // shows the server's message field. A reply that is not JSON, or
                                // lacks either key, raises JSONException, which is only logged.
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    Log.e(TAG, "true");
                                    VerificationBeans beans = JSON.parseObject(t, VerificationBeans.class);
                                    //开始倒计时
                                    inittimer();
                                    ToastUtils.showfToast(ChangePSWActivity.this, "验证码发送成功");
                                } else {
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(ChangePSWActivity.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e(TAG, "-----" + e.toString());
                            }
                        }

                        @Override
                        public void error(int code, String s) {

                        }
                    });
                }
                break;
            case R.id.change_psw_submit:
                username = change_psw_username.getText().toString().trim();
                newpsw = change_psw_new.getText().toString().trim();
                repeatpsw = change_psw_repeatpsw.getText().toString().trim();
                username = change_psw_username.getText().toString().trim();
                verificarion = change_psw_verification.getText().toString().trim();
                // Accepts exactly 11 digits: 1, then 3–9, then nine more digits. For example,
                // 13812345678 matches, while 12812345678 fails on its second digit.
                boolean phone = Pattern.matches("^1[3-9][0-9]\\d{8}$", username);// 利用正则表达式判断
                // Requires 6 to 20 ASCII letters or digits. "abc12" fails because it has only five
                // characters, and "abc_123" fails on the underscore.
                boolean formatPass = Pattern.matches("^[a-zA-Z0-9]{6,20}$",newpsw);
                // The nesting sets which message wins: a bad phone number is reported even when
                // every other field is also wrong.
                if (phone==true){
                    if (!TextUtils.isEmpty(verificarion)) {
                        if (formatPass==true) {
                            // Both values were trimmed, so "abc123 " and "abc123" count as equal.
                            if (newpsw.equals(repeatpsw)){
                                // The same hash goes into the signed map and into the request, so
                                // the two must be built from this one value.
                                final String s = Md5Utils.string2MD5(newpsw + "aldalio");
                                TreeMap<String, String> twReset = new TreeMap<>();

                                twReset.put("mobile", username);
                                twReset.put("mob_code", verificarion);
                                twReset.put("md5pass_new", s);
                                // The key array names exactly the three entries put into twReset
                                // above.
                                String signReset = PhoneInfo.getSign(new String[]{"mobile", "mob_code", "md5pass_new"}, twReset);
                                Obtain.getChangePsw(username, verificarion, s, signReset, new NewUrlCallback() {
                                    @Override
                                    public void success(String t) {
                                        Log.e("AAA",t);
                                        GetVerification getVerification = JSON.parseObject(t, GetVerification.class);
                                        // The status is compared as an int here. On 0 the server
                                        // message is shown and the screen closes; otherwise only
                                        // the message is shown.
                                        if (getVerification.getStatus()==0){
                                            ToastUtils.showfToast(ChangePSWActivity.this,getVerification.getMessage());
                                            finish();
                                        }else {
                                            ToastUtils.showfToast(ChangePSWActivity.this,getVerification.getMessage());
                                        }
                                    }

                                    @Override
                                    public void error(int code, String message) {

                                    }
                                });
                            }else {
                                Toast.makeText(this, "俩次密码不同", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, "密码格式不对", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.change_psw_back:
                finish();
                break;
        }

    }

    private void inittimer() {
        // Runs for 61 seconds and ticks once per second.
        CountDownTimer downTimer = new CountDownTimer(61 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is milliseconds left and the division truncates, so 45300 ms shows as "(45)".
                // Clickability is turned off again on each tick.
                change_psw_getverification.setText("验证码" + "(" + String.valueOf(l / 1000) + ")");
                change_psw_getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                change_psw_getverification.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Re-enables the view and relabels it so a new code can be requested.
                change_psw_getverification.setClickable(true);
                change_psw_getverification.setText("重新发送");
                change_psw_getverification.setOnClickListener(ChangePSWActivity.this);
            }
        };
        downTimer.start();
    }
}
