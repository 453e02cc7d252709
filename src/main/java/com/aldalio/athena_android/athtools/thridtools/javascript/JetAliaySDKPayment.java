/*
 * Holds a pay string in one lazily created instance and returns an empty string instead of null
 * until one is set. The handler passes this value to Alipay.alipay for the Alipay payment message.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

public class JetAliaySDKPayment {

    private String                     payStr;

    private static JetAliaySDKPayment instance;
    private static final String        TAG = "JetAliaySDKPayment";

    public static JetAliaySDKPayment getInstance() {
        synchronized (JetWXSDKPayment.class) {
            if (instance == null) {
                instance = new JetAliaySDKPayment();
            }
        }
        return instance;
    }

    public String getPayStr() {
        return payStr == null ? "" : payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }


}
