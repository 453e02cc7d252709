/*
 * Hashes the UTF-8 bytes of a string with MD5 into 32 lowercase hex characters; any failure, null
 * input included, prints the stack trace and returns "".
 */
package com.aldalio.athena_android.athtools.utils;

import java.security.MessageDigest;

/**
 * MD5（小写十六进制）
 */
public class Md5Utils {

    public static String string2MD5(String inStr) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(inStr.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns the signed byte into 0-255, and the pad keeps two digits per byte:
                // 10 -> "0a".
                int v = b & 0xff;
                if (v < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(v));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
