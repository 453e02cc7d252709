// Stand-in for the Weibo SDK (com.sina.weibo.sdk; the served core 11.11.1 lacks IWBAPI.shareMessage(WeiboMultiMessage,
// boolean), so its called classes are stood in for together): a message of text, an
// image and a media piece.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
