// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no registry serves: the
// details of a video to upload.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
