/*
 * Holds the state of one check-in video upload: source, original and transcoded file URLs, the
 * video id, cover URL and duration, plus byte progress and the upload, transcoding and review
 * statuses as strings. It only stores values through getters and setters and runs no checks of its
 * own.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/**
 * 用于打卡上传进度的
 */
public class UploadPunchBean {


    private String file_url;
    private String ori_file_url;
    private String video_id;
    private String trans_file_url;

    //当前进度大小
    private int currentsize=0;
    //总共大小
    private int allsize=0;

    //上传状态
    private String upload_status;
    //转码状态
    private String trans_status;

    //审核状态

    private String shenhe_status;
    private String cover_url;
    /**
     * A plain int with no unit fixed by this class; it is 0 until setDuration is called.
     */
    private int duration;

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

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
