/*
 * Splits a post's media into four lists, each null when its key is absent. Video and file entries
 * reuse the audio and image shapes by inheritance: VideoListBean extends AudioListBean with
 * cover_url, and FileListBean extends ImgListBean, so a file entry has only file_url.
 * MyPraiseBean.ListBean.PostFile extends this class, so fields added here appear there too.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The media of a post (post_file_json): images, videos, recordings and files.
 */
public class PostPicBeans implements Serializable {
    /**
     * The setters store the given list itself. Code that wants an empty list rather than null must
     * supply one, since nothing here creates a default.
     */
    private List<ImgListBean> img_list;
    private List<VideoListBean> video_list;
    private List<AudioListBean> audio_list;
    private List<FileListBean> file_list;

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public List<AudioListBean> getAudio_list() {
        return audio_list;
    }

    public void setAudio_list(List<AudioListBean> audio_list) {
        this.audio_list = audio_list;
    }

    public List<FileListBean> getFile_list() {
        return file_list;
    }

    public void setFile_list(List<FileListBean> file_list) {
        this.file_list = file_list;
    }

    public static class ImgListBean implements Serializable {
        private String file_url;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }

    /**
     * Inherits video_id, ori_file_url and trans_file_url, so a VideoListBean can be passed
     * wherever an AudioListBean is expected; an instanceof VideoListBean check is what tells the
     * two apart.
     */
    public static class VideoListBean extends AudioListBean {
        private String cover_url;

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
    }

    public static class AudioListBean implements Serializable {
        private String video_id;
        private String ori_file_url;
        private String trans_file_url;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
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
    }

    /**
     * Adds no field, so file entries differ from images only by the list they sit in.
     */
    public static class FileListBean extends ImgListBean {
    }
}
