/*
 * Builds a new Gson on every call with GsonTypeAdapterFactory registered, so parsing and
 * serialising go through that factory's adapters.
 */
package com.aldalio.athena_android.athtools.utils;

import com.aldalio.athena_android.athmodules.xy.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    public static Gson getInstance() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                .create();
    }

}
