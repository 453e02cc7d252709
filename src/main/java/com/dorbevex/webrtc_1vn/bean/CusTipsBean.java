package com.dorbevex.webrtc_1vn.bean;

/**
 * One tip shown by UICusTips: its text, the icon before it, and whether it has a close button.
 */
public class CusTipsBean {
    public String msg;
    public int msgFrontDrawableId;
    public boolean showClose;
}
