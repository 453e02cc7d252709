/*
 * Signs a user in with phone number and password, then records the account locally and sets up
 * push messaging before leaving the login screen. A click on the login button shows a progress
 * dialog, checks the input, hashes the password and sends a signed request through
 * Obtain.getLogin. The JSON reply decides the path: usersettint handles replies that carry a
 * user_setting object and failure handles the rest. Both store the session through SPUtils, post
 * sticky EventBus events and register a push alias. The progress dialog, the SPUtils instance and
 * the PushAgent are fields shared by the click handler, the network callbacks and the helpers, so
 * initData must run before any login is attempted.
 */
package com.aldalio.athena_android.other.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.ForgetChangeActivity;
import com.aldalio.athena_android.other.login.VerificationActivity;
import com.aldalio.athena_android.other.login.beans.ForgetBeans;
import com.aldalio.athena_android.other.login.beans.LoginBeans;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseFragment, which calls the overridden hooks below; the fragment also acts as the
 * click listener for all three of its clickable views.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText login_phone_numer,login_password;
    private Button login;
    private TextView forget_password, login_verification_login;
    /**
     * Trimmed phone and password text, captured on each login click.
     */
    private String login_phone, login_psw;
    private String TAG = "LoginFragment";
    /**
     * Created again on every login click; each exit path of a login attempt has to dismiss it.
     */
    private SubmitDialog dialogUtils;
    /**
     * When non-null after a successful full login, the host activity is finished instead of
     * HomeActivity being started.
     */
    private String type;
    private PushAgent pushAgent;
    private SPUtils spUtils;
    /**
     * When present, the phone field is not pre-filled with the stored user name.
     */
    private String justlook;

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment;
    }

    @Override
    public void initView(View view) {

        login_phone_numer = view.findViewById(R.id.login_phone_number);
        login_password = view.findViewById(R.id.login_password);
        login = view.findViewById(R.id.login);
        forget_password = view.findViewById(R.id.forget_password);
        login_verification_login = view.findViewById(R.id.login_verification_login);
        // Registration is needed for the sticky ForgetBeans subscriber below; because the event is
        // sticky, a ForgetBeans posted before this fragment existed is still delivered on
        // registering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // Both values are optional; getString returns null when a key is absent, and later code
        // relies on that null.
        type = bundle.getString("type");
        justlook = bundle.getString("justlook");

    }

    @Override
    public void initData() {
        pushAgent = PushAgent.getInstance(getContext());
        spUtils = new SPUtils(getContext());
        // Pre-fills the phone field with the user name saved by an earlier login, unless the
        // screen was opened with a justlook argument.
        if(justlook == null && spUtils.getUserName() != null)
        {
            login_phone_numer.setText(spUtils.getUserName());
        }
    }

    @Override
    public void initListener() {
        login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        login_verification_login.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // The dialog is shown before validation so the user sees feedback at once;
                // isReadyToRegister dismisses it when the input is rejected.
                dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
                dialogUtils.show();
                login_phone = login_phone_numer.getText().toString().trim();
                login_psw = login_password.getText().toString().trim();
                if (isReadyToRegister(login_phone, login_psw)) {
                    //登录
                    String md5pass = Md5Utils.string2MD5(login_psw + "aldalio");
                    // TreeMap keeps the parameters sorted by key, so the signature is built from
                    // the same ordered pairs no matter the insertion order.
                    TreeMap<String, String> loginParams = new TreeMap<>();
                    loginParams.put("mobile", login_phone);
                    loginParams.put("md5pass", md5pass);
                    String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass"}, loginParams);
                    Obtain.getLogin(login_phone, md5pass, sign, new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            // The reply may arrive after the fragment has been detached; returning
                            // early avoids touching a missing activity or context.
                            if (getActivity() == null) {
                                return;
                            }
                            hintKbTwo();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                // The server status is compared as a string; "0" means the login
                                // was accepted, and any other value shows the server's own
                                // message.
                                if (status.equals("0")) {
                                    // Marks the session as a regular user, not a look-only one,
                                    // before either storage path runs.
                                    spUtils.setJustLook(0);//默认用户
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    Object obj = object.get("user_setting");
                                     // A user_setting object means the account already has exam
                                     // settings, so usersettint stores them; any other value, such
                                     // as null or an empty array, goes to failure, which writes
                                     // default settings.
                                     if (obj instanceof JSONObject) {
                                        JSONObject js_obj = (JSONObject) obj;
                                        usersettint(data);
                                    } else {
                                        failure(data);
                                    }
                                } else {
                                    String message = jsonObject.getString("message");
                                    dialogUtils.dismiss();

                                    ToastUtils.showfToast(getContext(), message);

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(int code, String msg) {
                            // Logs the code and message, then closes the dialog and shows a
                            // generic login-failed toast if the fragment is still attached.
                            Log.e("AAAerror", code + "---" + msg);
                            if (getActivity() == null) {
                                return;
                            }
                            dialogUtils.dismiss();
                            Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    dialogUtils.dismiss();
                }
                break;
            case R.id.forget_password:
                startActivity(new Intent(getContext(), ForgetChangeActivity.class));
                break;
            case R.id.login_verification_login:
                startActivity(new Intent(getContext(), VerificationActivity.class));

                break;
        }

    }

    /**
     * Parses the full reply into LoginBeans and, on status 0, saves the profile, token and the
     * account's exam settings. It then tags the device for push and leaves the screen. The dialog
     * is dismissed first so it is closed on every branch.
     */
    private void usersettint(String data) {
        dialogUtils.dismiss();
        try {
            LoginBeans bean = JSON.parseObject(data, LoginBeans.class);
            if (bean.getStatus() == 0) {
                ToastUtils.showfToast(getContext(), "登录成功");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(bean.getData().getHeadimgurl());
                messageEvent.setName(bean.getData().getNickname());
                // Sticky posting lets screens created later, such as HomeActivity, still receive
                // the new avatar and nickname.
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(bean.getData().getNickname());
                spUtils.setUserName(bean.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(bean.getData().getId());
                spUtils.setUserToken(bean.getData().getToken());
                spUtils.setUserAvatar(bean.getData().getHeadimgurl());
                // These four settings come from the server's user_setting object, which the caller
                // has already confirmed is a JSON object.
                spUtils.setExamLevel(bean.getData().getUser_setting().getExam_level());
                spUtils.setExamType(bean.getData().getUser_setting().getExam_type());
                spUtils.setSubject(bean.getData().getUser_setting().getSubject());
                spUtils.setProvince(bean.getData().getUser_setting().getProvince());
                spUtils.setwxUnionid(bean.getData().getWx_unionid());
                Login loginEvent = new Login();
                // A sticky Login event signals to other subscribers that the user is now signed
                // in.
                EventBus.getDefault().postSticky(loginEvent);
                // umTag reads the province and exam type saved just above, so it must run after
                // they are stored.
                umTag();
                umAlias();

                // With a type argument the host activity simply closes; without one, HomeActivity
                // is started first.
                if (type != null) {
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getContext(), HomeActivity.class));
                }
               getActivity().finish();
            } else if (bean.getStatus() == 21) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(getContext(), "用户不存在");
            } else if (bean.getStatus() == 24) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(getContext(), "密码错误");
            }

        } catch (EventBusException e) {
            dialogUtils.dismiss();
            Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void loadData() {


    }

    private void umAlias() {
        // Both calls use the stored user ID as the alias value under the same alias type, so they
        // must follow setUserID; the results are only logged.
        pushAgent.addAlias(spUtils.getUserID(), "kUMessageAliasTypeAldalio", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e(TAG, isSuccess + "---addAlias-----" + message);
            }
        });
        pushAgent.setAlias(spUtils.getUserID(), "kUMessageAliasTypeAldalio", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e(TAG, isSuccess + "----setAlias----" + message);
            }
        });
    }

    /**
     * 友盟标签
     */
    private void umTag() {
        // The user-type request takes no parameters, so the signature is built from an empty key
        // list and map.
        TreeMap<String, String> map = new TreeMap<>();
        String sign = PhoneInfo.getSign(new String[]{}, map);
        Obtain.getUsertype(sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject umeng_tag = jsonObject.getJSONObject("data").getJSONObject("umeng_tag");
                    JSONObject full_compose = umeng_tag.getJSONObject("full_compose");
                    // each_province chooses between adding all three tags and adding the single
                    // combined tag.
                    Boolean eachprovincetag=(Boolean)full_compose.get("each_province");
                    Object provincetag=full_compose.get("province");
                    String provincename =spUtils.getProvince();
                    String goupename=spUtils.getExamType();
                    // With province P and exam type T, the tags are "P-T", "all-T" and "P-all", so
                    // pushes can target one province and exam type, one exam type everywhere, or
                    // all of one province.
                    String tag = provincename+"-"+goupename;
                    String tag_all =  "all-"+goupename;
                    String tag_provone =provincename+"-all"  ;
                    // Only the combined tag is saved locally, whatever tags are then added.
                    spUtils.setUMTag(tag);
                    spUtils.getUMTag();
                    Log.e(TAG,tag);
                    if (eachprovincetag==true){
                        pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean b, ITagManager.Result result) {
                                Log.e(TAG,b+"---true---"+ result.toString());
                            }
                        },tag,tag_all,tag_provone);
                        Log.e(TAG,"---true---");
                    }else {
                        // When each_province is false, the combined tag is added only if province
                        // is not a JSON object; otherwise no tag is added.
                        if (provincetag instanceof JSONObject){
                            Log.e(TAG,"---不为空---");

                        }else {
                            Log.e(TAG,"---为空---");
                            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(boolean b, ITagManager.Result result) {
                                    Log.e(TAG,b+"---true---"+ result.toString());
                                }
                            },tag);
                        }
                        Log.e(TAG,"---false---");

                    }

                } catch (JSONException e) {
                    // A missing key or a wrong JSON type ends tagging; nothing is retried, and the
                    // login has already completed.
                    e.printStackTrace();
                    Log.e(TAG,""+e.toString());

                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Handles a reply without a user_setting object. It parses the reply into LoginItembeans,
     * saves the profile and writes fixed default exam settings in place of server values. Unlike
     * usersettint, it posts no Login event, skips umTag and always starts HomeActivity, whatever
     * the type argument is.
     */
    private void failure(String data) {
        dialogUtils.dismiss();
        try {
            LoginItembeans bean = JSON.parseObject(data, LoginItembeans.class);
            if (bean.getStatus() == 0) {
                ToastUtils.showfToast(getContext(), "登录成功");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(bean.getData().getHeadimgurl());
                messageEvent.setName(bean.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                // This local SPUtils hides the field but writes to the same stored preferences;
                // umAlias, below, reads the user ID through the field.
                SPUtils spUtils = new SPUtils(getContext());
                spUtils.setNickName(bean.getData().getNickname());
                spUtils.setUserName(bean.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(bean.getData().getId());
                spUtils.setUserToken(bean.getData().getToken());
                spUtils.setUserAvatar(bean.getData().getHeadimgurl());
                spUtils.setwxUnionid(bean.getData().getWx_unionid());
                // These fixed values stand in for the server's exam level, exam type, subject and
                // province, which this reply lacks.
                spUtils.setExamLevel("3");
                spUtils.setExamType("1");
                spUtils.setSubject("1");
                spUtils.setProvince("110000");
                umAlias();
                    startActivity(new Intent(getContext(), HomeActivity.class));
                getActivity().finish();


             } else if (bean.getStatus() == 21) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(getContext(), "用户不存在");
            } else if (bean.getStatus() == 24) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(getContext(), "密码错误");
            }

        } catch (EventBusException e) {
            dialogUtils.dismiss();
            Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Hides the soft keyboard after a login reply arrives. It only does so when the input method
     * is active and the activity has a focused view with a window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }
    /**
     * Receives the phone number sent back from the password-reset flow and puts it in the phone
     * field; it runs on the main thread because it updates a view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void forgetBeans(ForgetBeans bean) {
        login_phone_numer.setText(bean.getPhone());
    }



    /**
     * 检查账号密码是否有错误
     */
    private boolean isReadyToRegister(String account, String psw) {
        // The phone is checked first, so when both inputs are invalid only the phone error toast
        // is shown; a rejected input also dismisses the dialog, so no request is sent.
        boolean phone = PhoneInfo.checkPhoneNumber(account);
        boolean password = PhoneInfo.checkPassword(psw);
        if (phone == false) {
            ToastUtils.showfToast(getContext(), "请输入正确的手机号");
            dialogUtils.dismiss();
            return false;
        } else if (password == false) {
            ToastUtils.showfToast(getContext(), "请输入正确的密码");
            dialogUtils.dismiss();
            return false;
        } else {
            return true;
        }
    }
}
