/*
 * Bridges page JavaScript to native code: each @JavascriptInterface method can be called from the
 * page once an instance is registered on a WebView, and WebView runs these calls on its own
 * background thread, not the UI thread. Every method turns its call into a Message tagged with a
 * JetHandlerNum code, usually with the name argument as obj, and posts it to
 * HomeWebActivity.JetMainHandler so the work runs on that handler's thread. wxPay and aliPay first
 * copy parsed order data into the JetWXSDKPayment and JetAliaySDKPayment singletons and only then
 * post, so the values are in place before the handler sees the message.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 与H5进行交互，对H5向原生发送的消息的转向处理
 */
public final class JetJavascriptInterface {

	public static String TAG = "JetJavascriptInterface";

	@SuppressWarnings("unused")
	private Context mcontext;

	public JetJavascriptInterface(Context context) {
		mcontext = context;
	}

	/**
	 * @param name
	 * @return void
	 * @title shareComplete
	 * @description 分享初始化
	 */
	@JavascriptInterface
	public void shareComplete(String name) {
		Log.e(TAG, "shareComplete，初始化分享");
		Message message = new Message();
		message.what = JetHandlerNum.msg_shareComplete;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @param name
	 * @return void
	 * @title setShare
	 * @description 设置分享方式
	 */
	@JavascriptInterface
	public void setShare(String name) {
		Log.e(TAG, "setShare，设置分享方式");
		Message message = new Message();
		// Unlike the other methods, this posts msg_setShare with no obj, so the name argument does
		// not reach the handler.
		message.what = JetHandlerNum.msg_setShare;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @param title
	 * @param content
	 * @return void
	 * @title showAppShare
	 * @description title:分享的标题，content为分享的内容
	 */
	@JavascriptInterface
	public void showAppShare(String title, String content) {
		Log.e(TAG, "setShareContent，获取:" + title);

		Log.e(TAG, content);

		Message message = new Message();
		message.what = JetHandlerNum.msg_setShareContent;
		// Only the title travels as obj under msg_setShareContent; the content argument is written
		// to the log and goes no further.
		message.obj = title;
		Log.e(TAG, "--------" + message.obj);

		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @param orderinfo
	 * @param name
	 * @return void
	 * @title wxPay
	 * @description 微信支付
	 */
	@JavascriptInterface
	public void wxPay(String orderinfo, String name) {
		Log.e(TAG, "JS wxPay begin");
		Log.e(TAG, "dowxpay orderinfo:orderid=" + orderinfo + "---nonceStr="
				+ name);

		// All five reads happen before any setter, so if, for example, "sign" is missing,
		// getString throws JSONException before the singleton is touched, and it keeps whatever
		// the previous wxPay stored.
		try {
			JSONObject jo = new JSONObject(orderinfo);

			String prepayId = jo.getString("prepayId");
			String partnerId = jo.getString("partnerId");
			String nonceStr = jo.getString("nonceStr");
			String sign = jo.getString("sign");
			String timeStamp = jo.getString("timeStamp");

			/* 微信支付相关设置 */
			JetWXSDKPayment.getInstance().setWxpay_oderid(prepayId);
			JetWXSDKPayment.getInstance().setWxpay_nonceStr(nonceStr);
			JetWXSDKPayment.getInstance().setWxpay_Sign(sign);
			JetWXSDKPayment.getInstance().setWxpay_timeStamp(timeStamp);
			JetWXSDKPayment.getInstance().setWxpay_partnerId(partnerId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The message is posted even when parsing failed, with name as obj, so the handler gets
		// msg_dowxpay either way.
		Message message = new Message();
		message.what = JetHandlerNum.msg_dowxpay;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @param payStr
	 * @param name
	 * @return void
	 * @title aliPay
	 * @description 支付宝
	 */
	@JavascriptInterface
	public void aliPay(String payStr, String name) {
		Log.e(TAG, "JS aliPay begin");
		Log.e(TAG, "orderinfo:" + payStr);

		try {
			JSONObject jo = new JSONObject(payStr);

			// Reads the "payStr" field inside the JSON argument; only that string is stored in
			// JetAliaySDKPayment.
			String str = jo.getString("payStr");

			/* 支付宝支付相关设置 */
			JetAliaySDKPayment.getInstance().setPayStr(str);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Also reached after a parse failure, in which case JetAliaySDKPayment keeps its earlier
		// value, or null if none was ever set.
		Message message = new Message();
		message.what = JetHandlerNum.msg_doalipay;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/* 微信授权 */
	@JavascriptInterface
	public void wxAuth(String name) {
		// wxAuth, qqAuth and sinaAuth differ only in the JetHandlerNum code they post; the name is
		// passed on unchanged as obj.
		Log.e(TAG, "wxAuth begin");
		Message message = new Message();
		message.what = JetHandlerNum.msg_wxAuth;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/* Qq授权 */
	@JavascriptInterface
	public void qqAuth(String name) {
		Log.e(TAG, "qqAuth begin");
		Message message = new Message();
		message.what = JetHandlerNum.msg_qqAuth;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/* Sina微博授权 */
	@JavascriptInterface
	public void sinaAuth(String name) {
		Log.e(TAG, "sinaAuth begin");
		Message message = new Message();
		message.what = JetHandlerNum.msg_sinaAuth;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @param name
	 * @return void
	 * @title showAppLogin
	 * @description 展示APP登录
	 */
	@JavascriptInterface
	public void showAppLogin(String name) {
		Log.e(TAG, "showAppLogin begin" + name);
		Message message = new Message();
		message.what = JetHandlerNum.msg_showAppLogin;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void enterCourse(String name) {
		// enterCourse, enterRoom, enterPaper and enterQuestion follow the same pattern, each
		// posting its own code with the name as obj.
		Log.e(TAG, "enterCourse begin" + name);
		Message message = new Message();
		message.what = JetHandlerNum.msg_enterCourse;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void enterRoom(String name) {
		Log.e(TAG, "enterRoom begin" + name);
		Message message = new Message();
		message.what = JetHandlerNum.msg_enterRoom;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void enterPaper(String name) {
		Log.e(TAG, "enterPaper begin" + name);
		Message message = new Message();
		message.what = JetHandlerNum.msg_enterPaper;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void enterQuestion(String name) {
		Log.e(TAG, "enterQuestion begin" + name);
		Message message = new Message();
		message.what = JetHandlerNum.msg_enterQuestion;
		message.obj = name;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

}
