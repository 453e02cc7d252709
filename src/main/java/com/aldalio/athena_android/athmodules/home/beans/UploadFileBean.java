/*
 * Tracks one file through an upload: name and path describe the local file, currentsize its
 * progress, and the URL fields and video_id hold results that are set separately. Every field is
 * mutable and unchecked, and nothing keeps the fields consistent with one another.
 */
package com.aldalio.athena_android.athmodules.home.beans;

/** A file picked for upload and its progress. */
public class UploadFileBean {
    private String name;
    private String path;
    /**
     * An int that starts at 0; it holds at most 2,147,483,647, and arithmetic past that wraps
     * negative.
     */
    private int currentsize;
    /**
     * file_url, ori_file_url, trans_file_url and cover_url are set one by one, so any of them may
     * stay null while the others are filled.
     */
    private String file_url;
    private String ori_file_url;
    private String trans_file_url;
    private String cover_url;
    private String video_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(int currentsize) {
        this.currentsize = currentsize;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getOri_file_url() {
        return ori_file_url;
    }

    public void setOri_file_url(String ori_file_url) {
        this.ori_file_url = ori_file_url;
    }

    public String getTrans_file_url() {
        return trans_file_url;
    }

    public void setTrans_file_url(String trans_file_url) {
        this.trans_file_url = trans_file_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
