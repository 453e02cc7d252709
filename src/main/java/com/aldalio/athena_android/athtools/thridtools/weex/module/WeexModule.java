/*
 * Exposes jsBrigeOC to Weex JavaScript and runs it on the UI thread; it logs the message and
 * always answers the callback with one fixed string.
 */
package com.aldalio.athena_android.athtools.thridtools.weex.module;

import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WeexModule extends WXModule {
    @JSMethod(uiThread = true)
    public void jsBrigeOC(String message, final JSCallback callback){
        Log.e("pay",message);
        callback.invoke("支付");
    }

}
