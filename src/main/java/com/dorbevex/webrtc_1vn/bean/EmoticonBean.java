package com.dorbevex.webrtc_1vn.bean;

/**
 * One emoticon of the chat input: its drawable (or a file path), or the delete key.
 */
public class EmoticonBean {
    public int emoticonImgId;
    public String emoticonImgPath;
    public boolean isDel;

    public EmoticonBean() {
    }

    public EmoticonBean(int emoticonImgId) {
        this.emoticonImgId = emoticonImgId;
    }
}
