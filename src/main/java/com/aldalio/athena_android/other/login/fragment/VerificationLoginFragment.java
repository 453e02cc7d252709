/*
 * Runs a phone-and-SMS-code login screen. Typing a phone number shows a clear icon, and tapping
 * get-code checks the number, signs it through PhoneInfo.getSign and asks the server for a code; a
 * confirmed send starts a countdown on that button. Tapping login checks both fields, signs them
 * and sends them. On status "0" the response goes to usersettint or failure, chosen by the shape
 * of data.user_setting; these store the profile in SPUtils, post sticky EventBus events and open
 * HomeActivity, and the home tag config is then saved in APP. initView must run before
 * initListener, which wires the views it found, and initData must run before any click, since the
 * callbacks use context and spUtils.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.HomeHotBean;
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
 * 功能：快捷登录时，获取用户手机号码页面
 */

public class VerificationLoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText verifi_phone_number, verifi_verification_code;
    private TextView verifi_getverification;
    private Button verifi_registered;
    private ImageView cancle_phone;
    private RelativeLayout verfication_back;

    /**
     * Created in initData and used by usersettint; failure builds its own local instance instead.
     */
    private SPUtils spUtils;
    private PushAgent pushAgent;

    /**
     * Trimmed input read fresh from the fields on each click, so edits made between taps are
     * always picked up.
     */
    private String verifi_phone, verifi_verification;

    /**
     * Captured in initData and used for every toast and for the HomeActivity intent, including
     * inside network callbacks.
     */
    private Context context;

    /**
     * Null until the first confirmed code send; holds the latest timer so onDestroyView can cancel
     * it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vcode_login;
    }

    @Override
    public void initView(View view) {
        // Both fields are read as trimmed text on click, so a number typed with leading or
        // trailing spaces is still accepted.
        verifi_phone_number = (EditText) view.findViewById(R.id.verifi_phone_number);
        verifi_verification_code = (EditText) view.findViewById(R.id.verifi_verification_code);

        verifi_getverification = (TextView) view.findViewById(R.id.verifi_getverification);
        verifi_registered = (Button) view.findViewById(R.id.verifi_registered);

        cancle_phone = (ImageView) view.findViewById(R.id.cancle_phone);
    }

    @Override
    public void initData() {
        context = getContext();
        spUtils = new SPUtils(getContext());
        pushAgent = PushAgent.getInstance(getContext());
    }

    @Override
    public void initListener() {
        verifi_getverification.setOnClickListener(this);
        verifi_registered.setOnClickListener(this);
        verifi_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text; clearing through
                // cancle_phone fires this watcher again and hides it.
                if (!TextUtils.isEmpty(s)) {
                    cancle_phone.setVisibility(View.VISIBLE);
                } else {
                    cancle_phone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancle_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the Editable in place keeps the watcher attached and triggers
                // onTextChanged with empty text.
                verifi_phone_number.getText().clear();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.verifi_getverification:           //获取验证码

                verifi_phone = verifi_phone_number.getText().toString().trim();
                if (!PhoneInfo.checkPhoneNumber(verifi_phone)) {
                    // 如果手机号不符合标准
                    ToastUtils.showfToast(context, "请输入正确的手机号");
                } else {
                    // TreeMap keeps its entries ordered by key; the same keys are passed to
                    // getSign as an array.
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("mobile", verifi_phone);
                    String[] keys = new String[]{"mobile"};
                    String sign = PhoneInfo.getSign(keys, treeMap);
                    // A second guard, so a request is made only for a non-empty number.
                    if (!TextUtils.isEmpty(verifi_phone)) {
                        Obtain.getLoginVerification(verifi_phone, sign, new NewUrlCallback() {
                            @Override
                            public void success(String bd) {
                                try {
                                    JSONObject jsonObject = new JSONObject(bd);
                                    String status = jsonObject.getString("status");
                                    // getString returns "0" whether the server sends status as the
                                    // number 0 or the text "0". Any other value shows the server's
                                    // message and leaves the button clickable.
                                    if (status.equals("0")){    //验证码发送成功
                                        ToastUtils.showfToast(context , "验证码发送成功");
                                        // The countdown starts only after the server confirms the
                                        // send, so a rejected request lets the user retry at once.
                                        inittimer();
                                    }else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(context , message);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or has no status or message, is
                                    // only printed; no toast is shown and the button stays
                                    // clickable.
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void error(int erroCode, String msg) {

                            }
                        });
                    }
                }


                break;
            case R.id.verifi_registered:             //登陆
                verifi_phone = verifi_phone_number.getText().toString().trim();
                verifi_verification = verifi_verification_code.getText().toString().trim();
                // 判断是否符合注册的要求
                if (isReadyToRegister(verifi_phone, verifi_verification)) {
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("mobile", verifi_phone);
                    treeMap.put("mob_code", verifi_verification);
                    String[] keys = new String[]{"mobile", "mob_code"};
                    String sign = PhoneInfo.getSign(keys, treeMap);
                    Obtain.getVerificationLogin(verifi_phone, verifi_verification, sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            Log.e("AAA" , s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")){
                                    // Cleared before the branch below, so a status-0 answer always
                                    // records a full login, whichever path stores the profile.
                                    spUtils.setJustLook(0);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Object userSetting = data.get("user_setting");
                                    // The shape of user_setting picks the parser. For example,
                                    // {"user_setting":{"exam_level":...}} goes to usersettint,
                                    // which reads the settings fields, while an array, a string or
                                    // JSON null goes to failure. A missing key makes data.get
                                    // throw JSONException, so neither runs.
                                    if (userSetting instanceof JSONObject) {
                                        JSONObject user_setting = (JSONObject) userSetting;
                                        usersettint(s);
                                    } else {
                                        failure(s);
                                    }
                                    // By this point usersettint or failure has already stored the
                                    // login and, if the page is still there, started HomeActivity.
                                    // A missing startup or home_top_menu_tag_conf throws
                                    // JSONException, which is only printed, so the home tag config
                                    // is left unset.
                                    JSONObject startup = data.getJSONObject("startup");
                                    String home_top_menu_tag_conf = startup.getString("home_top_menu_tag_conf");
                                    // startup.getString yields text whether the value is a JSON
                                    // string or a nested object, and Gson parses that text into
                                    // HomeHotBean.
                                    HomeHotBean homeHotBean = GsonUtils.getInstance().fromJson(home_top_menu_tag_conf, HomeHotBean.class);
                                    APP.getInstance().setHomeHotBean(homeHotBean);
                                }else {
                                    // Non-zero status shows the server's message; nothing is
                                    // stored.
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(context , message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(int erroCode, String msg) {

                        }
                    });
                }

                break;
        }
    }




    private void inittimer(){
        // The send may be confirmed after the user has left, and a timer then would drive a label
        // on a screen that is gone, so none is started.
        if (getActivity() == null || getActivity().isDestroyed()){
            return;
        }
        // 61000 ms with 1000 ms ticks: the first tick sees about 60999 ms left, and 60999 / 1000
        // gives 60, so the label counts from roughly (60) down to (1) before onFinish.
        countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置不可点击
                verifi_getverification.setText("验证码".concat("("+String.valueOf(millisUntilFinished / 1000)+")"));  //设置倒计时时间
                verifi_getverification.setTextColor(APP.getInstance().getResources().getColor(R.color.bg_half_55));
                // Disabled on every tick rather than once, so the button stays unclickable for the
                // whole countdown.
                verifi_getverification.setClickable(false);
            }
            @Override
            public void onFinish() {
                // Re-enables sending after the countdown and relabels the button for a resend.
                verifi_getverification.setClickable(true);//重新获得点击
                verifi_getverification.setText("重新发送");
            }
        };
        countDownTimer.start();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from updating the label once its view is gone; a stopped screen keeps
        // counting, so the button comes back when the user returns.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * Returns true only when both checks pass. The phone is checked first, so when both inputs are
     * bad only the phone toast appears.
     */
    private boolean isReadyToRegister(String phone, String verification) {
        boolean isPhone = PhoneInfo.checkPhoneNumber(phone);
        boolean isMobileCode = PhoneInfo.checkMobileCode(verification);
        if (!isPhone) {
            ToastUtils.showfToast(context, "请输入正确的手机号");
            return false;
        }
        if (!isMobileCode) {
            ToastUtils.showfToast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }
    /**
     * 业务逻辑
     */
    private void usersettint(String s) {
        // Re-parses the whole response with fastjson into LoginBeans and branches on its status
        // again: 0 stores the login, 21 and 24 show toasts, and any other status does nothing. The
        // catch covers EventBusException only, which is shown as a login-failed toast.
        try {
        LoginBeans loginBeans = JSON.parseObject(s, LoginBeans.class);
            if (loginBeans.getStatus() == 0) {
                ToastUtils.showfToast(context, "登陆成功");
                Log.e("AAAlogin", s);

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                // Posted sticky, so a subscriber that registers later still receives the latest
                // name and avatar.
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                // The user_setting getters are safe here only because onClick routes responses to
                // this method when user_setting is a JSON object.
                spUtils.setExamLevel(loginBeans.getData().getUser_setting().getExam_level());
                spUtils.setExamType(loginBeans.getData().getUser_setting().getExam_type());
                spUtils.setSubject(loginBeans.getData().getUser_setting().getSubject());
                spUtils.setProvince(loginBeans.getData().getUser_setting().getProvince());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());
                spUtils.setCity(loginBeans.getData().getUser_setting().getCity_id());
                spUtils.setOccupation(loginBeans.getData().getUser_setting().getJob());
                Login login = new Login();
                // Posted after all values are stored, so a subscriber that reads SPUtils on
                // receipt sees the new login.
                EventBus.getDefault().postSticky(login);

                // The answer may come after the user has left the page: the login is kept, but
                // no screen is opened from a page that is gone.
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(context, HomeActivity.class));
                // Finishing the host activity keeps Back from returning to the login screen after
                // a successful login.
                getActivity().finish();
            } else if (loginBeans.getStatus() == 21) {
                //用户不存在

                ToastUtils.showfToast(context, "用户不存在");
            } else if (loginBeans.getStatus() == 24) {
                //密码不正确
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException error) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Handles status-0 responses whose user_setting is not an object. It parses with
     * LoginItembeans and stores only identity fields (nickname, mobile, id, token, avatar, WeChat
     * union id), leaving the exam, subject, region and job settings as they were. Unlike
     * usersettint it posts no Login event, so only the MessageEvent reaches subscribers.
     */
    private void failure(String s) {
        try {
            LoginItembeans loginBeans = JSON.parseObject(s, LoginItembeans.class);
            if (loginBeans.getStatus() == 0) {
                ToastUtils.showfToast(context, "登陆成功");
                Log.e("AAAlogin", s);

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                // A local instance built from context shadows the spUtils field for the rest of
                // this method.
                SPUtils spUtils = new SPUtils(context);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());
                // Same late-answer guard as in usersettint: the login is stored, but no screen is
                // opened from a page that is gone.
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(context, HomeActivity.class));
                getActivity().finish();
            } else if (loginBeans.getStatus() == 21) {
                //用户不存在

                ToastUtils.showfToast(context, "用户不存在");
            } else if (loginBeans.getStatus() == 24) {
                //密码不正确
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException error) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void loadData() {

    }


}
