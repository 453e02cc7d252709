/*
 * Holds app-wide constants for third-party services: the WeChat app ID, secret, token and
 * user-info endpoints and merchant ID; the Umeng push keys; a QQ app ID; and the Weibo key,
 * redirect address and scope. Most fields are public static and not final, so any code can
 * reassign them at runtime. Only the three Weibo values are final.
 */
package com.aldalio.athena_android.athtools.utils;

/**
 * desc        :第三方密钥
 */

public class Parties {
    public static  String WX_APP_ID = "YOUR_WX_APP_ID"; // 微信 Appkey
    public static  String WX_APP_SECRET = "YOUR_WX_APP_SECRET"; // 微信 Appsecret
    public static  String WX_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"; // 微信 Token
    public static  String WX_USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo";// 微信获取其他用户信息接口
    public static  String WX_PID="YOUR_WX_PID"; //微信商户号 pid

    public static String Appkey="YOUR_UMENG_APPKEY"; // 友盟Appkey
    public static String Umeng_Message_Secret="YOUR_UMENG_MESSAGE_SECRET"; // 友盟Message_Secret
    public static String App_Master_Secret="YOUR_APP_MASTER_SECRET"; // 应用的App Master Secret ID

    public static  String qq_appid = "YOUR_QQ_APPID";// qq appid

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY"; // 微博App_Key
    public static final String REDIRECT_URL = "http://www.sina.com"; // 微博重定向地址，请保持与你在微博开放平台填写的地址一致
    /**
     * Joins the Weibo scopes with commas into one string, with no spaces and no trailing comma;
     * the leading empty string only starts the concatenation.
     */
    public static final String SCOPE = ""
            + "email,"
            + "direct_messages_read," +
            "direct_messages_write,"
            + "friendships_groups_read,"
            + "friendships_groups_write,"
            + "statuses_to_me_read," +
            "follow_app_official_microblog,"
            + "invitation_write";
}
