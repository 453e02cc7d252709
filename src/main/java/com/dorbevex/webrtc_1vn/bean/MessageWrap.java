package com.dorbevex.webrtc_1vn.bean;

/**
 * An event for the invite-code screen (EventBus); eventType 0 asks it to show the code input.
 */
public class MessageWrap {
    public int eventType;

    public MessageWrap(int eventType) {
        this.eventType = eventType;
    }
}
