/*
 * Launches a WeChat payment from prepay data obtained elsewhere. doJetWXPay creates an IWXAPI with
 * the app id from Parties and registers it. It copies its arguments into static fields, builds a
 * PayReq from those fields with a fixed package value, and sends it. No result is read back here.
 * Every call overwrites the static fields, so they hold only the most recent request.
 */
package com.aldalio.athena_android.athtools.thridtools.wxtotal;

import android.content.Context;
import android.util.Log;

import com.aldalio.athena_android.athtools.utils.Parties;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JetWXPay {
    private final static String TAG = "JetWXPay";
    private static String wx_prepayId;
    private static String wx_partnerId;
    private static String wx_nonceStr;
    private static String wx_packageValue;
    private static String wx_timeStamp;
    private static String wx_sign;
    private static String wx_appId;
    private static IWXAPI iwxapi;

    public static void doJetWXPay(Context context, String wx_prePayId, String wx_partnerId, String wx_nonceStr, String wx_Sign, String timeStamp) {
        iwxapi = WXAPIFactory.createWXAPI(context, Parties.WX_APP_ID, true); // 初始化一个WXAPIImpl
        iwxapi.registerApp(Parties.WX_APP_ID); // 将AppId注册到微信
        //创建支付的用户参数对象，然后发出请求给微信支付
        wx_appId = Parties.WX_APP_ID;
        wx_prepayId = wx_prePayId;
        wx_packageValue = "Sign=WXPay";
        JetWXPay.wx_partnerId =wx_partnerId;
        JetWXPay.wx_nonceStr =wx_nonceStr;
        wx_timeStamp =timeStamp;
        wx_sign = wx_Sign;
        PayReq payReq = new PayReq();
        payReq.appId = wx_appId;
        payReq.nonceStr = JetWXPay.wx_nonceStr;
        payReq.packageValue = wx_packageValue;
        payReq.partnerId = JetWXPay.wx_partnerId;
        payReq.prepayId = wx_prepayId;
        payReq.timeStamp = wx_timeStamp;
        payReq.sign = wx_sign;
        // payReq.appId equals Parties.WX_APP_ID, so this repeats the registration done when the
        // client was created.
        iwxapi.registerApp(payReq.appId);
        iwxapi.sendReq(payReq);
    }

    /**
     * Builds a 20-character string of decimal digits, each one Math.random() * 10 truncated to
     * 0..9, and logs it before returning it.
     */
    private static String getNonceStr() {
        String strRand = "";  //20位随机数字串
        for (int i = 0; i < 20; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        Log.e(TAG,"strRand = " + strRand );
        return strRand;
    }
}
