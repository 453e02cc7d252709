/*
 * Helpers for the app's JSON network responses, which carry a string status and a message.
 * checkResult accepts only status "0", triggers an identity re-check on "29", and shows the server
 * message for any other status.
 */
package com.aldalio.athena_android.athmodules.xy.utils;

import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalTools {
    /**
     * Logs the URL and returns the same instance so that calls can be chained.
     */
    public GlobalTools init(String url) {
        Log.e("aldalioNet-------------", "-----------");
        Log.e("aldalioNet检查当前的URL", "=" + url);
        return this;
    }

    /**
     * 检查网络请求结果：
     * true:成功
     * <p>
     * false：失败
     */
    public static boolean checkResult(String string) {
        try {
            Log.e("aldalioNet返回的内容", "=" + string);
            // If the body is not JSON, or lacks status or message, a JSONException is thrown,
            // caught below, and the method returns false.
            JSONObject object = new JSONObject(string);
            //检测code
            String status = object.getString("status");
            String message = object.getString("message");
            //status=0
            if ("0".equals(status)) {
                return true;
            } else if (status.equals("29")) {
                //status=29 时重新校验身份
                new Identity(APP.context).getIdentity();
                return false;
            } else {
                // For any other non-zero status the server's message is shown, and control falls
                // through to return false.
                ToastUtils.showToast(APP.context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
