/*
 * Lets the user ask for a verification code for the stored account phone number, then passes that
 * number and the typed code on to ForgetPswActivity. initData fills the phone field from SPUtils
 * and makes it unfocusable, so the number sent is normally the saved user name. A single click
 * handler serves every tap. The code button checks and signs the number, calls
 * Obtain.getSendFindpass, and starts a countdown when the status is "0". The confirm button checks
 * both fields before opening the next screen. A tap on the root view hides the keyboard.
 */
package com.aldalio.athena_android.other.login;

import android.content.Context;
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

public class ChangeActivity extends BaseActivity implements View.OnClickListener{


    private android.view.View activity_change;
    private android.widget.EditText change_phone_number;
    private android.widget.EditText change_verification_code;
    private android.widget.TextView change_getverification;
    private android.widget.Button change_determine;
    private android.widget.RelativeLayout change_back;
  /**
   * Created in initData. It is the source of the prefilled phone number.
   */
  private SPUtils spUtils;

    //手机号和验证码
    private  String change_phone, change_code;
    @Override
    public void initView() {
        activity_change= findViewById(R.id.activity_change);
        change_phone_number= (EditText) findViewById(R.id.change_phone_number);
        change_verification_code= (EditText) findViewById(R.id.change_verification_code);
        change_getverification= (TextView) findViewById(R.id.change_getverification);
        change_determine= (Button) findViewById(R.id.change_determine);
        change_back= (RelativeLayout) findViewById(R.id.change_back);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        PhoneInfo.getHint("输入手机号",change_phone_number);
        PhoneInfo.getHint("输入验证码",change_verification_code);
        change_phone_number.setText(spUtils.getUserName());
        // With focus blocked the user cannot type into the field, so it keeps the stored value.
        change_phone_number.setFocusable(false);
    }
    @Override
    public void initListener() {
        change_getverification.setOnClickListener(this);
        change_determine.setOnClickListener(this);
        change_back.setOnClickListener(this);
        // The root layout gets the same listener, so a tap outside the inputs reaches the
        // keyboard-hiding branch.
        activity_change.setOnClickListener(this);

    }
    @Override
    public int getViewId() {
        return R.layout.activity_change;
    }

    @Override
    public void loadData() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.change_back:
                finish();
                break;
                //获取验证码
            case R.id.change_getverification:
                change_phone = change_phone_number.getText().toString().trim();
                // An invalid number only shows a toast. No request is signed or sent.
                if (!PhoneInfo.checkPhoneNumber(change_phone)){
                    ToastUtils.showfToast(this, "请输入正确的手机号");
                } else {
                    //添加请求参数
                    final TreeMap<String, String> treeMap = new TreeMap<String, String>();
                    //添加phone
                    treeMap.put("mobile", change_phone);
                    //参与签名的参数名
                    String[] paramString = new String[]{"mobile"};
                    //生成摘要
                    final String sign = PhoneInfo.getSign(paramString, treeMap);
                    // The sign is built from the parameter names in paramString, here only mobile,
                    // together with their values in the sorted TreeMap. It is sent with the
                    // number.
                    if (!TextUtils.isEmpty(change_phone)) {
                        Obtain.getSendFindpass(change_phone, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString throws JSONException if status or message is
                                    // missing. That is caught and printed, so no toast appears and
                                    // no timer starts.
                                    if (jsonObject.getString("status").equals("0")){
                                  ToastUtils.showfToast(ChangeActivity.this,"验证码发送成功");
                                        inittimer();
                                    }else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(ChangeActivity.this,message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            // Request failures are dropped. There is no toast and no countdown,
                            // and the button stays clickable for another try.
                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    }

                }
                break;
     //确定
            case  R.id.change_determine:
                // The code is not checked with any server call here. It is only checked for format
                // and then handed on.
                change_phone = change_phone_number.getText().toString().trim();
                change_code = change_verification_code.getText().toString().trim();
                //检查手机号和验证码
               if (isReadyToRegister( change_phone,  change_code)) {
                   Intent intent = new Intent(this, ForgetPswActivity.class);
                   // The next screen reads these under the keys change_phone and change_code.
                   // finish() removes this screen, so going back skips it.
                   intent.putExtra("change_phone", change_phone);
                   intent.putExtra("change_code", change_code);
                   startActivity(intent);
                   finish();
               }
                break;
            // The root view was registered in initListener, so a tap on empty space lands here.
            case R.id.activity_change:
                //隐藏键盘
                hintKbTwo();
                break;
        }
    }

    //倒计时
    private void inittimer() {
        //倒计时60秒
        CountDownTimer countDownTimer=  new CountDownTimer(61000,1000){
            //每秒回调一次
            @Override
            public void onTick(long l) {
                // onTick runs almost at once with close to 61000 ms left. Integer division turns
                // 60990 ms into 60, so the label counts from 60 down.
                change_getverification.setText("验证码" + "(" + String.valueOf(l / 1000) + ")");
                //设置倒计时样式
                change_getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                change_getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                // Setting this on every tick keeps the button disabled for the whole countdown,
                // which stops repeated code requests.
                change_getverification.setClickable(false);
            }
            //倒计时结束回调

            @Override
            public void onFinish() {
                // The button becomes tappable again and shows the resend label. Setting the
                // listener again also marks the view clickable.
                change_getverification.setClickable(true);
                change_getverification.setText("重新发送");
                change_getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                //重新设置点击监听
                change_getverification.setOnClickListener(ChangeActivity.this);
            }
        }; countDownTimer.start();
    }
    /**
     * 检查手机号和验证码
     *
     * @param phone
     * @param code
     * @return
     */
    private boolean isReadyToRegister(String phone, String code) {
        // Both checks run before any toast. When both fail, only the phone message is shown,
        // because the phone check comes first.
        boolean checkPhoneNumber = PhoneInfo.checkPhoneNumber(phone);
        boolean checkMobileCode = PhoneInfo.checkMobileCode(code);  if(!checkPhoneNumber) {
            ToastUtils.showfToast(this, "请输入正确的手机号");
            return false;
        } else {
            if(!checkMobileCode){
                ToastUtils.showfToast(this,"请输入正确的验证码");
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
