/*
 * Static helpers for guest login. AnonymousLogin signs the device id and asks the server for a
 * guest login, passing a successful response to LoginDataHandle.setLookOtherData with the tag
 * "lookother". If no device id is available, it requests the READ_PHONE_STATE permission instead.
 * JumpBindPhone keeps the session only when the stored user name is a valid phone number.
 * Otherwise it logs the user out and restarts the login screen in a fresh task.
 */
package com.aldalio.athena_android.athmodules.home.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.FragmentBuilder;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LoginUtils {

    private static String[] permissions = {Manifest.permission.READ_PHONE_STATE};
    private static List<String> mPermissionList = new ArrayList<>();

    /**
     * Shared static field, reassigned by each public method before use.
     */
    private static SPUtils spUtils;


    public static void JumpBindPhone() {
        spUtils = new SPUtils(APP.context);
        try {
            // Any exception thrown by this check falls through to the logout path below.
            if (!TextUtils.isEmpty(spUtils.getUserName()) && PhoneInfo.checkPhoneNumber(spUtils.getUserName())) {
                spUtils.setJustLook(0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(APP.context, "游客身份登录过期，请重新登录");
        FragmentBuilder mFragmentBuilder = FragmentBuilder.getInstance();
        mFragmentBuilder.setInstance();
        spUtils.setIsLogin(false);
        Intent intent = new Intent(APP.context, PerviousPageActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, which is added next.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //登录成功后，不能返回此界面。不能跳过登录结束界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        APP.context.startActivity(intent);
    }

    /**
     * 匿名登录
     */
    public static void AnonymousLogin(Activity activity) {
        spUtils = new SPUtils(activity);
        TreeMap<String, String> params = new TreeMap<>();
        loginByUdid(activity);

    }

    private static void loginByUdid(Activity context) {
        TreeMap<String, String> params = new TreeMap<>();
        String udid = PhoneInfo.getLocalDeviceId(context);
        if (!TextUtils.isEmpty(udid)) {
            params.put("guest_udid", udid);
            // The signature covers only the guest_udid key.
            String sign = PhoneInfo.getSign(new String[]{"guest_udid"}, params);
            Obtain.loginByUdid("1", udid, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e("通过设备id 登录", "=success");
                    LoginDataHandle.getInstance().setLookOtherData(data,context,"lookother");
                }

                @Override
                public void error(int errorCode, String message) {

                }
            });
        } else {
            // An empty udid leads only to this permission request; the login is not retried from
            // this method.
            PermissionUtils.getInstance().requestPermissions(context, permissions, "随便看看需要读取手机状态信息的权限\n用于游客登录");
        }
    }
}
