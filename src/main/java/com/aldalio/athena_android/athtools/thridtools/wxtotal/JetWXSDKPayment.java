/*
 * Keeps one shared instance holding four strings that callers store with the setters and read back
 * with the getters; nothing here checks or combines them, so every later reader sees whatever was
 * last set.
 */
package com.aldalio.athena_android.athtools.thridtools.wxtotal;

public class JetWXSDKPayment {

    private static JetWXSDKPayment instance = null;
    private final static String TAG = "JetWXPayment";

    public static JetWXSDKPayment getInstance() {

        // The class lock means concurrent first calls create only one instance; every later call
        // still takes the lock before returning it.
        synchronized (JetWXSDKPayment.class) {

            if (instance == null) {
                instance = new JetWXSDKPayment();
            }
        }

        return instance;
    }

    /**
     * Each field stays null until its setter runs, so a getter called earlier returns null.
     */
    private String wxpay_oderid = null;
    private String wxpay_nonceStr = null;
    private String wxpay_timeStamp = null;
    private String wxpay_Sign = null;

    public String getWxpay_oderid() {
        return wxpay_oderid;
    }

    public String getWxpay_nonceStr() {
        return wxpay_nonceStr;
    }

    public String getWxpay_timeStamp() {
        return wxpay_timeStamp;
    }

    public String getWxpay_Sign() {
        return wxpay_Sign;
    }

    public void setWxpay_timeStamp(String wxpay_timeStamp) {
        this.wxpay_timeStamp = wxpay_timeStamp;
    }

    public void setWxpay_oderid(String wxpay_oderid) {
        this.wxpay_oderid = wxpay_oderid;
    }

    public void setWxpay_nonceStr(String wxpay_nonceStr) {
        this.wxpay_nonceStr = wxpay_nonceStr;
    }

    public void setWxpay_Sign(String wxpay_Sign) {
        this.wxpay_Sign = wxpay_Sign;
    }

}
