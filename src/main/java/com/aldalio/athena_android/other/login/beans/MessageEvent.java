package com.aldalio.athena_android.other.login.beans;

/**
 * EventBus event: the user's name and avatar changed (log-in, new avatar); the Mine tab shows them.
 */
public class MessageEvent {
    private String name;
    private String headimgurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
