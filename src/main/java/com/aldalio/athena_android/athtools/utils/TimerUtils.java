/*
 * Converts between date-time strings, second or millisecond timestamps and display strings, and
 * builds relative-age texts and duration texts. Most string-input methods parse with a fixed
 * pattern through a fresh SimpleDateFormat, pull out the pieces through the shared static sdf and
 * str fields, and join them with a separator. On ParseException they print the stack trace and
 * return null. Methods taking cc_time expect epoch seconds as a decimal string and multiply by
 * 1000, and the duration helpers work on plain integer seconds. Every method is static and needs
 * no call order, but each parsing call overwrites the shared fields.
 */
package com.aldalio.athena_android.athtools.utils;

import android.util.Log;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class TimerUtils {

    public static final String DATETIME_DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_DEFAULT_FORMAT);

    /**
     * Interval lengths in milliseconds, read by the relative-age methods. day (86,400,000) fits in
     * int arithmetic; month and year exceed int range, so they end in a long literal and are
     * computed in long.
     */
    private static final long day = 24 * 60 * 60 * 1000;
    private static final long hour = 60 * 60 * 1000;
    private static final long minute = 60 * 1000;
    /**
     * month is a fixed 31 days and year is 12 such months, 372 days, so ages are approximate. A
     * time 365 days old is below year, so the String overload reports 365/31 = 11 months.
     */
    private static final long month = 31 * 24 * 60 * 60 * 1000L;
    private static final long year = 12 * 31 * 24 * 60 * 60 * 1000L;

    /**
     * Shared by the string parsing methods below, which reassign them on every call. The meaning
     * shifts by caller: getHour stores HH and mm in sdf1 and sdf2, while the date methods store MM
     * and dd there. After any call they hold whatever that call last wrote.
     */
    public static SimpleDateFormat sdf1;
    public static SimpleDateFormat sdf2;
    public static SimpleDateFormat sdf3;
    public static SimpleDateFormat sdf4;
    public static SimpleDateFormat sdf5;
    public static SimpleDateFormat sdf6;
    public static String str1;
    public static String str2;
    public static String str3;
    public static String str4;
    public static String str5;
    public static String str6;

    /**
     * 日期--年-月-日
     *
     * @param time
     * @return
     */
    public static String getDate(String time) {
        // Parses with the 12-hour pattern and returns the four-digit year, two-digit month and
        // two-digit day joined with '-'. On a parse failure the stack trace is printed and null is
        // returned.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str1 + "-" + str2 + "-" + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 日期-----月和天
     *
     * @param time
     * @return
     */
    public static String getDateMouth(String time) {

        // Same parse as getDate, but returns only month and day with the 月 and 日 suffixes; month
        // 5, day 7 gives "05月07日". The year is still formatted into str1.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str2 + "月" + str3 + "日";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Takes milliseconds, not the seconds used by the cc_time methods, and formats the date part
     * in the device's default time zone.
     */
    public static String longToDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = sdf.format(date);
        return result;
    }

    /**
     * 日期2
     *
     * @param time
     * @return
     */
    public static String getDate2(String time) {
        // Same parse as getDate, with the year, month and day joined by '.' instead of '-'.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str1 + "." + str2 + "." + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 日期
     *
     * @param time
     * @return
     */
    public static String getDatePoin(String time) {
        // Parses with 24-hour HH. Returns year/month/day followed by hour:minute; the seconds are
        // parsed but never formatted.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            sdf4 = new SimpleDateFormat("HH");
            sdf5 = new SimpleDateFormat("mm");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            str4 = sdf4.format(date);
            str5 = sdf5.format(date);
            dateStr = str1 + "/" + str2 + "/" + str3+" "+str4+":"+str5;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 日期
     *
     * @param time
     * @return
     */
    public static String getDateYear(String time) {
        // Returns year/month/day joined with '/', using the 24-hour parse pattern; the time part
        // is discarded.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str1 + "/" + str2 + "/" + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 日期--年.月.日 时:分:秒
     *
     * @param time
     * @return
     */
    public static String getReviewTime(String time) {
        // Returns every field down to seconds, formatted as year.month.day hour:minute:second,
        // with each part zero-padded by its pattern.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            sdf4 = new SimpleDateFormat("HH");
            sdf5 = new SimpleDateFormat("mm");
            sdf6 = new SimpleDateFormat("ss");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            str4 = sdf4.format(date);
            str5 = sdf5.format(date);
            str6 = sdf6.format(date);
            dateStr = str1 + "." + str2 + "." + str3 + " " + str4 + ":" + str5 + ":" + str6;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 时间
     *
     * @param time
     * @return
     */
    public static String gethourT(String time) {
        // The local String hour shadows the static hour constant inside this method. The result is
        // two-digit hour and minute in 24-hour form, or null on a parse failure.
        Date date;
        String hour = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            sdf4 = new SimpleDateFormat("HH");
            sdf5 = new SimpleDateFormat("mm");
            str4 = sdf4.format(date);
            str5 = sdf5.format(date);
            hour = str4 + ":" + str5;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }


    /**
     * 日期--年.月.日
     *
     * @param time
     * @return
     */
    public static String getDate3(String time) {
        // Parses only a date. DateFormat.parse(String) need not consume the whole input, so a full
        // date-time string is also accepted and its time part ignored.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            sdf3 = new SimpleDateFormat("yyyy");
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str1 = sdf3.format(date);
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str1 + "." + str2 + "." + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 日期
     *
     * @param time
     * @return
     */
    public static String getDateTime2(String time) {
        // Returns month.day, such as "05.07", from a date-only string; null on a parse failure.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str2 + "." + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 获取日
     *
     * @param time
     * @return
     */
    public static String getDateDay(String time) {
        // Returns only the two-digit day of month. The month is formatted into str2, but it is not
        // part of the result.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = "" + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 获取月和日
     *
     * @param time
     * @return
     */
    public static String getDateTime3(String time) {
        // Month and day joined with '-', from a date-only string.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str2 + "-" + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Month and day joined with '/', from a date-only string; null on a parse failure.
     */
    public static String getDateTime4(String time) {
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str2 + "/" + str3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 日期
     *
     * @param time
     * @return
     */
    public static String getDateTime(String time) {
        // Gives the same 月/日 output as getDateMouth, but writes only sdf1, sdf2, str2 and str3,
        // leaving the year fields untouched.
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time);
            sdf1 = new SimpleDateFormat("MM");
            sdf2 = new SimpleDateFormat("dd");
            str2 = sdf1.format(date);
            str3 = sdf2.format(date);
            dateStr = str2 + "月" + str3 + "日";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Returns 24-hour hour:minute. Here sdf1 and sdf2 are reassigned to the hour and minute
     * patterns, and str1 and str2 hold the hour and minute.
     */
    public static String getHour(String time) {
        String dateStr = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            sdf1 = new SimpleDateFormat("HH");
            sdf2 = new SimpleDateFormat("mm");
            str1 = sdf1.format(date);
            str2 = sdf2.format(date);
            dateStr = str1 + ":" + str2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 获取时间，如：10天前
     *
     * @param time
     * @return
     */
    public static String getTimeFormatText(String time) {
        // Turns a yyyy-MM-dd HH:mm:ss string into a Chinese relative age, or returns null if it
        // cannot be parsed.
        SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_DEFAULT_FORMAT);
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        // Each test below is strict and runs from largest unit to smallest, so the first unit
        // exceeded wins. For 40 days, diff > month gives 40/31 = 1 and "1个月前". Exactly 60,000 ms
        // is not > minute, so it reads "刚刚", and so does a future time, whose diff is negative.
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 获取时间类型转换
     *
     * @param time
     * @return
     */
    public static String getTime(String time) {
        // Delegates to the String overload, so the text includes months and is null on a parse
        // failure.
        return getTimeFormatText(time);
    }

    /**
     * 10位时间戳转换成 yyyy年MM月dd日HH:mm
     */
    public static String getStrTime(String cc_time) {
        // cc_time is epoch seconds; it is multiplied by 1000 for Date. Non-numeric input makes
        // Long.valueOf throw NumberFormatException, which is not caught here.
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 10位时间戳转换成 mm:ss
     */
    public static String getNumTime(String cc_time) {
        // Prints the minute and second fields of that instant in the default time zone, not a
        // duration.
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 10位时间戳转换成 yyyy.MM.dd HH:mm
     */
    public static String getStrTime2(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 10位时间戳转换成 MM.dd HH:mm
     */
    public static String getStrTime3(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 10位时间戳转换成 yyyy-MM-dd HH:mm:ss
     */
    public static String getSealingTime2(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 10位时间戳转换成 HH:mm
     */
    public static String getStrhour(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 10位时间戳转换成 MM月dd日
     */
    public static String getMondate(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 获取时间戳
     *
     * @return 得到10位时间戳格式
     */
    public static String getTime() {
        // Integer division drops the milliseconds, so a 13-digit millisecond count becomes a
        // 10-digit second count.
        long timestamp = System.currentTimeMillis() / 1000;
        String time = String.valueOf(timestamp);
        return time;
    }

    /**
     * Counts calendar days from beginDate to endDate. Both dates are cut to midnight by formatting
     * as yyyyMMdd and parsing back, then the millisecond gap is divided by one day. A parse
     * failure propagates as the declared exception.
     */
    public static long getInterval(Date beginDate, Date endDate) throws Exception {
        long interval = 0;
        long nDay;
        // 待处理字符串日期按天
        String pattern = "yyyyMMdd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        if (beginDate != null)
            beginDate = simpleDateFormat.parse(simpleDateFormat.format(beginDate));// 将待处理字符串日期转化为Date

        if (endDate != null)
            endDate = simpleDateFormat.parse(simpleDateFormat.format(endDate));// 将待处理字符串日期转化为Date

        // Because of the midnight cut, 23:00 on one day to 01:00 the next gives 1. Integer
        // division truncates toward zero, so an end before the begin gives a negative count.
        nDay = (endDate.getTime() - beginDate.getTime())
                / (24 * 60 * 60 * 1000);// 直接得出相差天数

        interval = nDay;
        return interval;
    }

    /**
     * Returns epoch seconds, narrowed to int, for a Timestamp-format string. Any exception leaves
     * the result at 0, and the failure message is printed whenever the result is 0.
     */
    public static long StringToTimestamp(String strDate) {
        long ts = 0;
        int I = 0;
        try {
            Timestamp b = Timestamp.valueOf(strDate);// 注意：参数的类型必须是"yyyy-[m]m-[d]d hh:mm:ss[.f...]"形式
            ts = b.getTime();
            I = (int) (ts / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (I == 0) {
            System.out.println("String转10位时间戳失败");
        }
        return I;
    }

    /**
     * Same input rules as StringToTimestamp, but returns milliseconds, with 0 on any exception.
     */
    public static long StringToTimes(String strDate) {
        long ts = 0;
        try {
            Timestamp b = Timestamp.valueOf(strDate);// 注意：参数的类型必须是"yyyy-[m]m-[d]d hh:mm:ss[.f...]"形式
            ts = b.getTime();//毫秒数
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ts == 0) {
            System.out.println("String转10位时间戳失败");
        }
        return ts;
    }

    /*
     * 将时间转换为字符串
     */
    public static String GetNowTime() {
        // Current local time as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timeformat.format(new Date(System.currentTimeMillis()));
    }

    /*
     * 将时间转换为字符串
     */
    public static String GetNowMonth() {
        // Current local month and day with the 月/日 suffixes.
        SimpleDateFormat timeformat = new SimpleDateFormat("MM月dd日");
        return timeformat.format(new Date(System.currentTimeMillis()));
    }


    /**
     * Splits seconds into days, hours, minutes and seconds, and prints only from the largest
     * non-zero unit down, with a unit tag and no padding. For 90061: 1 day, remainder 3661 gives 1
     * hour, 90061 % 3600 = 61 gives 1 minute, 1 second, so "day-1:1:1:1"; 59 gives "sec-59".
     */
    public static String toDhmsStyle(int secondsTemp) {
        String resultStr = "";
        long day = secondsTemp / (24 * 3600);
        long hour = (secondsTemp % (24 * 3600)) / 3600;
        long min = (secondsTemp % 3600) / 60;
        long second = secondsTemp % 60;
        if (day > 0) {
            resultStr = "day-" + day + ":" + hour + ":" + min + ":" + second;
        } else if (hour > 0) {
            resultStr = "hou-" + hour + ":" + min + ":" + second;
        } else if (min > 0) {
            resultStr = "min-" + min + ":" + second;
        } else {
            resultStr = "sec-" + second;
        }
        return resultStr;

    }

    // 时间转换成10位时间戳
    public static String getTimestamps(String time) {
        // Parses a yyyy-MM-dd HH:mm:ss string and keeps the first ten digits of its millisecond
        // count, which equal epoch seconds for 13-digit values. A ParseException is swallowed and
        // returns null. Any other exception, such as a count shorter than ten characters, prints
        // its trace and returns "".
        String a = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                a = String.valueOf(sdf
                        .parse(time).getTime()).substring(0, 10);
            } catch (ParseException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return a;
    }

    /**
     * 将“12：21：22”转换成秒数
     *
     * @param time
     * @return
     */
    public static long formatTurnSecond(String time) {
        // The fields are split at the first and second ':' characters. "12:21:22" gives 12*3600 +
        // 21*60 + 22 = 44482. With no ':' in the input, indexOf returns -1 and substring throws.
        long hour = Integer.parseInt(time.substring(0, time.indexOf(":"))) * 60
                * 60;
        long min = Integer.parseInt((time.substring(time.indexOf(":") + 1,
                time.indexOf(":", time.indexOf(":") + 1)))) * 60;
        long second = Integer.parseInt(time.substring(time.indexOf(":", time.indexOf(":") + 1) + 1));
        return hour + min + second;
    }

    /**
     * 将“12：21 ”转换成分钟数
     *
     * @param time
     * @return
     */
    public static long formatTurnHour(String time) {
        // Hours come from before the first ':' and minutes from after the last ':'. "12:21" gives
        // 12*60 + 21 = 741.
        long hour = Integer.parseInt(time.substring(0, time.indexOf(":"))) * 60;
        long min = Integer.parseInt(time.substring(time.lastIndexOf(":") + 1));
        return hour + min;
    }

    public static String getTimes(String times) {
        String a = null;
        // Parses only a clock time, so the Date falls on the epoch day in the default time zone.
        // The result is that Date's epoch seconds as a string, or null on a ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            a = String.valueOf(sdf
                    .parse(times).getTime() / 1000);
        } catch (ParseException e) {
        }
        return a;
    }

    /**
     * 10位时间戳转换成 HH:mm:ss
     */
    public static String gethours(String cc_time) {
        // Formats the hour, minute and second of epoch-seconds cc_time in the default time zone.
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }


    /**
     * 10位时间戳转换成 mm:ss
     */
    public static String getseconds(String cc_time) {
        // Same conversion as getNumTime: the minute and second fields of the instant given in
        // seconds.
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 日期之间天数间隔
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     */
    public static int getGapCount(Date start, Date end) {
        // Both dates are set to local midnight before subtracting, so only calendar dates count.
        // 23:30 on one day to 00:10 the next gives 1, and an end before the start gives a negative
        // count.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(start);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(end);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * java 计算两个时间之间的间隔，精确到天、小时、分钟、秒
     */
    public static Map<String, Double> timesBetween(Date makeTime, Date returnTime) {
        // Returns four readings of the gap from makeTime to returnTime: fractional days,
        // fractional hours, total minutes truncated to one decimal, and total seconds.
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The format and parse round trip drops milliseconds from both dates. On a
            // ParseException every count stays 0.
            Date now = format.parse(format.format(makeTime));
            Date date = format.parse(format.format(returnTime));
            // 结束时间不晚于开始时间时间隔为0
            long l = 0;
            if (now.getTime() < date.getTime()) {
                l = date.getTime() - now.getTime();
            }
            // day, hour and min are whole remainders within the larger unit, while sec is the
            // total seconds of the gap.
            day = l / (24 * 60 * 60 * 1000);
            hour = (l / (60 * 60 * 1000) - day * 24);
            min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (l / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each fraction is taken in tenths with integer division before Math.round. For a gap of 1
        // day 12 h 30 min: hour*10/24 = 5 gives Day 1.5; min*10/60 = 5 gives Hour 12.5; 131400 s
        // gives Min 2190.0 and Sec 131400.0.
        double dayTime = day + (Math.round(hour * 10 / 24) / 10.0);
        double hourTime = hour + (Math.round(min * 10 / 60) / 10.0);
        double mNowTime = 1.0 * sec / 60;
        // 分钟保留一位小数，直接截断
        BigDecimal b = new BigDecimal(mNowTime).setScale(1, BigDecimal.ROUND_DOWN);

        // Logs the truncated minute value and a one-decimal rendering at error level under the
        // courseTimes tag.
        Log.e("courseTimes", "----后一位----" + b);
        Log.e("courseTimes", "" + mNowTime + "---222--" + new DecimalFormat("0.0").format(mNowTime) + "----" + sec);
        // TreeMap keeps the keys in alphabetical order: Day, Hour, Min, Sec.
        Map<String, Double> map = new TreeMap<>();
        map.put("Day", dayTime);
        map.put("Hour", hourTime);
        map.put("Min", Double.valueOf(b.toString()));
        map.put("Sec", (double) sec);
        return map;
    }

    /**
     * 获取时间，如：10天前
     *
     * @param time
     * @return
     */
    public static String getTimeAgo(String time) {
        // Parses with the default pattern and hands the Date to the Date overload. Unlike
        // getTimeFormatText(String), a parse failure gives "" instead of null.
        SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_DEFAULT_FORMAT);
        String timeFormatText;
        try {
            timeFormatText = getTimeFormatText(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            timeFormatText = "";
        }
        return timeFormatText;
    }

    /**
     * 获取时间，如：10天前
     *
     * @param date
     * @return
     */
    public static String getTimeFormatText(Date date) {
        // Has no month step, so a 40-day-old time reads "40天前" here, not "1个月前" as in the String
        // overload. Under a year, ages are always given in days.
        if (date == null) {
            return null;
        }
        long time = new Date().getTime();
        long diff = new Date().getTime() - date.getTime();

        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }


    /**
     * Splits seconds into hour:min:sec without zero padding. 3725 is above 3600, giving hour 1,
     * remainder 125, sec 5 and min 2, so "1:2:5". 125 takes the else branch and gives "0:2:5".
     */
    public static String change(int temp) {
        String resultStr = "";
        int hour = 0;
        int min = 0;
        int sec = 0;
        if (temp > 3600) {
            int hourTemp = temp / 3600;
            if (hourTemp == 0) {
                hour = 0;
            } else {
                hour = hourTemp;
            }
            int minTemp = temp % 3600;
            if (minTemp != 0) {
                if (minTemp > 60) {
                    int secTemp = minTemp % 60;
                    if (secTemp == 0) {
                        sec = 0;
                    } else {
                        sec = secTemp;
                    }
                    min = minTemp / 60;
                } else {
                    sec = minTemp;
                }
            } else {
                min = 0;
            }
        } else {
            min = temp / 60;
            int secTemp = temp % 60;
            if (secTemp == 0) {
                sec = 0;
            } else {
                sec = secTemp;
            }
        }
        resultStr = hour + ":" + min + ":" + sec;
        return resultStr;
    }


    /**
     * 秒转换成 00:00:00的时间样式
     *
     * @param second
     * @return
     */
    public static String secToTime(int second) {
        // Hours are not wrapped at 24, so 90000 gives "25:00:00"; 3725 gives "01:02:05".
        int hour = second / 3600;
        int minute = second / 60 % 60;
        int second1 = second % 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second1);
    }

    /**
     * Minutes are taken mod 60, so the hours drop out: 3725 gives "02:05".
     */
    public static String ToTime(int second) {
        int minute = second / 60 % 60;
        int second1 = second % 60;
        return unitFormat(minute) + ":" + unitFormat(second1);
    }

    /**
     * Pads 0 through 9 with a leading zero. Negative values and values of 10 or more print as they
     * are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 时间戳转换成时间
     *
     * @param time
     * @return
     */
    public static String formatTime(long time) {
        // Takes a millisecond timestamp and returns the full local date-time string.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = sdf.format(date);
        return result;
    }

    /**
     * 格式化时间 ： 12：20
     *
     * @param seconds
     * @return
     */
    public static String formatTimeS(long seconds) {
        // Above 3600 the output is h:m:s through changehours; otherwise it is mm:ss through
        // changeSeconds. 3725 gives "1:2:5" and 125 gives "02:05".
        StringBuffer sb = new StringBuffer();
        if (seconds > 3600) {
            long hour = seconds / 3600;
            sb.append(hour + ":");
            long temp = seconds % 3600;
            int minutes = (int) (temp / 60);
            changehours(seconds, minutes, sb);
        } else  {
            long temp = seconds % 3600;
            int minutes = (int) (temp / 60);
            changeSeconds(seconds, minutes, sb);
        }
        return sb.toString();
    }

    /**
     * Both arms of each conditional build the same text, so neither minutes nor seconds get a
     * leading zero. The minutes parameter is reused for the seconds value.
     */
    private static void changehours(long seconds, int minutes, StringBuffer sb) {
        sb.append((minutes < 10) ? ("" + minutes + ":") : "" + minutes + ":");
        minutes = (int) (seconds % 3600 % 60);
        sb.append(minutes < 10 ? minutes : minutes + "");
    }

    /**
     * Pads minutes and then seconds to two digits. The second append receives either a String or
     * an Integer, and both print the same digits.
     */
    private static void changeSeconds(long seconds, int minutes, StringBuffer sb) {
        sb.append((minutes < 10) ? ("0" + minutes + ":") : minutes + ":");
        minutes = (int) (seconds % 3600 % 60);
        sb.append(minutes < 10 ? ("0" + minutes) : minutes);
    }


}
