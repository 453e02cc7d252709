/*
 * Confirms an SMS code for a phone number and then carries out the action chosen by the
 * verification_type Intent extra. The launching Intent supplies phone_number, md5pass and
 * verification_type, and a 61-second countdown starts at once. When the PhoneCode widget reports a
 * full code, it is stored in m_codes and dispatched by type: cancellation and password flows hand
 * it to another screen, "1" logs in, "unbindWx" confirms and then unbinds, and any other type
 * binds or changes the phone depending on the stored user name. Requests are signed by
 * PhoneInfo.getSign over a TreeMap of the sent fields, and successful unbind, bind or change calls
 * open showResultDialog.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.utils.LoginDataHandle;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athmodules.mine.view.PhoneCode;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.activity.SetPwdActivity;
import com.aldalio.athena_android.other.login.activity.UserSecurityActivity;
import com.aldalio.athena_android.other.login.beans.LoginBeans;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;

import java.util.Arrays;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @name：验证码
 */

public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout userinfo_back;
    /**
     * Alias of the activity, used as the Context for toasts and Intents in the login-result
     * helpers.
     */
    private VerificationCodeActivity context = this;
    private PhoneCode phoneCode;
    private TextView phone_tips,code_time;
    /**
     * Both come from Intent extras in initData. verification_type is matched against "1" to "4",
     * "cancellationUser" and "unbindWx", and any other value, including null, takes the
     * bind-or-change path.
     */
    private String phone_number,verification_type;
    /**
     * Null until PhoneCode reports a code; toSetPwd, vcodeLogin, unbindWx, setPhone and rePhone
     * all read it from this field.
     */
    private String m_codes;
    private SPUtils spUtils;
    /**
     * Passed through unchanged from the Intent to the cancellation screen and to the unbind and
     * bind requests; it is null if the caller did not supply it.
     */
    private String md5pass;

    @Override
    public int getViewId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initView() {
        userinfo_back = (RelativeLayout) findViewById(R.id.userinfo_back);
        phoneCode = (PhoneCode) findViewById(R.id.phone_code);
        phone_tips = (TextView) findViewById(R.id.phone_tips);
        code_time = (TextView) findViewById(R.id.code_time);
        // Starts the first countdown as soon as the views exist, since the screen opens just after
        // a code was sent.
        inittimer();
    }

    /**
     * Counts 61000 ms in 1000 ms steps. Integer division truncates, so 59500 ms remaining shows as
     * 59. The timer is not kept, and each call starts a new one.
     */
    private void inittimer() {
        // 倒计时61秒，一次1秒
        CountDownTimer timer=new CountDownTimer(61000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
              code_time.setText(millisUntilFinished/1000+"秒后可重新获取");
              // Disabled on every tick so the resend click in onClick cannot fire until onFinish
              // turns it back on.
              code_time.setClickable(false);
            }

            @Override
            public void onFinish() {
               code_time.setClickable(true);
               code_time.setText("重新获取验证码");
                // The theme colour is set only here and is never reset on later ticks.
                code_time.setTextColor(getResources().getColor(R.color.app_theme));
            }
        }.start();
    }

    @Override
    public void initData() {
       // Created here because onSucess, onClick and the request methods all read stored user data
       // through spUtils.
       spUtils=new SPUtils(this);
      phone_number=getIntent().getStringExtra("phone");
      md5pass = getIntent().getStringExtra("md5pass");
      verification_type = getIntent().getStringExtra("verification_type");
      Log.e("获取账号密码","=="+phone_number);
      phone_tips.setText("验证码已通过短信发送至 "+phone_number);
    }

    @Override
    public void initListener() {
    code_time.setOnClickListener(this);
     userinfo_back.setOnClickListener(this);
     // onInput is empty, so partial input changes nothing; only onSucess, called with the entered
     // code, drives the flow.
     phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
         @Override
         public void onInput() {


         }

         @Override
         public void onSucess(String code) {
               // Stored before dispatching because every branch reads the code from m_codes rather
               // than from the parameter.
               m_codes=code;
           // Literal-first equals keeps a null type out of trouble. For example, a null type with
           // a stored user name "0" reaches setPhone, and with "138..." it reaches rePhone.
           if("cancellationUser".equals(verification_type)){
               //注销
               Intent intent = new Intent(VerificationCodeActivity.this,CancellationUserActivity.class);
               intent.putExtra("md5pass",md5pass);
               intent.putExtra("mobile",phone_number);
               intent.putExtra("mob_code",m_codes);
               // This screen is not finished, so going back from the cancellation screen returns
               // here.
               startActivity(intent);
           }else if("unbindWx".equals(verification_type)){
               //微信解绑
               showEndDialog("unbindWx");
           }else if("1".equals(verification_type)){
               vcodeLogin();
           }else if("2".equals(verification_type)){
               // Types "2", "3" and "4" all go to the same password screen, which gets
               // verification_type to tell them apart.
               toSetPwd();
           }else if("3".equals(verification_type)){
               toSetPwd();
           }else if("4".equals(verification_type)){
               toSetPwd();
           }else{
               // With no recognised type, a stored user name of "0" selects binding a phone, and
               // any other name selects changing it.
               if("0".equals(spUtils.getUserName())){
                   //未绑定手机号码
                   setPhone();
               }else{
                   rePhone();
               }

           }
         }
     });
    }

    /**
     * Passes the code, phone and type on, keeping this screen on the back stack.
     */
    private void toSetPwd() {
        Intent intent = new Intent(VerificationCodeActivity.this, SetPwdActivity.class);
        intent.putExtra("m_code",m_codes);
        intent.putExtra("phone",phone_number);
        intent.putExtra("verification_type",verification_type);
        startActivity(intent);
    }

    /**
     * Signs the two sent fields and hands the raw response, together with this activity, to
     * LoginDataHandle, which processes it. The error callback is empty, so a failed request leaves
     * the screen unchanged.
     */
    private void vcodeLogin() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone_number);
        params.put("mob_code",m_codes);
        String[] md5 = new String[]{"mobile", "mob_code"};
        String sign = PhoneInfo.getSign(md5, params);
        Obtain.getVerificationLogin( phone_number, m_codes, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("AAA", response);
                LoginDataHandle.getInstance().setData(response,VerificationCodeActivity.this);
            }
            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }
    /**
     * Parses a LoginBeans reply. Status 0 posts sticky MessageEvent and Login events, saves the
     * profile and user_setting fields to SPUtils, opens HomeActivity and finishes. Status 21 and
     * 24 show a toast, and any other status does nothing. Only EventBusException is caught.
     */
    private void  usersettint(String response) {
        try {
            LoginBeans loginBeans = JSON.parseObject(response, LoginBeans.class);
            if (loginBeans.getStatus() == 0) {
                ToastUtils.showfToast(context, "登陆成功");
                Log.e("AAAlogin", response);

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                // postSticky keeps the event, so subscribers that register later still receive the
                // new avatar and name.
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                spUtils.setExamLevel(loginBeans.getData().getUser_setting().getExam_level());
                spUtils.setExamType(loginBeans.getData().getUser_setting().getExam_type());
                spUtils.setSubject(loginBeans.getData().getUser_setting().getSubject());
                spUtils.setProvince(loginBeans.getData().getUser_setting().getProvince());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());
                spUtils.setCity(loginBeans.getData().getUser_setting().getCity_id());
                spUtils.setOccupation(loginBeans.getData().getUser_setting().getJob());
                Login login = new Login();
                EventBus.getDefault().postSticky(login);
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
                finish();

            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(context, "用户不存在");

            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same flow as usersettint but parses LoginItembeans into a fresh SPUtils. It saves no
     * user_setting fields and posts no Login event.
     */
    private void failure(String response) {
        try {
            LoginItembeans loginBeans = JSON.parseObject(response, LoginItembeans.class);
            if (loginBeans.getStatus() == 0) {
                ToastUtils.showfToast(context, "登陆成功");
                Log.e("AAAlogin", response);

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                SPUtils spUtils = new SPUtils(context);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());

                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
                finish();

            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(context, "用户不存在");

            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Builds a confirm dialog from tips_dialog and shows it through CarryOutDialog.onShow2 before
     * wiring it. The close and cancel buttons only dismiss it.
     */
    private void showEndDialog(final String type) {
        View view = LayoutInflater.from(VerificationCodeActivity.this).inflate(R.layout.tips_dialog, null);
        TextView Agree = (TextView) view.findViewById(R.id.agree);
        TextView cancle = (TextView)view.findViewById(R.id.cancle);
        TextView dialog_text = (TextView)view.findViewById(R.id.dialog_text);
        TextView tips = (TextView)view.findViewById(R.id.tips);
        RelativeLayout icon_parent = (RelativeLayout)view.findViewById(R.id.icon_parent);
        ImageView  close_ad = (ImageView)view.findViewById(R.id.close_ad);
        CarryOutDialog.onShow2(view,VerificationCodeActivity.this);
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
            }
        });

        // A type other than the two cases keeps the layout's default texts.
        switch (type){
            case "unbindWx":
                dialog_text.setText("确认解绑");
                tips.setVisibility(View.VISIBLE);
                tips.setText("解绑微信账号后，将无法继续使用它登录示例学堂账号！");
                break;
            case "cancleuser":
                icon_parent.setVisibility(View.VISIBLE);
                dialog_text.setText("确定要注销账号吗？");
                tips.setVisibility(View.VISIBLE);
                tips.setText("注销账号后您的所有信息将被清空！");
                break;
        }

        Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
                // Only "unbindWx" triggers a request; for "cancleuser" agreeing just dismisses the
                // dialog.
                if("unbindWx".equals(type)){
                    unbindWx();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });

    }

    /**
     * Shows the end_dialog result. Its stored-data side effects happen when the dialog opens, not
     * on the button press: "unbindWx" clears the stored WeChat unionid and "cancleuser" clears the
     * token.
     */
    public void showResultDialog(final String type) {

        View view = LayoutInflater.from(VerificationCodeActivity.this).inflate(R.layout.end_dialog, null);
        TextView dialog_text = (TextView) view.findViewById(R.id.dialog_text);
        TextView tips = (TextView)view.findViewById(R.id.tips);
        ImageView icon = (ImageView)view.findViewById(R.id.icon);
        Button update_end = (Button)view.findViewById(R.id.update_end);
        CarryOutDialog.onShow(view,VerificationCodeActivity.this);
        switch (type){
            case "unbindWx":
                dialog_text.setText("微信解绑成功");
                spUtils.setwxUnionid("");
                icon.setBackground( getResources().getDrawable(R.mipmap.ic_safe_wechat));
                break;
            case "cancleuser":
                dialog_text.setText("注销成功");
                spUtils.setUserToken("");
                icon.setBackground( getResources().getDrawable(R.mipmap.ic_safe_logout_end));
                break;
            case "updatePhone":
                dialog_text.setText("手机号更换成功");
                icon.setBackground( getResources().getDrawable(R.mipmap.ic_safe_phone));
                break;
        }

        // Dismisses the dialog and opens the next screen for the type: "cancleuser" opens
        // HomeActivity, "unbindWx" opens UserSecurityActivity and "updatePhone" opens
        // SignInActivity. This activity itself is not finished.
        update_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
               if("cancleuser".equals(type)){
                   Intent intent = new Intent(VerificationCodeActivity.this,HomeActivity.class);
                   startActivity(intent);
               }else if("unbindWx".equals(type)){
                   Intent intent = new Intent(VerificationCodeActivity.this, UserSecurityActivity.class);
                   startActivity(intent);
               }else if("updatePhone".equals(type)){
                   Intent intent = new Intent(VerificationCodeActivity.this, SignInActivity.class);
                   startActivity(intent);
               }
            }
        });
    }

    /**
     * Sends the unbind request with the phone, code and md5pass, signed over those three names. A
     * status of "0" opens the result dialog, and any other status shows the server message.
     */
    private void unbindWx(){
    TreeMap<String, String> params = new TreeMap<>();
      params.put("mobile", phone_number);
      params.put("mob_code", m_codes);
      params.put("md5pass",md5pass);
        String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass", "mob_code"},params);
        Obtain.unbindWX(phone_number, md5pass, m_codes, sign, new NewUrlCallback() {
            @Override
            public void error(int errorCode, String msg) {

            }

            @Override
            public void success(String response) {
                Log.e("解绑微信","="+response);
                try {
                  JSONObject object = new JSONObject(response);
                  // getString throws if "status" or "message" is missing, and the catch below only
                  // logs it, so no message reaches the user.
                  String  status = object.getString("status");
                  String  message = object.getString("message");
                  if("0".equals(status)){
                      showResultDialog("unbindWx");
                  }else{
                      ToastUtils.showToast(VerificationCodeActivity.this,message);
                  }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Binds phone_number to the current account using the stored user_id and token. It returns
     * early with a toast when the code or the phone is empty.
     */
    private void setPhone() {

        if (TextUtils.isEmpty(m_codes)){
            ToastUtils.showToast(this, "验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone_number)) {
            ToastUtils.showToast(this, "手机号不能为空");
            return;
        }

        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("mobile", phone_number);
        params.put("token", spUtils.getUserToken());
        params.put("mob_code",m_codes);
        params.put("md5pass",md5pass);

        String[] md5 = new String[]{"user_id", "mobile", "token", "mob_code","md5pass"};
        String sign = PhoneInfo.getSign(md5, params);
        // The five signed fields match the five values sent: user id, token, phone, md5pass and
        // code.
        Obtain.guestBindMobile(phone_number, spUtils.getUserID(), spUtils.getUserToken(),md5pass, m_codes, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("匿名用户绑定成功", "" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if ("0".equals(status)) {
                        ToastUtils.showToast(VerificationCodeActivity.this,"绑定成功");
                        showResultDialog("updatePhone");
                    } else {
                        String message = object.getString("message");
                        ToastUtils.showToast(VerificationCodeActivity.this, message);
                    }
                } catch (Exception e) {
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }
    /**
     * Changes the stored account's phone to phone_number. It runs no empty checks, unlike
     * setPhone.
     */
    private void rePhone() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("new_mobile", phone_number);
        params.put("new_mobile_code",m_codes);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "new_mobile", "new_mobile_code"},params);

        Obtain.updateMobile( spUtils.getUserID(), spUtils.getUserToken(), phone_number, m_codes, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        ToastUtils.showfToast(VerificationCodeActivity.this, "修改成功,请重新登录");
                        showResultDialog("updatePhone");

                    }else if(status.equals("29")){
                        finish();
                        new Identity(VerificationCodeActivity.this).getIdentity();
                    }else{
                        String message = object.getString("message");
                        ToastUtils.showfToast(VerificationCodeActivity.this, message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The resend asks for the same kind of code as the screen that opened this one: the
        // login, password and register codes by verification_type, otherwise a stored user name
        // of "0" asks for the bind code, as submission does.
        switch (v.getId()){
            case R.id.userinfo_back:
                finish();
                break;
            case R.id.code_time:
                //获取验证码
                if("0".equals(spUtils.getUserName()) && !Arrays.asList("1", "2", "3", "4").contains(verification_type)){
                    //未绑定手机号码
                    setPhoneNumber();
                }else{

                    changePhoneNumber();
                }
                break;
        }
    }

    /**
     * 获取绑定手机号验证码
     */
    private void setPhoneNumber() {
        // The signature is computed first, but with an empty phone nothing is sent and no message
        // is shown.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone_number);
        String sign = PhoneInfo.getSign(new String[]{"mobile"}, params);
        if(!TextUtils.isEmpty(phone_number)){
        Obtain.sendGuestBindMobileCode(phone_number, sign, new NewUrlCallback() {
            @Override
            public void error(int errorCode, String msg) {

            }

            @Override
            public void success(String response) {
                Log.e("获取数据", "=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if("0".equals(status)){
                        ToastUtils.showfToast( VerificationCodeActivity.this,"验证码发送成功");
                       // Restarts the countdown only after the server accepts the send, so a
                       // rejected request leaves the link clickable.
                       inittimer();
                    }else{
                        String message = object.getString("message");
                        ToastUtils.showfToast( VerificationCodeActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    }

    /**
     * 获取更换手机号验证码
     */
    private void changePhoneNumber() {
        // Same flow as setPhoneNumber, but against the endpoint of verification_type's flow
        // (the change-mobile one when there is none).
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone_number);
        String sign = PhoneInfo.getSign(new String[]{"mobile"}, params);
        if(!TextUtils.isEmpty(phone_number)){
            // One callback serves every endpoint below, so each accepted resend shows the same
            // toast and restarts the countdown.
            NewUrlCallback callback = new NewUrlCallback() {
                @Override
                public void error(int errorCode, String msg) {

                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("status");
                        if("0".equals(status)){
                            ToastUtils.showfToast(VerificationCodeActivity.this,"验证码发送成功");
                            inittimer();
                        }else{
                            String message = object.getString("message");
                            ToastUtils.showfToast( VerificationCodeActivity.this,message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            if("1".equals(verification_type)){
                Obtain.getLoginVerification(phone_number, sign, callback);
            }else if("2".equals(verification_type) || "4".equals(verification_type)){
                Obtain.getSendFindpass(phone_number, sign, callback);
            }else if("3".equals(verification_type)){
                Obtain.getVerification(phone_number, sign, callback);
            }else if("cancellationUser".equals(verification_type)){
                Obtain.sendCancelAccountMobileCode(phone_number, sign, callback);
            }else if("unbindWx".equals(verification_type)){
                Obtain.sendUnbindWXMobileCode(phone_number, sign, callback);
            }else{
                Obtain.sendUpdateMobileCode(phone_number, sign, callback);
            }
        }
    }

    @Override
    public void loadData() {

    }
}
