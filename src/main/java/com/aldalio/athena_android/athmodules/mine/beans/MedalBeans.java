/*
 * Holds a list of medal entries inside a status, message and data wrapper. The outer object owns
 * one DataBean, whose single list holds MedalListBean entries. Each entry is a set of string
 * fields plus an int is_get. Getters return stored values unchanged, except getDetail_img_url,
 * which maps null to an empty string.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

public class MedalBeans {

    private DataBean data;
    private String message;
    private int status;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as passed by setMedal_list, with no copy, and null until set, so callers must
         * check it before iterating.
         */
        private List<MedalListBean> medal_list;

        public List<MedalListBean> getMedal_list() {
            return medal_list;
        }

        public void setMedal_list(List<MedalListBean> medal_list) {
            this.medal_list = medal_list;
        }

        public static class MedalListBean {

            private String detail_img_url;
            private String discount_id;
            private String id;
            private String img_url;
            private String img_url_dark;
            /**
             * Primitive int, so an entry never given this value reads as 0.
             */
            private int is_get;
            private String medal_intro;
            private String medal_level;
            private String medal_name;
            private String medal_type;
            /**
             * Pairs with point_end, which is declared at the end of the class. Both are strings,
             * so checking whether a number falls between them needs both parsed first.
             */
            private String point_begin;

            public String getDetail_img_url() {
                // Returns "" when the URL was never set, so callers can pass the result on without
                // a null check; a stored "" and an unset field look the same.
                return detail_img_url==null ? "":detail_img_url;
            }

            public void setDetail_img_url(String detail_img_url) {
                this.detail_img_url = detail_img_url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMedal_name() {
                return medal_name;
            }

            public void setMedal_name(String medal_name) {
                this.medal_name = medal_name;
            }

            public String getMedal_type() {
                return medal_type;
            }

            public void setMedal_type(String medal_type) {
                this.medal_type = medal_type;
            }

            public String getMedal_level() {
                return medal_level;
            }

            public void setMedal_level(String medal_level) {
                this.medal_level = medal_level;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_url_dark() {
                return img_url_dark;
            }

            public void setImg_url_dark(String img_url_dark) {
                this.img_url_dark = img_url_dark;
            }

            public String getMedal_intro() {
                return medal_intro;
            }

            public void setMedal_intro(String medal_intro) {
                this.medal_intro = medal_intro;
            }

            public String getPoint_begin() {
                return point_begin;
            }

            public void setPoint_begin(String point_begin) {
                this.point_begin = point_begin;
            }

            /**
             * Reads the point_end field declared below this method. Java allows fields anywhere in
             * a class body, so its position has no effect on access or on its null default.
             */
            public String getPoint_end() {
                return point_end;
            }

            public void setPoint_end(String point_end) {
                this.point_end = point_end;
            }

            public String getDiscount_id() {
                return discount_id;
            }

            public void setDiscount_id(String discount_id) {
                this.discount_id = discount_id;
            }

            public int getIs_get() {
                return is_get;
            }

            public void setIs_get(int is_get) {
                this.is_get = is_get;
            }
            private String point_end;

        }
    }
}
