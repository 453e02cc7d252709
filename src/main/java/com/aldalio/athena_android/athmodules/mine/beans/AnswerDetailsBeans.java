/*
 * Wraps a response made of an int status, a message and a list of DataBean records, one per
 * question or answer item. DataBean repeats the properties of AnCollSubBeans and adds three flags:
 * is_fav, fav_id and is_praise. The outer class only stores and returns its three members and
 * checks neither the status nor the list. The three flag getters map null to "", while every other
 * getter returns null when unset, so callers must handle the two groups differently.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

public class AnswerDetailsBeans {

    /**
     * A primitive int, so it reads 0 when never set. A caller testing it cannot tell an unset
     * status from a real 0.
     */
    private int status;
    private String message;
    /**
     * setData keeps the caller's list reference and getData hands back the same reference, so a
     * change made through either side is seen by both. A null list stays null and must be checked
     * before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances are created without an outer AnswerDetailsBeans. All of
     * its fields are strings.
     */
    public static class DataBean {

        private String id;
        private String qaol_id;
        private String item_type;
        private String question_type;
        private String content;
        private String analysis;
        private String content_url;
        private String analysis_url;
        private String title;
        /**
         * The counters are strings, as in AnCollSubBeans, so "9" sorts after "12" unless parsed
         * first.
         */
        private String coment_count;
        private String fav_count;
        private String praise_count;
        private String view_count;
        private String manual_weight;
        private String hot_weight;
        private String static_time;
        private String update_time;
        private String content_preview;
        /**
         * These three fields are the ones not found in AnCollSubBeans. Each of their getters turns
         * null into "".
         */
        private String is_fav;
        private String fav_id;
        private String is_praise;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQaol_id() {
            return qaol_id;
        }

        public void setQaol_id(String qaol_id) {
            this.qaol_id = qaol_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getAnalysis_url() {
            return analysis_url;
        }

        public void setAnalysis_url(String analysis_url) {
            this.analysis_url = analysis_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComent_count() {
            return coment_count;
        }

        public void setComent_count(String coment_count) {
            this.coment_count = coment_count;
        }

        public String getFav_count() {
            return fav_count;
        }

        public void setFav_count(String fav_count) {
            this.fav_count = fav_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getManual_weight() {
            return manual_weight;
        }

        public void setManual_weight(String manual_weight) {
            this.manual_weight = manual_weight;
        }

        public String getHot_weight() {
            return hot_weight;
        }

        public void setHot_weight(String hot_weight) {
            this.hot_weight = hot_weight;
        }

        public String getStatic_time() {
            return static_time;
        }

        public void setStatic_time(String static_time) {
            this.static_time = static_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getContent_preview() {
            return content_preview;
        }

        public void setContent_preview(String content_preview) {
            this.content_preview = content_preview;
        }

        /**
         * Returning "" instead of null makes getIs_fav().equals(x) null-safe. An absent flag and
         * an empty flag become indistinguishable.
         */
        public String getIs_fav() {
            if (is_fav == null){
                return "";
            }
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        /**
         * Same null-to-"" rule as getIs_fav, so an unset is_praise reads as "".
         */
        public String getIs_praise() {
            if (is_praise == null){
                return "";
            }
            return is_praise;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        /**
         * Same null-to-"" rule, so an unset fav_id reads as "" rather than null.
         */
        public String getFav_id() {
            if (fav_id == null){
                return "";
            }
            return fav_id;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }
    }
}
