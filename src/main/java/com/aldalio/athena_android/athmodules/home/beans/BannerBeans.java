/*
 * Holds the banner reply: an int status and a list of banners, each with an id, title, image,
 * source type, source id, web url and exam type, all as strings. It only stores values, so unset
 * fields stay null and status stays 0.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** Banners of one place (getAppBanner, adv_flag 1 splash, 2 home, 3 interstitial). */
public class BannerBeans {
    private int status;
    /**
     * data is a list directly, not an object wrapping a list as in the ad replies.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String banner_img;
        /**
         * source_type and source_id are stored side by side; nothing here checks that they fit
         * together.
         */
        private String source_type;
        private String source_id;
        /**
         * h5_url is raw text; a null or empty value is not filtered here.
         */
        private String h5_url;
        private String exam_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }
    }
}
