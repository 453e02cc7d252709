/*
 * Lazily created singleton that holds the five order values wxPay parses from page JSON, so code
 * handling msg_dowxpay can read them back through the getters. The fields are null until the first
 * successful parse and are only overwritten, never cleared, so a failed parse leaves the previous
 * order's values in place.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

/**
 * @description 微信支付的配置数据
 */
public class JetWXSDKPayment {
	private static final String TAG = "JetWXPayment";

	private static JetWXSDKPayment instance = null;

	private String wxpay_oderid;
	private String wxpay_nonceStr;
	private String wxpay_timeStamp;
	private String wxpay_Sign;
	private String wxpay_partnerId;

	/* 获取单例实例 */
	public static JetWXSDKPayment getInstance() {
		// Locking on the class stops two first callers from creating separate instances.
		synchronized (JetWXSDKPayment.class) {
			if (instance == null) {
				instance = new JetWXSDKPayment();
			}
		}

		return instance;
	}

	/* 获取相关支付信息 */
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

	public String getWxpay_partnerId() {
		return wxpay_partnerId;
	}

	/* 设置相关支付信息 */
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

	public void setWxpay_partnerId(String wxpay_partnerId) {
		this.wxpay_partnerId = wxpay_partnerId;
	}
}
