/*
 * Phone-binding step. The user types a mobile number and requests a code. A number that is
 * non-empty and exactly 11 characters long is signed and sent to Obtain.getVerification. When the
 * status is 0, a 61-second countdown runs on the request button. The confirm button forwards the
 * trimmed phone and code to PswActivity as the extras "phone" and "code".
 */
package com.aldalio.athena_android.other.login.wxbind;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.GetVerification;

import java.util.TreeMap;

/**
 * 类说明： 绑定手机号
 */

public class BindActivity extends BaseActivity implements View.OnClickListener {

    private EditText bind_phone_number;
    private EditText bind_verification_code;
    private TextView bind_getverification;
    private Button bind_determine;
    /**
     * Both fields are refreshed from the inputs on each click, because the two buttons read them
     * separately.
     */
    private String verification_code;
    private String phone_number;

    @Override
    public void initView() {
        bind_phone_number = (EditText) findViewById(R.id.bind_phone_number);
        bind_verification_code = (EditText) findViewById(R.id.bind_verification_code);
        bind_getverification = (TextView) findViewById(R.id.bind_getverification);
        bind_determine = (Button) findViewById(R.id.bind_determine);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        bind_getverification.setOnClickListener(this);
        bind_determine.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bind_determine:
                //带上手机号和验证码进入设置密码界面
                phone_number = bind_phone_number.getText().toString().trim();
                verification_code = bind_verification_code.getText().toString().trim();

                Intent intent = new Intent(BindActivity.this,PswActivity.class);
                intent.putExtra("phone",phone_number);
                intent.putExtra("code",verification_code);
                startActivity(intent);

                break;
            case R.id.bind_getverification: //验证码
                phone_number = bind_phone_number.getText().toString().trim();

                // Runs before the length test; an empty number and a wrong-length number get the
                // same toast.
                if (TextUtils.isEmpty(phone_number)) {
                    ToastUtils.showfToast(BindActivity.this, "请输入正确的手机号");
                    return;
                }
                //网络请求
                if (phone_number.length() == 11) {
                    TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                    stringStringTreeMap.put("mobile", phone_number);
                    // Only the mobile number is signed here.
                    String s = PhoneInfo.getSign(new String[]{"mobile"}, stringStringTreeMap);

                    Obtain.getVerification(phone_number, s, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            GetVerification getVerification = JSON.parseObject(result, GetVerification.class);

                            // The countdown starts only on status 0; other statuses produce no
                            // toast, and the response is just logged.
                            if (getVerification.getStatus() == 0) {
                                inittimer();
                                ToastUtils.showfToast(BindActivity.this, "验证码发送成功");

                            }
                            Log.e("AAA", result);
                        }

                        @Override
                        public void error(int errorCode, String errorMsg) {
                        }
                    });
                } else {
                    ToastUtils.showfToast(BindActivity.this, "请输入正确的手机号");
                }

                break;
        }
    }


    private void inittimer() {
        // Runs 61000 ms in total with a tick every 1000 ms. Dividing l by 1000 is integer
        // division, so 60500 ms remaining shows "(60)".
        new CountDownTimer(61 * 1000, 1000) {

            @Override//计时过程
            public void onTick(long l) {//l是倒计时剩余的毫秒数，显示时换算为秒
                //防止计时过程中重复点击
                bind_getverification.setText("验证码" + ("(" + String.valueOf(l / 1000) + ")"));

                bind_getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                // Set again on every tick so the button stays unclickable for the whole countdown,
                // which stops repeat requests.
                bind_getverification.setClickable(false);

            }

            @Override//计时完成
            public void onFinish() {
                //恢复可点击并重新设置文字
                bind_getverification.setClickable(true);
                bind_getverification.setText("重新发送");

                bind_getverification.setOnClickListener(BindActivity.this);

            }
        }.start();
        //记得调用start
    }


    @Override
    public int getViewId() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_bind;
    }

}
