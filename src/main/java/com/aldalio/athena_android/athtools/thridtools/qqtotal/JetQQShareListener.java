/*
 * Receives QQ share results from the Tencent SDK. On success it shows a toast and calls
 * doShareCallback, which posts msg_sharecallback to HomeWebActivity's handler. Errors only show a
 * toast and a cancel only logs, so neither outcome reaches the page.
 */
package com.aldalio.athena_android.athtools.thridtools.qqtotal;

import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.thridtools.javascript.JetJavascriptCallback;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * @description qq分享反馈
 */
public class JetQQShareListener implements IUiListener {

	private static final String TAG = "JetQQShareListener";

	@Override
	public void onComplete(Object response) {
		Log.e(TAG, "QQShare-onComplete:" + response.toString());

		ToastUtils.showfToast(APP.context, "分享成功");

		/* 转向分享回调 */
		JetJavascriptCallback.getInstance().doShareCallback();
	}

	@Override
	public void onError(UiError e) {
		Log.e(TAG, "QQShare-onError:" + e.errorMessage);

		// No callback is posted on failure.
		ToastUtils.showfToast(APP.context, "分享失败");
	}

	@Override
	public void onCancel() {
		Log.e(TAG, "QQShare-onCancel");
	}

}
