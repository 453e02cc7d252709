/*
 * Reads this app's version name from the package manager and compares dotted version strings one
 * segment at a time.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionCode {

    /** 当前版本名，如 "3.2.1" */
    public static String getAppVersionCode(Context context) {
        // Despite the method name, this returns versionName, not versionCode. A null name or a
        // package-lookup failure both give an empty string.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 逐段比较版本号：version1 较新返回 1，较旧返回 -1，相同返回 0
     */
    public static int compareVersion(String version1, String version2) {
        // A null on either side is reported as equal, so the method returns 0.
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Missing segments count as 0, so "1.0" and "1" compare equal. For "3.2.1" against "3.10",
        // 3 is compared with 3, then 2 with 10, and the method returns -1.
        int n = Math.max(v1.length, v2.length);
        for (int i = 0; i < n; i++) {
            int a = i < v1.length ? toInt(v1[i]) : 0;
            int b = i < v2.length ? toInt(v2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            // Non-digits are stripped first, so "2b" reads as 2. A segment with no digits, such as
            // "rc", becomes "" and falls to 0, as does one too long for an int.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
