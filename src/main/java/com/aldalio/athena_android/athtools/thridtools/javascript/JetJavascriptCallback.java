/*
 * Keeps the callback names the page registers for share, login and pay in one lazily created
 * singleton, and reports results back by posting Messages to HomeWebActivity.JetMainHandler. The
 * do* methods send only a JetHandlerNum code, plus the result code for login and pay, and never
 * read the stored names; code on the handler's thread can fetch those through the getters.
 * HomeWebActivity.JetMainHandler must be assigned before any do* call, or the call fails with a
 * NullPointerException.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

import android.os.Message;
import android.util.Log;

import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;

/**
 * @description Android原生与H5的交互中，保存H5传入的回调名，并通过HomeWebActivity的Handler将分享/登录/支付的结果反馈给h5
 */
public class JetJavascriptCallback {
	private static final String TAG = "JetJavascriptCallback";

	private static JetJavascriptCallback instance = null;

	/**
	 * Each name is null until its setter runs, and setters overwrite without any check.
	 */
	private String JScallback_share; // 分享回调
	private String JScallback_login; // 登录/注册回调
	private String JScallback_pay; // 支付回调

	/* 获取单例实例 */
	public static JetJavascriptCallback getInstance() {
		// Locking on the class makes the null check and the creation one step, so two threads
		// calling at once for the first time still get the same instance.
		synchronized (JetJavascriptCallback.class) {
			if (instance == null) {
				instance = new JetJavascriptCallback();
			}
		}
		return instance;
	}

	/**
	 * @title doShareCallback
	 * @description 给H5分享回调
	 */
	public void doShareCallback() {

		Message message = new Message();
		message.what = JetHandlerNum.msg_sharecallback;

		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @title doLoginCallback
	 * @description 给h5登录回调
	 * @param code
	 */
	public void doLoginCallback(String code) {

		Message message = new Message();
		message.what = JetHandlerNum.msg_logincallback;
		// The handler receives the code as message.obj; a null code arrives as a null obj.
		message.obj = code;

		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/**
	 * @title doPayCallback
	 * @description 给h5支付回调
	 * @param code
	 */
	public void doPayCallback(String code) {
		Log.e("---doPayCallback----", code);
		Message message = new Message();
		message.what = JetHandlerNum.msg_paycallback;
		message.obj = code;
		HomeWebActivity.JetMainHandler.sendMessage(message);
	}

	/* 设置/获取分享/登录/注册回调接口 */
	public void setJScallback_share(String jScallback_share) {
		JScallback_share = jScallback_share;
	}

	public void setJScallback_login(String jScallback_login) {
		JScallback_login = jScallback_login;
	}

	public void setJScallback_pay(String jScallback_pay) {
		JScallback_pay = jScallback_pay;
	}

	public String getJScallback_share() {
		return JScallback_share;
	}

	public String getJScallback_login() {
		return JScallback_login;
	}

	public String getJScallback_pay() {
		return JScallback_pay;
	}

}
