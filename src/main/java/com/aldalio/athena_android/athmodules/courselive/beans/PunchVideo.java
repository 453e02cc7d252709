/*
 * Plain holder for one video entry: three String fields, each with a getter and setter and no
 * checks. A missing URL reads back as null, and callers choose between the transcoded and original
 * URL themselves.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** A video of a punch-in post: id and the original and transcoded URLs. */
public class PunchVideo {
    private String video_id;
    private String trans_file_url;
    private String ori_file_url;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTrans_file_url() {
        return trans_file_url;
    }

    public void setTrans_file_url(String trans_file_url) {
        this.trans_file_url = trans_file_url;
    }

    public String getOri_file_url() {
        return ori_file_url;
    }

    public void setOri_file_url(String ori_file_url) {
        this.ori_file_url = ori_file_url;
    }
}
