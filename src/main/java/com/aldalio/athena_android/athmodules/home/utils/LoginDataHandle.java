/*
 * Parses a login JSON response and, on status "0", stores the guest flag, the college-manager
 * flag, show_vip and the home menu config. It then hands the same raw JSON to one of two bean
 * parsers, depending on whether data.user_setting is a JSON object. Both parsers post a sticky
 * MessageEvent, write the profile to SPUtils and start the next screen. The richer parser also
 * routes by loginType and may finish the calling activity. A non-"0" status shows the server's
 * message, and any parsing exception is only printed.
 */
package com.aldalio.athena_android.athmodules.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.LookOther1;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.beans.HomeHotBean;
import com.aldalio.athena_android.other.login.beans.LoginBeans;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

/**
 * Shared singleton that turns a login response into stored prefs, sticky events and navigation.
 * activity and loginType persist between calls; setData clears the loginType a guest log-in
 * (setLookOtherData) left.
 */
public class LoginDataHandle {
    /**
     * Reset to APP.context on every public call; the helpers use it for toasts and for starting
     * activities.
     */
    private Context context;
    private SPUtils spUtils;
    /**
     * Finished by usersettint after a successful login, unless it is a PerviousPageActivity.
     */
    private Activity activity;
    /**
     * Null for a normal login, or the caller's tag for a guest login; usersettint uses it to
     * choose between HomeActivity and LookOther1.
     */
    private String loginType;

    /**
     * Eagerly created single instance whose fields every caller overwrites, so the last call's
     * activity and loginType are the ones in effect.
     */
    private static LoginDataHandle handle = new LoginDataHandle();

    public static LoginDataHandle getInstance() {
        return handle;
    }

