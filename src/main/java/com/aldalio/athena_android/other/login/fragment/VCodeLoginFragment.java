/*
 * Login screen step that asks the server to text a login code to a phone number, then hands off to
 * VerificationCodeActivity, where the code is entered. initData caches the context, an SPUtils
 * store and the push agent. initListener shows or hides the clear icon and swaps the button
 * background as the number is typed, and wires the clear icon and the send button. After a
 * successful send, the phone number and verification_type "1" go to the next activity. The private
 * helpers below check input, or parse login responses, save the user to SPUtils, post sticky
 * EventBus events and open HomeActivity.
 */
package com.aldalio.athena_android.other.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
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

/**
 * 验证码登录Fragment
 */
public class VCodeLoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText verifi_phone_number;
    private String verifi_phone;
    /**
     * Cached in initData and used for toasts and intents in the helper methods; the send callback
     * uses getContext() instead, after checking that the activity is still attached.
     */
    private Context context;
    private SPUtils spUtils;
    private PushAgent pushAgent;
    private Button get_verifition;
    private ImageView cancle_phone;
    private CountDownTimer countDownTimer;

    @Override
    public void initView(View root) {
        verifi_phone_number = root.findViewById(R.id.phone_number);
        get_verifition = root.findViewById(R.id.get_verifition);
        cancle_phone=root.findViewById(R.id.cancle_phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vcode_login;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initData() {
        context = getContext();
        spUtils = new SPUtils(getContext());
        pushAgent = PushAgent.getInstance(getContext());

    }

    @Override
    public void loadData() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the field on pause also fires the TextWatcher, which hides the clear icon and
        // sets the inactive button background, so the screen is reset when the user comes back.
        verifi_phone_number.getText().clear();
    }

    @Override
    public void initListener() {
        get_verifition.setOnClickListener(this);
        verifi_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text switches to the active look; the button stays clickable
                // either way, and the number is checked only on click.
                if (!TextUtils.isEmpty(s)) {
                    cancle_phone.setVisibility(View.VISIBLE);
                    get_verifition.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                } else {
                    cancle_phone.setVisibility(View.GONE);
                    get_verifition.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancle_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifi_phone_number.getText().clear();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verifition:{
                verifi_phone = verifi_phone_number.getText().toString().trim();
                // checkPhoneNumber decides validity; when it fails, only a toast shows and no
                // request is made.
                if (!PhoneInfo.checkPhoneNumber(verifi_phone)) {
                    ToastUtils.showfToast(context, "请输入正确的手机号");
                } else {
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("mobile", verifi_phone);
                    // Only the mobile key is signed, matching the single parameter sent.
                    String sign = PhoneInfo.getSign(new String[]{"mobile"}, treeMap);
                    if (!TextUtils.isEmpty(verifi_phone)) {
                        Obtain.getLoginVerification(verifi_phone, sign, new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                // The user may have left the log-in screen before the answer came.
                                if (getActivity() == null) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");
                                    if (status.equals("0")) {
                                        ToastUtils.showfToast(getContext(), "验证码发送成功");
                                    } else {
                                        String msg = jsonObject.getString("message");
                                        ToastUtils.showfToast(getContext(), msg);
                                        // Returning here keeps the user on this screen when the
                                        // server refuses to send a code.
                                        return;
                                    }
                                    // Reached only for status "0"; the next screen gets the number
                                    // under phone and the string "1" under verification_type.
                                    Intent intent =new Intent(getContext(), VerificationCodeActivity.class);
                                    intent.putExtra("phone", verifi_phone);
                                    intent.putExtra("verification_type", "1");
                                    startActivity(intent);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Checks the number first, then the code, and reports only the first failure with a toast;
     * returns true only when both PhoneInfo checks pass.
     */
    private boolean isReadyToRegister(String number, String mobileCode) {
        boolean phoneNumber = PhoneInfo.checkPhoneNumber(number);
        boolean verifyCode = PhoneInfo.checkMobileCode(mobileCode);

        if (!phoneNumber) {
            ToastUtils.showfToast(context, "请输入正确的手机号");
            return false;
        } else {
            if (!verifyCode) {
                ToastUtils.showfToast(context, "请输入正确的验证码");
                return false;
            }
            return true;
        }
    }


    /**
     * Handles a full login response. On status 0 it posts a sticky MessageEvent with avatar and
     * nickname, and stores identity, token, avatar, wx_unionid and the user_setting choices in
     * SPUtils. It then posts a sticky Login event, opens HomeActivity and finishes the host
     * activity.
     */
    private void usersettint(String s){
        try {
            LoginBeans beans = JSON.parseObject(s, LoginBeans.class);                                  //用户数据
            if (beans.getStatus()==0){
                ToastUtils.showfToast(context, "登陆成功");
                Log.e("AAAlogin", String.valueOf(beans.getStatus()));

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(beans.getData().getHeadimgurl());
                messageEvent.setName(beans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);

                spUtils.setNickName(beans.getData().getNickname());
                spUtils.setUserName(beans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(beans.getData().getId());
                spUtils.setUserToken(beans.getData().getToken());
                spUtils.setUserAvatar(beans.getData().getHeadimgurl());
                spUtils.setExamLevel(beans.getData().getUser_setting().getExam_level());
                spUtils.setExamType(beans.getData().getUser_setting().getExam_type());
                spUtils.setSubject(beans.getData().getUser_setting().getSubject());
                spUtils.setProvince(beans.getData().getUser_setting().getProvince());
                spUtils.setwxUnionid(beans.getData().getWx_unionid());
                spUtils.setCity(beans.getData().getUser_setting().getCity_id());
                spUtils.setOccupation(beans.getData().getUser_setting().getJob());
                Login login=new Login();
                EventBus.getDefault().postSticky(login);
                startActivity(new Intent(context, HomeActivity.class));
                getActivity().finish();
            }else if (beans.getStatus()==21){
                ToastUtils.showfToast(context, "用户不存在");
            }else if (beans.getStatus()==24){
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context,"登录失败",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as usersettint for a LoginItembeans response, but it writes to a new SPUtils and
     * saves only nickname, mobile, login flag, id, token, avatar and wx_unionid. The exam,
     * subject, province, city and job settings are left as they were, and no Login event is
     * posted.
     */
    private void failure(String s) {
        try {
            LoginItembeans beans = JSON.parseObject(s, LoginItembeans.class);                                  //用户数据
            if (beans.getStatus()==0){
                ToastUtils.showfToast(context, "登陆成功");
                Log.e("AAAlogin", String.valueOf(beans.getStatus()));

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(beans.getData().getHeadimgurl());
                messageEvent.setName(beans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);

                SPUtils spUtils = new SPUtils(context);
                spUtils.setNickName(beans.getData().getNickname());
                spUtils.setUserName(beans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(beans.getData().getId());
                spUtils.setUserToken(beans.getData().getToken());
                spUtils.setUserAvatar(beans.getData().getHeadimgurl());
                spUtils.setwxUnionid(beans.getData().getWx_unionid());
                startActivity(new Intent(context, HomeActivity.class));
                getActivity().finish();
            }else if (beans.getStatus()==21){
                ToastUtils.showfToast(context, "用户不存在");
            }else if (beans.getStatus()==24){
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context,"登录失败",Toast.LENGTH_SHORT).show();
        }
    }
}
