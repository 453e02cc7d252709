// Stand-in for the Aliyun VOD SDK's Base64Coder (com.aliyun.vod.log.util), which no registry serves: Base64 encoding,
// handed on to android.util.Base64 (flags as there).
package com.aliyun.vod.log.util;

import android.util.Base64;

public class Base64Coder {
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
