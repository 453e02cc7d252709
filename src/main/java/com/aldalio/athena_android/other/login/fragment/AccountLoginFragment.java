/*
 * Drives a phone-and-password login screen. initView binds the views and registers with EventBus,
 * initData reads the launch extras and attaches text watchers, and initListener wires the clicks,
 * so initView must run before the other two because they use the fields it sets. Pressing login
 * trims and validates both fields, shows a progress dialog, hashes the password with a fixed
 * suffix, signs the parameters and calls the login endpoint, whose success JSON goes to
 * LoginDataHandle. Two private parsers turn a login response into a sticky MessageEvent, saved
 * preferences and a move to the home screen, and a sticky ForgetBeans event refills the phone
 * field.
 */
package com.aldalio.athena_android.other.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.utils.LoginDataHandle;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.activity.ForgetPassWordActivity;
import com.aldalio.athena_android.other.login.beans.ForgetBeans;
import com.aldalio.athena_android.other.login.beans.LoginBeans;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    private SPUtils spUtils;
    private RelativeLayout login_back;
    private EditText login_phone_numer, login_password;
    private Button login;
    private TextView forget_password, login_verification_login;
    private ImageView cancle_phone, cancle_pwd;
    /**
     * Set only when the login button is pressed, holding the trimmed phone and password text used
     * for validation and hashing.
     */
    private String login_phone, login_psw;
    /**
     * Copied from the host activity's intent in initData and null when the extra is absent; a
     * non-null type makes usersettint skip opening HomeActivity, while justlook is only stored.
     */
    private String type;
    /**
     * Created anew on each login press that passes validation, so it stays null until the first
     * valid attempt.
     */
    private DialogUtils loginDialog;
    private String justlook;
    private RelativeLayout login_keyboard;
    /**
     * Tag for the raw response logged in the login success callback.
     */
    private String TAG = "LoginActivity";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_login;
    }

    @Override
    public void initView(View view) {
        // Registering with EventBus at the end of this method lets the sticky forgetBeans
        // subscriber receive a ForgetBeans posted before this view existed, because sticky events
        // are delivered at registration.
        login_keyboard = view.findViewById(R.id.login_keyboard);
        login_phone_numer = view.findViewById(R.id.login_phone_number);
        login_password = view.findViewById(R.id.login_password);
        login = view.findViewById(R.id.login);
        forget_password = view.findViewById(R.id.forget_password);
        login_verification_login = view.findViewById(R.id.login_verification_login);
        cancle_phone = view.findViewById(R.id.cancle_phone);
        cancle_pwd = view.findViewById(R.id.cancle_pwd);
        //注册订阅者
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Cached context used by spUtils, toasts and hintKbTwo, so initData must run before any
        // click is handled.
        context = getContext();

        spUtils = new SPUtils(context);
        // Assumes the fragment is attached; extras that were not supplied come back as null.
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        justlook = intent.getStringExtra("justlook");
        //监听手机输入

        login_phone_numer.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button background follows only the field just edited: with a typed phone and
                // an empty password, the last edit decides which drawable shows.
                if (!TextUtils.isEmpty(s.toString())) {
                    cancle_phone.setVisibility(View.VISIBLE);
                    login.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));

                } else {
                    cancle_phone.setVisibility(View.GONE);
                    login.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }
        });
        //监听密码输入
        login_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so clearing the password greys the button even while
                // a phone number remains.
                if (!TextUtils.isEmpty(s.toString())) {
                    cancle_pwd.setVisibility(View.VISIBLE);
                    login.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                } else {
                    cancle_pwd.setVisibility(View.GONE);
                    login.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }
        });

    }

    /**
     * 监听
     */
    @Override
    public void initListener() {
        // Only these four views use the fragment's own onClick; the two clear icons get their own
        // listeners below.
        login_keyboard.setOnClickListener(this);
        login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        login_verification_login.setOnClickListener(this);
        //清空输入框
        cancle_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watchers, which hide this icon and switch the button
                // back to the inactive background.
                login_phone_numer.getText().clear();
            }
        });
        cancle_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_password.getText().clear();
            }
        });
        //监听清空按钮的显示与隐藏
        login_phone_numer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A second watcher on the same field sets the same visibility, but during
                // onTextChanged, before the afterTextChanged watcher from initData runs.
                if (!TextUtils.isEmpty(s)) {
                    cancle_phone.setVisibility(View.VISIBLE);
                } else {
                    cancle_phone.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    cancle_pwd.setVisibility(View.VISIBLE);
                } else {
                    cancle_pwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; a clicked view with no matching case, such as
        // login_verification_login, does nothing here.
        switch (v.getId()) {
            /**
             *
             * 返回箭头
             */
            case R.id.login_back:
                getActivity().finish();
                break;
            case R.id.login_keyboard:
                hintKbTwo();
                break;
            /**
             * 登录
             */
            case R.id.login:
                // Trimming keeps leading and trailing spaces out of both the validation check and
                // the hash.
                login_phone = login_phone_numer.getText().toString().trim();
                login_psw = login_password.getText().toString().trim();
                if (isReadyToRegister(login_phone, login_psw)) {
                    loginDialog = new DialogUtils(getActivity(), R.style.CustomDialog);
                    loginDialog.show();
                    //密码加密
                    String md5pass = Md5Utils.string2MD5(login_psw + "aldalio");
                    // TreeMap keeps its keys sorted, so md5pass comes before mobile no matter the
                    // put order; the key array passed to getSign lists the names that are signed.
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("mobile", login_phone);
                    params.put("md5pass", md5pass);
                    String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass"}, params);
                    // On success the keyboard is hidden, the JSON goes to LoginDataHandle with the
                    // host activity, and the dialog is closed; on error the dialog is closed and a
                    // generic failure toast is shown.
                    Obtain.getLogin(login_phone, md5pass, sign, new NewUrlCallback() {
                        @Override
                        public void success(String json) {
                            Log.e(TAG, json);
                            hintKbTwo();
                            LoginDataHandle.getInstance().setData(json, getActivity());
                            //登录成功登录对话框消失
                            if (loginDialog != null) {
                                loginDialog.dismiss();
                            }
                        }

                        @Override
                        public void error(int statusCode, String errorMsg) {
                            Log.e("AAAerror", statusCode + "---" + errorMsg);
                            if (loginDialog != null) {
                                loginDialog.dismiss();
                            }
                            ToastUtils.showfToast(context, "登录失败");
                        }
                    });
                } else {
                    // Validation failed, so no new dialog was made; this only closes one left from
                    // an earlier press, and the matching toast already came from
                    // isReadyToRegister.
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                }
                break;
            /**
             * 忘记密码
             */
            case R.id.forget_password:
                startActivity(new Intent(context, ForgetPassWordActivity.class));
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hintKbTwo() {
        // Does nothing unless the input method is active and the activity has a focused view with
        // a window token; otherwise it hides the keyboard from that view's window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 登录
     */
    private void failure(String json) {
        // Parses the response as LoginItembeans. Status 0 posts the profile as a sticky
        // MessageEvent, saves it to a new SPUtils, opens HomeActivity and finishes the activity;
        // statuses 21 and 24 show their toasts and any other status shows nothing. The catch
        // handles only EventBusException.
        try {
            LoginItembeans user = JSON.parseObject(json, LoginItembeans.class);
            //请求成功
            if (user.getStatus() == 0) {
                Log.e("AAAlogin", json);
                //登录成功跳转到主页
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(user.getData().getHeadimgurl());
                messageEvent.setName(user.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                SPUtils spUtils = new SPUtils(context);
                spUtils.setNickName(user.getData().getNickname());

                spUtils.setUserName(user.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(user.getData().getId());
                spUtils.setUserToken(user.getData().getToken());
                spUtils.setUserAvatar(user.getData().getHeadimgurl());
                spUtils.setwxUnionid(user.getData().getWx_unionid());

                // These four settings are fixed values written on every success, not taken from
                // the response.
                spUtils.setExamLevel("3");
                spUtils.setExamType("1");
                spUtils.setSubject("1");
                spUtils.setProvince("110000");


                startActivity(new Intent(context, HomeActivity.class));
                getActivity().finish();
            } else if (user.getStatus() == 21) {//用户不存在
                ToastUtils.showfToast(context, "用户不存在");
            } else if (user.getStatus() == 24) {//登录密码失败
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录
     */
    private void usersettint(String json) {
        // Same flow as failure, but parses LoginBeans, uses the spUtils field set in initData, and
        // copies exam, subject, region and job settings from the response's user_setting object.
        try {
            LoginBeans user = JSON.parseObject(json, LoginBeans.class);
            //请求成功
            if (user.getStatus() == 0) {
                Log.e("AAAlogin", json);
                //登录成功跳转到主页
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(user.getData().getHeadimgurl());
                messageEvent.setName(user.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(user.getData().getNickname());
                spUtils.setUserName(user.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(user.getData().getId());
                spUtils.setUserToken(user.getData().getToken());
                spUtils.setUserAvatar(user.getData().getHeadimgurl());
                //用户设置
                spUtils.setExamLevel(user.getData().getUser_setting().getExam_level());
                spUtils.setExamType(user.getData().getUser_setting().getExam_type());
                spUtils.setSubject(user.getData().getUser_setting().getSubject());
                spUtils.setProvince(user.getData().getUser_setting().getProvince());
                spUtils.setCity(user.getData().getUser_setting().getCity_id());
                spUtils.setOccupation(user.getData().getUser_setting().getJob());
                spUtils.setwxUnionid(user.getData().getWx_unionid());
                // A sticky Login event is posted only after all preferences have been written.
                Login login = new Login();
                EventBus.getDefault().postSticky(login);
                // With a type extra the activity simply finishes; without one, HomeActivity is
                // started and the dialog dismissed. The finish call that follows then runs in both
                // cases.
                if (type != null) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                    loginDialog.dismiss();
                }
                getActivity().finish();
            } else if (user.getStatus() == 21) {//用户不存在
                ToastUtils.showfToast(context, "用户不存在");
            } else if (user.getStatus() == 24) {//登录密码失败
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs on the main thread and, being sticky, also gets the latest ForgetBeans posted before
     * registration; setting the text fires the phone watchers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void forgetBeans(ForgetBeans forgetBeans) {
        login_phone_numer.setText(forgetBeans.getPhone());
    }

    /**
     * 判断是否可以登录
     */
    private boolean isReadyToRegister(String username, String password) {
        // Both checks are computed first, but the phone is reported first: a bad phone and a bad
        // password together show only the phone message.
        boolean hasLegalUserName = PhoneInfo.checkPhoneNumber(username);
        boolean hasLegalPassword = PhoneInfo.checkPassword(password);
        if (!hasLegalUserName) {
            ToastUtils.showfToast(context, "请输入正确的手机号");
            return false;
        } else {
            if (!hasLegalPassword) {
                ToastUtils.showfToast(context, "请输入正确的密码");
                return false;
            }
        }
        return true;
    }




}
