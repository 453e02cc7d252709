/*
 * Holds fixed addresses for the app's API root, share images and web share pages. Five of the
 * share constants end in a query key and '=', so an id can be appended to build a full link.
 */
package com.aldalio.athena_android.athtools.httptools.appurl;

public class UrlHosts {
    public static final String APP_MAIN = "https://mapi.learnapp.example/";

    public static final String Share_img = "https://static.learnapp.example/static/app/android_icon.png";
    public static final String Bargain_img = "https://static.learnapp.example/static/app/bargain_share_url.png";

    public static final String Scheme = "http://m.learnapp.example/";
    public static final String Downle_share = "http://m.learnapp.example/share/downweb";
    public static final String MStation_share = "http://m.learnapp.example/course/group/detail?course_id=";
    /**
     * Ends in a slash rather than a query key, so whatever is appended becomes a path segment.
     */
    public static final String CourseDetali_share = "http://m.learnapp.example/course/";
    public static final String Question_share = "http://m.learnapp.example/share/question?question_id=";
    public static final String Share_bargain = "http://m.learnapp.example/pay/bargain/bargain?course_id=";
    public static final String Course_share = "http://m.learnapp.example/course/group/jump2app?course_id=";

    /**
     * Uses a different host from the other share pages.
     */
    public static final String Inside_share = "https://learnapp.example/data/learn/myClassStudyRank?user_id=";

}
