/*
 * First step of password recovery: the user enters a phone number, asks the server to send a
 * verification code, then types the code in. The phone field is prefilled from the user name that
 * SPUtils holds, which LoginActivity sets to the account's mobile number after a login. A
 * successful send starts a 61-second countdown that keeps the send control unclickable until it
 * ends. Confirming checks both values locally and hands them to ForgetPswActivity as intent
 * extras. ForgetPswActivity sends them to the server together with the new password.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ForgetChangeActivity extends BaseActivity implements View.OnClickListener{

    private EditText change_phone_number;
    private EditText change_verification_code;
    private TextView change_getverification;
    private Button change_determine;
    private RelativeLayout change_back;
    /**
     * Holds the last trimmed phone text. Both the send branch and the confirm branch reassign it,
     * so each works on what is in the field at tap time.
     */
    private String change_phone;
    private String change_code;
    private SPUtils spUtils;
    /**
     * Root view of the layout. A tap that lands outside the inputs reaches this view and hides the
     * soft keyboard.
     */
    private View activity_change;

    @Override
    public int getViewId() {
        return R.layout.activity_change;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        activity_change = findViewById(R.id.activity_change);
        change_phone_number = (EditText) findViewById(R.id.change_phone_number);
        change_verification_code = (EditText) findViewById(R.id.change_verification_code);
        change_getverification = (TextView) findViewById(R.id.change_getverification);
        change_determine = (Button) findViewById(R.id.change_determine);
        change_back = (RelativeLayout) findViewById(R.id.change_back);
    }

    @Override
    public void initData() {
        // Must be built before the prefill below, which reads the stored user name through it.
        spUtils = new SPUtils(this);
        PhoneInfo.getHint("输入手机号", change_phone_number);
        PhoneInfo.getHint("输入验证码", change_verification_code);
        // LoginActivity stores the account's mobile number as the user name, so someone who has
        // logged in before does not have to retype it.
        change_phone_number.setText(spUtils.getUserName());
    }

    @Override
    public void initListener() {
        change_getverification.setOnClickListener(this);
        change_determine.setOnClickListener(this);
        change_back.setOnClickListener(this);
        // The root view gets a listener of its own so that a tap on blank space reaches onClick
        // and hides the keyboard.
        activity_change.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.change_back:
                finish();
                break;
            case R.id.change_getverification:
                // Trimmed so that leading or trailing spaces do not make the phone check fail.
                change_phone = change_phone_number.getText().toString().trim();
                boolean mobile = PhoneInfo.checkPhoneNumber(change_phone);
                if (!mobile){
                    ToastUtils.showfToast(this,"请输入正确的手机号");
                    return;
                }
                // The request carries a sign computed from the key "mobile" and its value in this
                // map. A TreeMap keeps its keys in sorted order.
                TreeMap<String,String> map = new TreeMap<>();
                map.put("mobile",change_phone);
                String sign = PhoneInfo.getSign(new String[]{"mobile"}, map);
                if (!TextUtils.isEmpty(change_phone)){
                    Obtain.getSendFindpass(change_phone, sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The server reports the outcome as a string status. "0" means the
                                // code was sent; any other value comes with a message that is
                                // shown unchanged.
                                String status = jsonObject.getString("status");
                                if (status.equals("0")){
                                    ToastUtils.showfToast(ForgetChangeActivity.this,"验证码发送成功");
                                    // The countdown starts only after a confirmed send, so a
                                    // number the server rejects can be retried at once.
                                    inittimer();
                                } else {
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(ForgetChangeActivity.this,message);
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks status or message, is
                                // only logged and the user sees no toast.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
                }
                break;
            case R.id.change_determine:
                change_phone = change_phone_number.getText().toString().trim();
                change_code = change_verification_code.getText().toString().trim();
                // Only the format of both values is checked here; the code itself goes to the
                // server on the next screen.
                boolean readyToRegister = isReadyToRegister(change_phone, change_code);
                if (readyToRegister){
                    // The values travel under the keys change_phone and change_code.
                    // ForgetPswActivity reads the same keys back in initData.
                    Intent intent = new Intent(this, ForgetPswActivity.class);
                    intent.putExtra("change_phone",change_phone);
                    intent.putExtra("change_code",change_code);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so backing out of the
                    // password screen skips it.
                    finish();
                }
                break;
            case R.id.activity_change:
                hintKbTwo();
                break;

        }
    }

    private void inittimer() {
        // The timer runs for 6*10000+1000 = 61000 ms and ticks every 1000 ms, so the label shows
        // the remaining whole seconds, counting down from about 60. Each tick reapplies the grey
        // styling.
        CountDownTimer times=new CountDownTimer(6*10000+1000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                change_getverification.setText("验证码"+"("+String.valueOf(millisUntilFinished/1000)+")");
                change_getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                change_getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                // Keeping the view unclickable on every tick blocks repeated code requests while
                // the countdown runs.
                change_getverification.setClickable(false);
            }

            @Override
            public void onFinish() {  //计时完毕时触发
                // Once the countdown ends the control works again and its label changes to a
                // resend prompt.
                change_getverification.setClickable(true);
                change_getverification.setText("重新发送");
                change_getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                // Reattaches this activity as the click listener, which also leaves the view
                // clickable.
                change_getverification.setOnClickListener(ForgetChangeActivity.this);
            }
        }.start();
    }
    /**
     * 判断是否满足上传要求
     */
    private boolean isReadyToRegister(String phone,String verification){
        // Both checks run first, but the phone result is tested first. If both values are wrong,
        // only the phone toast appears.
        boolean mobile = PhoneInfo.checkPhoneNumber(phone);
        boolean mobileCode = PhoneInfo.checkMobileCode(verification);
        if (!mobile){
            ToastUtils.showfToast(ForgetChangeActivity.this,"请输入正确的手机号");
            return false;
        }
        if (!mobileCode){
            ToastUtils.showfToast(ForgetChangeActivity.this,"请输入正确的验证码");
            return false;
        }
        return true;
    }
    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Acts only when an input method is active and a focused view has a window token.
        // Otherwise there is no keyboard window to hide and nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
