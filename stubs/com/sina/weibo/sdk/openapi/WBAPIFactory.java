// Stand-in for the Weibo SDK (com.sina.weibo.sdk; the served core 11.11.1 lacks IWBAPI.shareMessage(WeiboMultiMessage,
// boolean), so its called classes are stood in for together): makes the IWBAPI. There
// is no Weibo app to share to: registering keeps the app's details, and a message to share answers that Weibo is
// not installed (a toast; nothing is sent).
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context c, AuthInfo info) {
                authInfo = info;
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, "未安装微博客户端", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
    }
}
