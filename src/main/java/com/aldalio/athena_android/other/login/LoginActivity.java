/*
 * Password login screen. The login button shows a progress dialog, checks the phone and password
 * locally, then sends the phone with a signed MD5 hash of the password plus a fixed suffix. On a
 * "0" status the reply is written into SPUtils (profile, token, exam settings and flags) and
 * sticky EventBus events are posted. The stored exam settings come from the reply when
 * user_setting is a JSON object; otherwise fixed defaults are used. Other controls open code login
 * or password recovery, or close the screen. The activity stays registered with EventBus from
 * initView until onDestroy to receive the phone posted after a password reset.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CacheUtils;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.ForgetBeans;
import com.aldalio.athena_android.other.login.beans.LoginBeans;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;
import com.umeng.message.PushAgent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "LoginActivity";
    private RelativeLayout login_back;
    private EditText login_phone_numer;
    private EditText login_password;
    private Button login;
    private TextView forget_password;
    private TextView login_verification_login;
    private String login_phone;
    private String login_psw;
    private SPUtils spUtils;
    /**
     * The "type" extra from the caller. When it is non-null, a login through usersettint just
     * closes this screen instead of opening HomeActivity.
     */
    private String type;
    private String justlook; //是否是游客身份
    private PushAgent pushAgent;
    private RelativeLayout login_keyboard;
    private ImageView cancle_phone;
    private ImageView cancle_pwd;
    /**
     * Progress dialog for one login attempt. Each tap creates a new one, and each failure path
     * below dismisses it.
     */
    private SubmitDialog dialogUtils;

    @Override
    public int getViewId() {
        return R.layout.login_item;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        login_keyboard = (RelativeLayout) findViewById(R.id.login_keyboard);

        login_back = (RelativeLayout) findViewById(R.id.login_back);
        login_phone_numer = (EditText) findViewById(R.id.login_phone_number);
        login_password = (EditText) findViewById(R.id.login_password);
        login = (Button) findViewById(R.id.login);
        forget_password = (TextView) findViewById(R.id.forget_password);
        login_verification_login = (TextView) findViewById(R.id.login_verification_login);
        cancle_phone = (ImageView) findViewById(R.id.cancle_phone);
        cancle_pwd = (ImageView) findViewById(R.id.cancle_pwd);
        // Unregistered in onDestroy. Because forgetBeans is a sticky subscriber, a ForgetBeans
        // posted before this call is delivered right after it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        pushAgent = PushAgent.getInstance(this);
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        justlook = intent.getStringExtra("justlook");
    }

    @Override
    public void initListener() {
        login_keyboard.setOnClickListener(this);
        login_back.setOnClickListener(this);
        login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        login_verification_login.setOnClickListener(this);
        // The two clear icons empty their fields directly and do not go through onClick.
        cancle_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_phone_numer.getText().clear();
            }
        });
        cancle_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_password.getText().clear();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_verification_login:
                Intent intent2 = new Intent(this, VerificationActivity.class);
                startActivity(intent2);
                break;
            case R.id.forget_password:
                Intent intent = new Intent(this, ForgetChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.login_keyboard:
                //隐藏软键盘
                hintKbTwo();
                break;
            case R.id.login:
                // The dialog must exist before isReadyToRegister runs, because that method
                // dismisses it when validation fails.
                dialogUtils = new SubmitDialog(this, R.style.CustomDialog);
                dialogUtils.show();
                login_phone = login_phone_numer.getText().toString().trim();
                login_psw = login_password.getText().toString().trim();
                boolean b = isReadyToRegister(login_phone, login_psw);
                if (b) {
                    // Same hash form as in ForgetPswActivity: MD5 of the trimmed password with the
                    // suffix appended, so a reset password matches here.
                    String s = Md5Utils.string2MD5(login_psw + "aldalio");
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("mobile", login_phone);
                    map.put("md5pass", s);
                    // The sign is built from the keys mobile and md5pass and their values in the
                    // sorted map.
                    String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass"}, map);
                    Obtain.getLogin(login_phone, s, sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            //隐藏软键盘
                            hintKbTwo();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    // Any accepted login sets the stored guest value to 0.
                                    spUtils.setJustLook(0);
                                    //解析传过来的json
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String is_xueyuan_manager = data.getString("is_xueyuan_manager");
                                    Log.e("学院的身份", "=" + is_xueyuan_manager);
                                    // Only the exact string "1" marks a college manager; any other
                                    // value, "0" included, clears the flag.
                                    if ("1".equals(is_xueyuan_manager)) {
                                        spUtils.setCollegeManager(true);
                                    } else {
                                        spUtils.setCollegeManager(false);
                                    }
                                    // A JSON object here sends the reply to usersettint, which
                                    // copies the saved settings. Any other value goes to failure,
                                    // which stores fixed defaults.
                                    Object user_setting = data.get("user_setting");
                                    if (user_setting instanceof JSONObject) {
                                        JSONObject user_setting1 = (JSONObject) user_setting;
                                        usersettint(s);
                                    } else {
                                        failure(s);
                                    }
                                    // Read after the session has already been stored. If startup
                                    // or show_vip is missing, the JSONException is only logged.
                                    String show_vip = data.getJSONObject("startup").getString("show_vip");
                                    spUtils.setShowVip(show_vip);
                                } else {
                                    // A status other than "0" dismisses the dialog and shows the
                                    // server's message as is.
                                    String message = jsonObject.getString("message");
                                    dialogUtils.dismiss();
                                    ToastUtils.showfToast(LoginActivity.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            // A transport-level failure dismisses the dialog and shows a generic
                            // login-failed toast.
                            Log.e("AAAerror", code + "---" + msg);
                            dialogUtils.dismiss();
                            ToastUtils.showfToast(LoginActivity.this, "登录失败");
                        }
                    });
                } else {
                    dialogUtils.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void downle(final JSONObject startup) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    try {
                        JSONArray preload_papers = startup.getJSONArray("preload_papers");
                        for (int i = 0; i < preload_papers.length(); i++) {
                            JSONArray jsonArray = preload_papers.getJSONArray(i);
                            final Object score = jsonArray.get(0);
                            final Object url = jsonArray.get(1);
                            final TreeMap<String, String> map = new TreeMap<>();
                            final String str = url.toString().replace("/", "");
                            Log.e(TAG, str);
                            HttpFactroy.getUrlType(2).doGetJson(url.toString(), map, new NewUrlCallback() {
                                @Override
                                public void success(String s) {
                                    CacheUtils.saveDataToFile(LoginActivity.this, s, str);
                                    spUtils.setFileName(str);
                                }

                                @Override
                                public void error(int code, String msg) {

                                }
                            });
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Handles a reply whose user_setting is not an object. It parses the reply as LoginItembeans
     * and posts a sticky MessageEvent with the avatar and nickname. It then stores the profile,
     * token and unionid, and writes the fixed values "3", "1", "1" and "110000" as exam level,
     * exam type, subject and province. It opens HomeActivity whatever type holds.
     */
    private void failure(String s) {
        try {
            //解析传过来的json
            LoginItembeans loginItembeans = JSON.parseObject(s, LoginItembeans.class);
            //登录成功
            if (loginItembeans.getStatus() == 0) {
                com.aldalio.athena_android.other.login.beans.MessageEvent messageEvent = new com.aldalio.athena_android.other.login.beans.MessageEvent();
                messageEvent.setHeadimgurl(loginItembeans.getData().getHeadimgurl());
                messageEvent.setName(loginItembeans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                // A new local SPUtils shadows the field within this block.
                SPUtils spUtils = new SPUtils(LoginActivity.this);
                spUtils.setNickName(loginItembeans.getData().getNickname());     //昵称
                spUtils.setUserName(loginItembeans.getData().getMobile());       //手机号
                spUtils.setIsLogin(true);                                       //登录成功
                spUtils.setUserID(loginItembeans.getData().getId());           //用户ID
                spUtils.setUserToken(loginItembeans.getData().getToken());               //用户登录成功的token
                spUtils.setUserAvatar(loginItembeans.getData().getHeadimgurl()); //用户头像
                spUtils.setwxUnionid(loginItembeans.getData().getWx_unionid()); // 用户微信unionid

                spUtils.setExamLevel("3");                 //考试等级
                spUtils.setExamType("1");                  //考试类型
                spUtils.setSubject("1");                   //考试科目
                spUtils.setProvince("110000");
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else if (loginItembeans.getStatus() == 21) {
                ToastUtils.showfToast(LoginActivity.this, "用户不存在");
            } else if (loginItembeans.getStatus() == 24) {
                ToastUtils.showfToast(LoginActivity.this, "密码错误");
            }
        } catch (EventBusException ex2) {
            // Only EventBusException is caught here, and it turns into a generic failure toast.
            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a reply whose user_setting is an object. It parses the reply as LoginBeans, posts a
     * sticky MessageEvent, and stores the profile, token and unionid. It also stores exam level,
     * exam type, subject, province, city and job from user_setting, then posts a sticky Login
     * event.
     */
    private void usersettint(String s) {
        try {
            //解析传过来的json
            LoginBeans loginBeans = JSON.parseObject(s, LoginBeans.class);
            //登录成功
            if (loginBeans.getStatus() == 0) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(loginBeans.getData().getNickname());     //昵称
                spUtils.setUserName(loginBeans.getData().getMobile());       //手机号
                spUtils.setIsLogin(true);                                       //登录成功
                spUtils.setUserID(loginBeans.getData().getId());           //用户ID
                spUtils.setUserToken(loginBeans.getData().getToken());               //用户登录成功的token
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl()); //用户头像

                spUtils.setExamLevel(loginBeans.getData().getUser_setting().getExam_level());                 //考试等级
                spUtils.setExamType(loginBeans.getData().getUser_setting().getExam_type());                  //考试类型
                spUtils.setSubject(loginBeans.getData().getUser_setting().getSubject());                   //考试科目
                spUtils.setProvince(loginBeans.getData().getUser_setting().getProvince());
                spUtils.setCity(loginBeans.getData().getUser_setting().getCity_id());                    //地区id
                spUtils.setOccupation(loginBeans.getData().getUser_setting().getJob());                    //职业
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid()); // 用户微信unionid
                Login loginmessage = new Login();
                // A Login object is posted sticky with none of its fields set.
                EventBus.getDefault().postSticky(loginmessage);
                // When type is non-null, the screen returns to its caller; when it is null,
                // HomeActivity opens first. In both cases this activity finishes.
                if (type != null) {
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();

            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(LoginActivity.this, "用户不存在");
            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(LoginActivity.this, "密码错误");
            }
        } catch (EventBusException ex2) {
            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivered on the main thread because it writes to an EditText. Being sticky, it also
     * receives a phone that ForgetPswActivity posted before this screen registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void forgetBeans(ForgetBeans beans) {
        login_phone_numer.setText(beans.getPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to this destroyed activity and
        // calling into it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断是否满足上传要求
     */
    private boolean isReadyToRegister(String phone, String psw) {
        // The phone is tested before the password, so with both wrong only the phone toast shows.
        // Both failure paths dismiss dialogUtils, which the caller must have created first.
        boolean mobile = PhoneInfo.checkPhoneNumber(phone);
        boolean mobileCode = PhoneInfo.checkPassword(psw);
        if (!mobile) {
            ToastUtils.showfToast(LoginActivity.this, "请输入正确的手机号");
            dialogUtils.dismiss();
            return false;
        }
        if (!mobileCode) {
            ToastUtils.showfToast(LoginActivity.this, "请输入正确的密码");
            dialogUtils.dismiss();
            return false;
        }
        return true;
    }
}
