/*
 * Sends app HTTP requests through one Volley queue held by a lazily created singleton. The GET
 * variants build a query string on the URL: doGet goes through getParams, which first adds the
 * app's common parameters, and doGetJson goes through getParam, which adds none. The POST variants
 * put the common parameters in from their getParams overrides. Each success is handed to the
 * callback on the UI thread via APP.activity.runOnUiThread, while errors call callback.error
 * straight from the Volley listener. The common entries are written into the TreeMap the caller
 * passed.
 */
package com.aldalio.athena_android.athtools.httptools;

import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.httptools.httprequest.CustomRequest;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.athtools.utils.VersionCode;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 功能：Volley框架发送请求，可以用于POST（Form表单提交数据）或者GET（得到JSON数据）请求.
 */
public class VolleyUtils implements Ihttp {
    /**
     * Built once when the singleton is created, from whatever APP.activity holds then, so that
     * field must be set before the first getInstance call; all requests share this queue.
     */
    RequestQueue queue = Volley.newRequestQueue(APP.activity);
    private String TAG="VolleyUtils";
    private static VolleyUtils instance;


    private VolleyUtils() {
    }

    /**
     * Lazily creates the single instance; the re-check under the class lock stops two threads that
     * both saw null from each building one.
     */
    public static VolleyUtils getInstance() {
        if (instance == null) {
            synchronized (VolleyUtils.class) {
                if (instance == null) {
                    instance = new VolleyUtils();
                }
            }
        }
        return instance;
    }

    @Override
    public void doGet(String url, TreeMap<String, String> param, final NewUrlCallback callback) {
        // getParams adds the common parameters to param and percent-encodes everything into the
        // URL, so the caller's map comes back with those extra entries.
        StringRequest sr = new StringRequest(Request.Method.GET, getParams(url, param), new Response.Listener<String>() {
            @Override
            public void onResponse(final String result) {
                // Hands the result to the UI thread, so callback code may touch views.
                APP.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(result);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure is reported as code 404 with Volley's message, whatever the real
                // cause, and without switching threads.
                callback.error(404, error.getMessage());
            }
        });
        queue.add(sr);
    }