    /**
     * Expects data to be a JSON object with a string "status"; a missing key throws JSONException,
     * which the catch below swallows.
     */
    public void setData(String data, Activity activity) {
        spUtils = new SPUtils(APP.context);
        context = APP.context;
        this.activity = activity;
        // Cleared so that a loginType left by an earlier guest login cannot send this normal login
        // to LookOther1.
        this.loginType = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                // 0 marks a real account; setLookOtherData writes 1 for a guest.
                spUtils.setJustLook(0);
                JSONObject object_data = jsonObject.getJSONObject("data");

                // getString throws if the key is absent, which skips every later step, including
                // the profile save and navigation.
                String isCollegeManager = object_data.getString("is_xueyuan_manager");//1：是  0：否
                Log.e("学院的身份", "=" + isCollegeManager);
                if ("1".equals(isCollegeManager)) {
                    spUtils.setCollegeManager(true);
                } else {
                    spUtils.setCollegeManager(false);
                }

                // get throws on a missing key; JSONObject.NULL or a non-object value sends the
                // response to failure, which stores fixed default settings instead.
                Object user_setting = object_data.get("user_setting");
                if (user_setting instanceof JSONObject) {
                    usersettint(data);
                } else {
                    failure(data);
                }

                // Read only after the helper has already started the next activity, so a missing
                // startup block still leaves the user logged in but without show_vip or menu
                // config.
                JSONObject startup = object_data.getJSONObject("startup");
                String show_vip = startup.getString("show_vip");
                spUtils.setShowVip(show_vip);

                String home_top_menu_tag_conf = startup.getString("home_top_menu_tag_conf");
                // home_top_menu_tag_conf is a JSON string nested inside the response and is
                // decoded a second time with Gson.
                HomeHotBean homeHotBean = GsonUtils.getInstance().fromJson(home_top_menu_tag_conf, HomeHotBean.class);
                APP.getInstance().setHomeHotBean(homeHotBean);
            } else {
                String message = jsonObject.getString("message");
                ToastUtils.showfToast(APP.context, message);
            }
        } catch (Exception e) {
            // All failures end here with no message to the user, including missing keys and
            // bean-parse errors the helpers let through.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setData, except that it flags the user as a guest and keeps lookother as
     * loginType, so usersettint can route to the setup screen.
     */
    public void setLookOtherData(String data, Activity activity, String lookother) {
        spUtils = new SPUtils(APP.context);
        context = APP.context;
        this.activity = activity;
        this.loginType = lookother;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                // 1 marks guest mode; LoginUtils.JumpBindPhone resets it to 0 once a phone number
                // is stored.
                spUtils.setJustLook(1);

                JSONObject object_data = jsonObject.getJSONObject("data");

                String isCollegeManager = object_data.getString("is_xueyuan_manager");//1：是  0：否
                Log.e("学院的身份", "=" + isCollegeManager);
                if ("1".equals(isCollegeManager)) {
                    spUtils.setCollegeManager(true);
                } else {
                    spUtils.setCollegeManager(false);
                }

                Object user_setting = object_data.get("user_setting");
                if (user_setting instanceof JSONObject) {
                    usersettint(data);
                } else {
                    failure(data);
                }

                JSONObject startup = object_data.getJSONObject("startup");
                String show_vip = startup.getString("show_vip");
                spUtils.setShowVip(show_vip);

                String home_top_menu_tag_conf = startup.getString("home_top_menu_tag_conf");
                HomeHotBean homeHotBean = GsonUtils.getInstance().fromJson(home_top_menu_tag_conf, HomeHotBean.class);
                APP.getInstance().setHomeHotBean(homeHotBean);

            } else {
                String message = jsonObject.getString("message");
                ToastUtils.showfToast(APP.context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles responses without a user_setting object: saves the profile with hard-coded exam
     * level, type, subject and province, then always opens HomeActivity. It ignores loginType and
     * does not finish the activity.
     */
    private void failure(String data) {
        try {
            LoginItembeans loginm = JSON.parseObject(data, LoginItembeans.class);
            // A second parse, this time with fastjson into LoginItembeans, where status is
            // compared as a number.
            if (loginm.getStatus() == 0) {//登录信息成功返回的码
                Log.e("AAAlogin", "status=" + loginm.getStatus());
                MessageEvent m = new MessageEvent();
                m.setHeadimgurl(loginm.getData().getHeadimgurl());
                m.setName(loginm.getData().getNickname());
                // Sticky, so a subscriber that registers after this post still receives the latest
                // name and avatar.
                EventBus.getDefault().postSticky(m);

                // A fresh SPUtils on the same context, not the spUtils field; both write the same
                // preferences.
                SPUtils spUtils = new SPUtils(context);
                spUtils.setNickName(loginm.getData().getNickname());
                spUtils.setUserName(loginm.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginm.getData().getId());
                spUtils.setUserToken(loginm.getData().getToken());
                spUtils.setUserAvatar(loginm.getData().getHeadimgurl());
                spUtils.setwxUnionid(loginm.getData().getWx_unionid());
                // Fixed defaults, because this response carries no user_setting to copy from.
                spUtils.setExamLevel("3");
                spUtils.setExamType("1");
                spUtils.setSubject("1");
                spUtils.setProvince("110000");//默认是北京

                Intent intentMain = new Intent(context, HomeActivity.class);
                context.startActivity(intentMain);

            } else if (loginm.getStatus() == 21) {
                ToastUtils.showfToast(context, "用户不存在");
            } else if (loginm.getStatus() == 24) {
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles responses whose user_setting is an object: copies the account and its settings into
     * SPUtils, posts the events, then navigates.
     */
    private void usersettint(String data) {
        try {
            LoginBeans loginm = JSON.parseObject(data, LoginBeans.class);
            if (loginm.getStatus() == 0) {//登录信息成功返回的码
                Log.e("AAAlogin", "status=" + loginm.getStatus());
                MessageEvent m = new MessageEvent();
                m.setHeadimgurl(loginm.getData().getHeadimgurl());
                m.setName(loginm.getData().getNickname());
                EventBus.getDefault().postSticky(m);
                spUtils.setNickName(loginm.getData().getNickname());
                spUtils.setUserName(loginm.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginm.getData().getId());
                spUtils.setUserToken(loginm.getData().getToken());
                spUtils.setUserAvatar(loginm.getData().getHeadimgurl());
                // The user_setting fields replace any exam, province, city and job values stored
                // earlier.
                spUtils.setExamLevel(loginm.getData().getUser_setting().getExam_level());
                spUtils.setExamType(loginm.getData().getUser_setting().getExam_type());
                spUtils.setSubject(loginm.getData().getUser_setting().getSubject());
                spUtils.setProvince(loginm.getData().getUser_setting().getProvince());
                spUtils.setCity(loginm.getData().getUser_setting().getCity_id());
                spUtils.setOccupation(loginm.getData().getUser_setting().getJob());
                spUtils.setwxUnionid(loginm.getData().getWx_unionid());
                // An empty Login object posted sticky as a signal to its subscribers.
                Login l = new Login();
                EventBus.getDefault().postSticky(l);
                //没有登录类型时直接进入首页，否则根据是否已设置过信息决定跳转
                if (TextUtils.isEmpty(loginType)) {
                    Intent intentMain = new Intent(context, HomeActivity.class);
                    context.startActivity(intentMain);
                } else {
                    // false means setup has not been done yet, so the user is sent to LookOther1
                    // first, once: its skip logs in again and then goes home.
                    if (!spUtils.getLookOther()) {//是否跳转到设置界面了
                        // Set before starting LookOther1, so later guest logins go straight to
                        // HomeActivity.
                        spUtils.setLookOther(true);
                        Intent intentMain = new Intent(context, LookOther1.class);
                        context.startActivity(intentMain);
                    } else {
                        Intent intentMain = new Intent(context, HomeActivity.class);
                        context.startActivity(intentMain);
                    }
                }
                // Runs after the new activity is started; a PerviousPageActivity is left open.
                if (activity != null && !(activity instanceof PerviousPageActivity)) {
                    activity.finish();
                }


            } else if (loginm.getStatus() == 21) {
                ToastUtils.showfToast(context, "用户不存在");
            } else if (loginm.getStatus() == 24) {
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

}
