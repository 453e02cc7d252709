/*
 * Tracks one uploaded media item: an id, upload, trans and shenhe status strings, original and
 * transcoded file URLs, a cover URL, an int duration, and two int counters for current and total
 * size. Each field has only a getter and setter, and the counters are never updated except through
 * their setters.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class AudioBean {
    /**
     * The three status fields are free strings. No set of allowed values is enforced here, so any
     * value, including null, is stored as given.
     */
    private String video_id, upload_status, trans_status;//视频上传
    private String shenhe_status, trans_file_url, ori_file_url, cover_url;
    /**
     * currentsize and allsize start at 0, and duration defaults to 0. A caller computing progress
     * as currentsize * 100 / allsize must guard allsize == 0: with both at 0, int division throws
     * ArithmeticException. Being ints, both counters also cap at 2147483647.
     */
    private int duration, currentsize = 0, allsize = 0;

    public int getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(int currentsize) {
        this.currentsize = currentsize;
    }

    public int getAllsize() {
        return allsize;
    }

    public void setAllsize(int allsize) {
        this.allsize = allsize;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getTrans_status() {
        return trans_status;
    }

    public void setTrans_status(String trans_status) {
        this.trans_status = trans_status;
    }

    public String getShenhe_status() {
        return shenhe_status;
    }

    public void setShenhe_status(String shenhe_status) {
        this.shenhe_status = shenhe_status;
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

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
