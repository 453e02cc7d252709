/*
 * Static helpers used across the app's screens: request signing through Md5Utils, device ids,
 * money, score and time formatting, input checks, list and bracket-text handling, asset, file and
 * video-frame helpers, hint and status-bar tweaks, and push tag calls. The methods need no call
 * order between them. getUDID keeps its id in shared preferences, and the status-bar, group-join
 * and push methods reach the app through APP.activity or APP.context.
 */
package com.aldalio.athena_android.athtools.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalio.athena_android.appmain.APP;
import com.necer.ncalendar.calendar.MonthCalendar;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 静态工具：请求签名、设备标识、金额/时间格式化、输入校验、列表与文本处理
 */
public class PhoneInfo {

    private static final String TAG = "PhoneInfo";

    /**
     * 请求签名：按 keys 的顺序取 map 中的值，拼成 key=value&... 后取 MD5（小写十六进制）
     */
    public static String getSign(String[] keys, Map<String, ?> map) {
        // The string follows the order of keys, not the map, with a missing or null value as empty
        // and a trailing &. Keys {a, b} with only a=1 give "a=1&b=&" before hashing, so changing
        // the key order changes the sign.
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = map.get(key);
            sb.append(key).append("=").append(value == null ? "" : value.toString()).append("&");
        }
        return Md5Utils.string2MD5(sb.toString());
    }

    //---------------- 设备信息 ----------------

    /** 屏幕尺寸达到 large 视为平板 */
    public static boolean isTabletDevice(Context context) {
        // Masking keeps only the size class, so large and xlarge both count as tablet.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** 渠道名 */
    public static String getChannelName() {
        return "android";
    }

    /** 渠道编号（union_id） */
    public static String getChannelId() {
        return "0";
    }

    /** 设备号：有读取手机状态的权限时取 IMEI，否则取 ANDROID_ID */
    public static String getLocalDeviceId(Context context) {
        // Any exception, such as a denied read, leaves id empty and falls through to ANDROID_ID;
        // the result is never null.
        String id = "";
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            id = getAndroid_id(context);
        }
        return id == null ? "" : id;
    }

    public static String getAndroid_id(Context context) {
        // A null from settings becomes "", so callers never see null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 应用内生成并保存的设备唯一标识 */
    public static String getUDID(Context context) {
        // The first call stores a random UUID with its dashes removed (32 hex chars); later calls
        // return the same value until app data is cleared.
        SharedPreferences sp = context.getSharedPreferences("device_udid", Context.MODE_PRIVATE);
        String udid = sp.getString("udid", "");
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    //---------------- 金额、分数、时间 ----------------

    /** 分 → 元，去掉末尾的 0，如 "9900" → "99"，"1" → "0.01" */
    public static String getMoney(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0";
        }
        try {
            // Dividing by 100 always terminates, so no rounding mode is needed, and toPlainString
            // avoids exponent form: "9900" -> 99.00 -> stripped 9.9E+1 -> "99", and "150" ->
            // "1.5". Input that isn't a number comes back unchanged.
            BigDecimal yuan = new BigDecimal(fen.trim()).divide(new BigDecimal(100));
            String s = yuan.stripTrailingZeros().toPlainString();
            return s;
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    /** 两位小数的金额，去掉末尾的 0 */
    public static String getFloatMoney(Float money) {
        if (money == null) {
            return "0";
        }
        // At most two decimals, with trailing zeros dropped: 12.0 -> "12", 12.5 -> "12.5".
        return new DecimalFormat("0.##").format(money);
    }

    /** 秒 → 分钟 */
    public static String getMinute(int seconds) {
        // Integer division drops leftover seconds: 119 -> "1".
        return String.valueOf(seconds / 60);
    }

    /** 秒 → 分钟（小数），用于图表 */
    public static float getFloat(int seconds) {
        return seconds / 60f;
    }

    /** 分数以百分之一分计（如 DataMockAdapter 所读），显示一位小数（与 float 的 String.valueOf 同形，FoundaActivity 以此为键） */
    public static String getScore(int score) {
        // 950 -> "9.5", 1000 -> "10.0"; one decimal is always printed.
        return new DecimalFormat("0.0").format(score / 100f);
    }

    /** "名次/总数" 取名次 */
    public static String getRank(String rank) {
        if (rank == null) {
            return "";
        }
        // "12/45" -> "12"; text without a slash is returned whole.
        int i = rank.indexOf("/");
        return i >= 0 ? rank.substring(0, i) : rank;
    }

    /** total 占 part 的比例 */
    public static float getPercent(int total, double part) {
        // A zero part returns 0 instead of Infinity or NaN; (3, 4.0) -> 0.75.
        if (part == 0) {
            return 0f;
        }
        return (float) (total / part);
    }

    /** 百分比（整数），right / total * 100 */
    public static int getPercentage(int right, int total) {
        if (total == 0) {
            return 0;
        }
        // Float math, then rounding: 2 of 3 -> 66.67 -> 67; a zero total gives 0 instead of
        // dividing by zero.
        return Math.round(right * 100f / total);
    }

    /** 横屏播放器宽高比 */
    public static double getProportion() {
        return 4.0 / 3.0;
    }

    /** 3:4 高宽比 */
    public static double getProportion324() {
        return 3.0 / 4.0;
    }

    public static String getDate() {
        // A new SimpleDateFormat is made on each call, as that class isn't thread-safe to share.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getDate0() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 文件名中的日期 "yyyy-MM-dd HH:mm:ss" → Date，解析失败时为当前时间 */
    public static Date stringToDate(String s) {
        // Patterns are tried in order, and parse may stop before the end of the text, so the first
        // pattern that fits a leading part wins. A date with only hours and minutes fails the
        // first pattern and fits the second. Input that no pattern fits, or null, yields the
        // current time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(s);
            } catch (ParseException | NullPointerException e) {
                // 下一个格式
            }
        }
        return new Date();
    }

    /** 秒 → HH:mm:ss（不足一小时为 mm:ss） */
    public static String formatTimeS(long seconds) {
        // 3725 -> 1 h, 2 min, 5 s -> "01:02:05"; 125 -> "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String formetFileSize(long size) {
        // The unit steps up at 1024, 1 MiB and 1 GiB, and "#.00" always shows two decimals: 512 ->
        // "512B", 1536 -> "1.50K".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "M";
        }
        return df.format((double) size / 1073741824) + "G";
    }

    /** 多选题答案：把各选项拼在一起，空的选项跳过 */
    public static String getSum(String a, String b, String c, String d, String e, String f) {
        // Options keep their a-to-f order, and null or empty ones are skipped: ("A", null, "C",
        // "") -> "AC".
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{a, b, c, d, e, f}) {
            if (!TextUtils.isEmpty(s)) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    //---------------- 校验 ----------------

    public static boolean checkPhoneNumber(String phone) {
        // Eleven digits: 1, then 3-9, then nine more.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** 6-16 位密码 */
    public static boolean checkPassword(String password) {
        // Only the length is checked, so any characters pass.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /** 4-6 位数字验证码 */
    public static boolean checkMobileCode(String code) {
        return code != null && code.matches("^\\d{4,6}$");
    }

    public static boolean isSpecialChar(String str) {
        if (str == null) {
            return false;
        }
        // find() makes one listed character anywhere enough, including a space, underscore,
        // full-width punctuation, newline, return or tab.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]|\n|\r|\t";
        return Pattern.compile(regEx).matcher(str).find();
    }

    //---------------- 列表 ----------------

    public static String listToString(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between items: [a, b, c] with ',' -> "a,b,c"; an empty list
        // gives "".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /** 去重，保持原有顺序 */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps each value at its first position: [b, a, b] -> [b, a].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static ArrayList<String> getNewList(List<String> list) {
        // Same result as removeDuplicate, typed as ArrayList.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** list1 中有而 list2 中没有的项 */
    public static List<String> getDiffrent(List<String> list1, List<String> list2) {
        List<String> diff = new ArrayList<>();
        // Keeps list1 order and adds each value once, even if it repeats in list1.
        for (String s : list1) {
            if (!list2.contains(s) && !diff.contains(s)) {
                diff.add(s);
            }
        }
        return diff;
    }

    /** 已作答题号中最大的一个 */
    public static int getLast(ArrayList<String> list) {
        // Because it starts at 0, an empty list, only negatives or only non-numbers give 0: ["3",
        // " 12 ", "x"] -> 12.
        int last = 0;
        for (String s : list) {
            try {
                last = Math.max(last, Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // 跳过
            }
        }
        return last;
    }

    //---------------- 文本中的知识点 [..] ----------------

    private static final Pattern POINT = Pattern.compile("\\[+([^\\[\\]]+)\\]+");

    /** 取出文本中方括号标出的知识点 */
    public static List<String> Points(String text) {
        List<String> points = new ArrayList<>();
        if (text == null) {
            return points;
        }
        // POINT accepts any run of [ before and ] after, so "x[a]y[[b]]" -> [a, b]; the captured
        // text can't contain brackets.
        Matcher m = POINT.matcher(text);
        while (m.find()) {
            points.add(m.group(1));
        }
        return points;
    }

    /** 取出文本中 [[..]] 标出的知识点 */
    public static List<String> newPoints2(String text) {
        List<String> points = new ArrayList<>();
        if (text == null) {
            return points;
        }
        // Only double brackets match: "[a][[b]]" -> [b].
        Matcher m = Pattern.compile("\\[\\[([^\\[\\]]+)\\]\\]").matcher(text);
        while (m.find()) {
            points.add(m.group(1));
        }
        return points;
    }

    /** 去掉知识点标记的文本 */
    public static String Point(String text) {
        if (text == null) {
            return "";
        }
        // Every bracket is removed, marked or not: "x[[b]]" -> "xb".
        return text.replace("[", "").replace("]", "");
    }

    /** 读取 assets 中的文件 */
    public static String getJson(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            // readLine strips line breaks, so lines are joined without them; on a read error, the
            // text read so far (possibly "") is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** url 中参数 name 的值，没有时为 "" */
    public static String getValueByName(String url, String name) {
        if (url == null) {
            return "";
        }
        // Without '?', the whole string is read as the query. The first pair with that name wins,
        // its value is not URL-decoded, and pairs starting with '=' are skipped: ("p?a=1&b=2",
        // "b") -> "2".
        int q = url.indexOf("?");
        String query = q >= 0 ? url.substring(q + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf("=");
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    //---------------- 文件、媒体 ----------------

    public static void deleteFile(String dir, String name) {
        File file = new File(dir, name);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean delete(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // http and https addresses go through the header-map overload for network sources;
            // other strings are opened as local paths.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally, so the retriever is freed even when reading the frame
                // fails.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            // Scaled to exactly width x height without keeping the aspect ratio; null if no frame
            // was read.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    //---------------- 界面 ----------------

    /** 设置较小字号的提示文字 */
    public static void getHint(String hint, EditText editText) {
        SpannableString ss = new SpannableString(hint);
        // true makes 14 a dp size, applied to the whole hint.
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(ss));
    }

    public static void setHint(String hint, EditText editText) {
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(ss));
    }

    /** 状态栏文字颜色：1 白天（深色文字），其他（夜间/护眼）浅色文字 */
    public static void changeStatusBarTextImgColor(int type) {
        // The light-status-bar flag exists from API 23; with no current activity, nothing changes.
        if (APP.activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = APP.activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (type == 1) {
            // Only this bit is set or cleared; the other UI flags are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 -> 4.5 +
        // 0.5 -> 5 px.
        return (int) (dp * scale + 0.5f);
    }

    /** 日期选择：选中后显示年月，并把日历翻到该日 */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, final Calendar calendar,
                                            final MonthCalendar monthCalendar, int year, int month, int day) {
        // year 0 means no preset, so calendar's current values are used. A preset month is 1-based
        // and is turned 0-based for the dialog, e.g. 3 -> 2.
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            month = month - 1;
        }
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, hence the +1. The month calendar gets a zero-padded
                // yyyy-MM-dd, e.g. month index 2 and day 5 -> "-03-05".
                calendar.set(y, monthOfYear, dayOfMonth);
                tv.setText(y + "年" + (monthOfYear + 1) + "月");
                monthCalendar.setDate(y + "-" + String.format(Locale.CHINA, "%02d", monthOfYear + 1) + "-" + String.format(Locale.CHINA, "%02d", dayOfMonth));
            }
        }, year, month, day).show();
    }

    /** 打开 QQ 加群 */
    public static void joinQQGroup(String key) {
        Intent intent = new Intent();
        // key is appended as it is to an already encoded url parameter.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Starting an activity from the application context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            APP.context.startActivity(intent);
        } catch (Exception e) {
            // When no app handles the link, startActivity throws; this shows a toast instead of
            // crashing.
            ToastUtils.showfToast(APP.context, "未安装手机QQ或安装的版本不支持");
        }
    }

    //---------------- 推送标签 ----------------

    public static void setRemind(String tag) {
        // Adds the tag through the push agent asynchronously; success or failure is only logged.
        PushAgent.getInstance(APP.context).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Log.e(TAG, "addTags " + tag + " " + isSuccess);
            }
        }, tag);
    }

    public static void deletRemind(String tag) {
        // Removes the tag the same way; the result is only logged.
        PushAgent.getInstance(APP.context).getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Log.e(TAG, "deleteTags " + tag + " " + isSuccess);
            }
        }, tag);
    }
}
