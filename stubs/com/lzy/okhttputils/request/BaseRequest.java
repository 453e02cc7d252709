// Stand-in for okhttputils 1.x (com.lzy.okhttputils), which no registry serves: a GET request that runs on okhttp3
// and hands the answer to its callback (on the main thread).
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {
    private final String url;
    private Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (final IllegalArgumentException e) {
            OkHttpUtils.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(false, null, null, e);
                }
            });
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(false, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final T result = callback.parseNetworkResponse(response);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            // isFromCache is always false because this stub has no cache. In
                            // okhttputils, a cache mode can hand back a stored answer with the
                            // flag set to true.
                            callback.onResponse(false, result, request, response);
                        }
                    });
                } catch (final Exception e) {
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(false, call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
