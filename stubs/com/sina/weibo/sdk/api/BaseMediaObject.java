// Stand-in for the Weibo SDK (com.sina.weibo.sdk; the served core 11.11.1 lacks IWBAPI.shareMessage(WeiboMultiMessage,
// boolean), so its called classes are stood in for together): what every piece of a
// Weibo message has.
package com.sina.weibo.sdk.api;

public class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}