    /**
     * 传字符串类型参数
     */
    @Override
    public void doPost(final String mUrl, final TreeMap<String, String> params, final NewUrlCallback callback) {

        // The URL is sent unchanged; the parameters travel as the POST body through the getParams
        // override below.
        StringRequest postRequest = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String result) {

                        APP.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.success(result);
                            }
                        });

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                // Timeout, server, network and parse errors are logged by kind; every error then
                // reaches callback.error, so the caller can close its dialog or let the user retry.
                if(e!=null) {
                    if (e instanceof TimeoutError) {
                        Log.e(TAG, "网络请求超时，请重试！");
                    } else if (e instanceof ServerError) {
                        Log.e(TAG, "服务器异常");
                    } else if (e instanceof NetworkError) {
                        Log.e(TAG, "请检查网络");
                    } else if (e instanceof ParseError) {
                        Log.e(TAG, "数据格式错误");
                    }
                }
                callback.error(404, e.getMessage());

                // The connectivity check comes after the callback: when offline the user also sees
                // a toast, and when online only a log line is written.
                NetworkUtil networkUtil = new NetworkUtil(APP.activity);
                boolean networkConnected = networkUtil.isNetworkConnected();
                if (networkConnected) {
                    Log.e("AAAif", networkConnected + "");
                } else {
                    ToastUtils.showfToast(APP.context, "请检查网络");
                }
            }
        }) {


            // Volley calls this while building the request body; it writes client and key chosen
            // by device type, plus version, ab and ch, into the caller's map, and put replaces
            // existing keys, so repeated calls add no duplicates.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                if (PhoneInfo.isTabletDevice(APP.activity)) {//判断是否是平板
                    params.put("client", "apad");
                    params.put("key", "YOUR_PAD_KEY");
                }else{
                    params.put("client", "android");
                    params.put("key", "YOUR_ANDROID_KEY");
                }
                params.put("version", VersionCode.getAppVersionCode(APP.activity));
                params.put("ab", "a");
                params.put("ch", PhoneInfo.getChannelName());
                Log.e("参数拼接", params.toString());
                return params;

            }


        };
        queue.add(postRequest);
    }



    /**
     * 以表单参数发送，返回 JSONObject 类型结果
     */
    @Override
    public void doJsonPost(String url, TreeMap<String, String> params, final NewUrlCallback callback) {

        // The response listener receives a JSONObject, which is turned back into a string for the
        // callback, so every success in this class reaches callers as a string.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        APP.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.success(response.toString());
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.error(404, error.getMessage());
            }
        }) {

            // Adds a larger common set than doPost: besides client, key, version, ab and ch it
            // adds device and channel identifiers, written into the caller's map like the other
            // variants.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {

                if (PhoneInfo.isTabletDevice(APP.activity)) {//判断是否是平板
                    params.put("client", "apad");
                    params.put("key", "YOUR_PAD_KEY");
                }else{
                    params.put("client", "android");
                    params.put("key", "YOUR_ANDROID_KEY");
                }
                params.put("version", VersionCode.getAppVersionCode(APP.activity));
                params.put("ab", "a");
                params.put("ch", PhoneInfo.getChannelName());
                params.put("idfa", "");
                params.put("device_id", PhoneInfo.getLocalDeviceId(APP.activity));
                params.put("android_id", PhoneInfo.getAndroid_id(APP.activity));
                params.put("udid", PhoneInfo.getUDID(APP.activity));
                params.put("union_id", PhoneInfo.getChannelId());
                params.put("child_union_id", "0");
                Log.e("参数拼接", params.toString());
                return params;

            }
        };
        queue.add(jsObjRequest);
    }



    @Override
    public void doGetJson(String url, TreeMap<String, String> param, final NewUrlCallback callback) {
        // Unlike doGet, getParam appends only the caller's parameters; no common parameters are
        // added and the map is left unchanged.
        StringRequest sr = new StringRequest(Request.Method.GET, getParam(url, param), new Response.Listener<String>() {
            @Override
            public void onResponse(final String result) {
                APP.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(result);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same as doGet: any failure becomes code 404 and is reported on the listener's
                // thread.
                callback.error(404, error.getMessage());
            }
        });
        queue.add(sr);
    }


    /**
     * 参数的封装：加入公共参数后拼接到 url 上
     */
    public String getParams(String url, TreeMap<String, String> params) {
        // Works on the caller's map directly, so after return it holds the common entries; these
        // keys overwrite any caller entries with the same names.
        StringBuffer sb = new StringBuffer();
        if (PhoneInfo.isTabletDevice(APP.activity)) {//判断是否是平板
            params.put("client", "apad");
            params.put("key", "YOUR_PAD_KEY");
        }else{
            params.put("client", "android");
            params.put("key", "YOUR_ANDROID_KEY");
        }
        params.put("version", VersionCode.getAppVersionCode(APP.activity));
        params.put("ab", "a");
        params.put("ch", PhoneInfo.getChannelName());
        params.put("idfa", "");
        params.put("device_id", PhoneInfo.getLocalDeviceId(APP.activity));
        params.put("android_id", PhoneInfo.getAndroid_id(APP.activity));
        params.put("udid", PhoneInfo.getUDID(APP.activity));
        params.put("union_id", PhoneInfo.getChannelId());
        params.put("child_union_id", "0");
        // TreeMap iterates keys in sorted order, so {b=2, a=1} gives "url?a=1&b=2". Values are
        // percent-encoded (a search word may hold Chinese, spaces or "&").
        sb.append(url);
        sb.append("?");
        for (String key : params.keySet()) {
            sb.append(key + "=" + Uri.encode(params.get(key)));
            sb.append("&");
        }
        // Drops the trailing '&'; the map here always holds the common keys, so the loop has run
        // and the character removed is an '&'.
        sb.deleteCharAt(sb.length()-1);
        Log.e("VolleyUtils----参数拼接完成", sb.toString());
        return sb.toString();
    }

    /**
     * Builds url?k=v&... from the caller's entries alone, in sorted key order with percent-encoded
     * values; params must not be null.
     */
    public String getParam(String url, TreeMap<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        sb.append("?");
        for (String key : params.keySet()) {
            sb.append(key + "=" + Uri.encode(params.get(key)));
            sb.append("&");
        }
        // With an empty map the loop never runs and this removes the '?', so getParam("u", empty
        // map) returns just "u".
        sb.deleteCharAt(sb.length()-1);
        Log.e("VolleyUtils----参数拼接完成", sb.toString());
        return sb.toString();
    }



}
