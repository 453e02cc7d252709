/*
 * Request contract shared by HTTP back ends: each call takes a URL, parameters in a sorted TreeMap
 * and a callback, and reports its outcome through that callback rather than a return value.
 */
package com.aldalio.athena_android.athtools.httptools;

import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

public interface Ihttp {


    void doGet(String url, TreeMap<String, String> param, final NewUrlCallback callback);
    void doPost(String url, TreeMap<String, String> param, final NewUrlCallback callback);
    void doGetJson(String url, TreeMap<String, String> param, final NewUrlCallback callback);
    void doJsonPost(String url, TreeMap<String, String> param, final NewUrlCallback callback);
}
