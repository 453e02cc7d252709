/*
 * Starts a WeChat OAuth login. It registers the app id and builds a SendAuth request with the
 * snsapi_userinfo scope and a fixed state value. It sends the request only when the WeChat app is
 * installed and otherwise shows a toast. The authorization result is not read here.
 */
package com.aldalio.athena_android.athtools.thridtools.wxtotal;

import android.content.Context;
import android.widget.Toast;

import com.aldalio.athena_android.athtools.utils.Parties;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLogin {
    private final static String TAG = "WXLogin";
    private static IWXAPI iwxapi; //微信 OPenApi

    /**
     * 微信登录
     */
    public static void doWeixinLogin(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, null); //初始化微信api
        iwxapi.registerApp(Parties.WX_APP_ID); //注册appid.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_JetSDK";
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(context.getApplicationContext(), "您未安装微信客户端！", Toast.LENGTH_SHORT).show();
        } else {
            iwxapi.sendReq(req);
        }
    }

}
