// Stand-in for the Weibo SDK (com.sina.weibo.sdk; the served core 11.11.1 lacks IWBAPI.shareMessage(WeiboMultiMessage,
// boolean), so its called classes are stood in for together): the text of a message.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
