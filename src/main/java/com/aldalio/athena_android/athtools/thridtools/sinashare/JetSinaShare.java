/*
 * Shares to Weibo through the Weibo SDK. Both static methods build an AuthInfo, create and
 * register an IWBAPI in the shared mWBAPI field, then look for an installed activity from package
 * com.sina.weibo that accepts a plain-text ACTION_SEND; if none is found they show a toast and
 * stop. shareToSina sends a webpage object with a bundled thumbnail when url is non-empty and
 * plain text otherwise. shareToSina2 sends text with the url appended and an optional caller
 * bitmap, and builds and sends it on a new thread.
 */
package com.aldalio.athena_android.athtools.thridtools.sinashare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * @description 新浪分享
 */
public class JetSinaShare {

	@SuppressWarnings("unused")
	private static final String TAG = "JetSinaShare";

	/**
	 * Static, and reassigned at the start of every call to either method; the thread in
	 * shareToSina2 reads this field when it runs rather than a local copy.
	 */
	private static IWBAPI mWBAPI;

	/** 分享URL的时候调用 **/
	public static void shareToSina(Context mcontext, final String title,
			final String subtitle, final String url, final String msg) {
		/** 授权设置 **/
		AuthInfo authInfo = new AuthInfo(mcontext, "YOUR_SINA_APP_KEY",
				"http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		/** 分享接口 **/
		mWBAPI = WBAPIFactory.createWBAPI(mcontext);
		mWBAPI.registerApp(mcontext, authInfo);

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		// The installed check is a match by package name in the list of ACTION_SEND text/plain
		// handlers; the loop does not stop early, but any single match is enough.
		List<ResolveInfo> resList = APP.context.getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo weibo = null;
		for (ResolveInfo re : resList) {
			if ("com.sina.weibo".equals(re.activityInfo.applicationInfo.packageName)) {
				weibo = re;
			}
		}

		/** 判断微博是否安装 **/
		if (weibo == null) {
			Toast.makeText(APP.context, "请您安装微博后在来分享", Toast.LENGTH_SHORT).show();
		} else {
			// The branch below uses TextUtils.isEmpty, which treats null and "" alike, so a null
			// url also gets a plain-text share.
			WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
			/** 如果分享的内容是URL **/
			if (!TextUtils.isEmpty(url)) {
				/** initialize share content（分享文字） **/
				TextObject textObject = new TextObject();
				textObject.title = title;

				WebpageObject webpageObject = new WebpageObject();
				// A fresh random UUID identifies each webpage object.
				webpageObject.identify = UUID.randomUUID().toString();
				webpageObject.title = title;
				webpageObject.description = msg;

				// 设置缩略图
				Bitmap bmp = BitmapFactory.decodeResource(
						mcontext.getResources(), R.mipmap.ic_m);
				// The thumbnail is the bundled ic_m image compressed to JPEG at quality 85; if
				// decoding yields null or compression throws, the catch swallows it and the share
				// goes out without thumbData.
				ByteArrayOutputStream output = null;
				try {
					output = new ByteArrayOutputStream();
					bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
					webpageObject.thumbData = output.toByteArray();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				webpageObject.actionUrl = url;
				webpageObject.defaultText = "示例分享";
				weiboMultiMessage.mediaObject = webpageObject;
				// Here the text object carries only the title; msg travels as the webpage
				// description instead.
				weiboMultiMessage.textObject = textObject;
			} else {
				/** 普通文字分享 **/
				TextObject textObject = new TextObject();
				textObject.title = title;
				textObject.text = msg;

				weiboMultiMessage.textObject = textObject;
			}
			mWBAPI.shareMessage(weiboMultiMessage, false);
		}
	}

	/** 分享文字和图片时调用 **/
	public static void shareToSina2(Context mcontext, final String title,
			final String subtitle, final String url, final String msgurl,
			final Bitmap bitmap) {
		/** 设置分享授权 **/
		AuthInfo authInfo = new AuthInfo(mcontext, "YOUR_SINA_APP_KEY",
				"http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		/** 注册认证分享 **/
		mWBAPI = WBAPIFactory.createWBAPI(mcontext);
		mWBAPI.registerApp(mcontext, authInfo);

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		List<ResolveInfo> resList = APP.context.getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo weibo = null;
		for (ResolveInfo re : resList) {
			if ("com.sina.weibo".equals(re.activityInfo.applicationInfo.packageName)) {
				weibo = re;
			}
		}

		/** 判断微博是否安装 **/
		if (weibo == null) {
			// The toast shows on the caller's thread, which therefore needs a Looper; in the other
			// branch only building and sending the message run on a new thread.
			Toast.makeText(APP.context, "请您安装微博后在来分享", Toast.LENGTH_SHORT).show();
		} else {
			/** 在子线程中分享 **/
			new Thread(new Runnable() {

				@Override
				public void run() {
					/** initialize share content **/
					TextObject textObject = new TextObject();
					textObject.title = title;
					// For example, msgurl "Lesson 3" with url "u" gives "Lesson 3\nu", while an
					// empty or null url leaves just msgurl.
					textObject.text = TextUtils.isEmpty(url) ? msgurl : msgurl + "\n" + url;
					textObject.actionUrl = url;

					WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
					weiboMultiMessage.textObject = textObject;
					// An image object is attached only when a bitmap was passed; otherwise the
					// share is text only.
					if (bitmap != null) {
						ImageObject imageObject = new ImageObject();
						imageObject.setImageData(bitmap);
						weiboMultiMessage.imageObject = imageObject;
					}
					mWBAPI.shareMessage(weiboMultiMessage, false);
				}
			}).start();
		}
	}

}
