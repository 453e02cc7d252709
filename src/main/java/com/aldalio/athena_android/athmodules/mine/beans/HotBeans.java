/*
 * Holds a list of hot items and a daily update count inside the same status, message and data
 * wrapper. The outer object owns one DataBean, which owns a List of HotBean entries, and each
 * entry is a flat set of string fields with getters and setters. Only getFav_id changes what it
 * returns, turning null into an empty string. Every other getter hands back the stored value as
 * is, null included.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

public class HotBeans {

    private int status;
    private String message;
    /**
     * Null until setData is called, so reading the hot list needs a null check on getData() first.
     */
    private DataBean data;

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
         * Primitive int, so a count that was never set reads as 0.
         */
        private int today_update_count;
        /**
         * setHot stores the caller's list reference without copying it, so later changes to that
         * list show through getHot. It stays null until set, so iterate only after a null check.
         */
        private List<HotBean> hot;

        public int getToday_update_count() {
            return today_update_count;
        }

        public void setToday_update_count(int today_update_count) {
            this.today_update_count = today_update_count;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        /**
         * Static nested inside DataBean, so entries can be built directly without either enclosing
         * instance.
         */
        public static class HotBean {

            private String analysis;
            /**
             * Counts such as this one and praise_count, view_count and coment_count are strings.
             * To show a count one higher, parse it, add one and store the result back, so "12"
             * becomes "13"; concatenating instead gives "121".
             */
            private String fav_count;
            private String manual_weight;
            private String qaol_id;
            private String update_time;
            private String praise_count;
            private String view_count;
            private String hot_weight;
            private String id;
            private String static_time;
            private String item_type;
            private String question_type;
            private String content_url;
            private String content;
            private String title;
            private String fav_id;
            private String files;

            private String content_preview;
            private String coment_count;
            private String analysis_url;
            /**
             * Flags here are text rather than boolean, so checks must compare strings with equals.
             * Calling equals on the returned value throws when it is null, while putting the
             * constant first does not.
             */
            private String is_fav;
            private String is_praise;

            /**
             * Maps a null fav_id to "", so callers can use isEmpty() or length() without a null
             * check. Both an unset field and a stored "" come back as "", so the two cases cannot
             * be told apart through this getter.
             */
            public String getFav_id() {
                return fav_id==null ? "":fav_id;
            }

            /**
             * Accepts null and stores it; the null is only masked on the way out by getFav_id.
             */
            public void setFav_id(String fav_id) {
                this.fav_id = fav_id;
            }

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

            public String getFiles() {
                return files;
            }

            public void setFiles(String files) {
                this.files = files;
            }

            public String getIs_fav() {
                return is_fav;
            }

            public void setIs_fav(String is_fav) {
                this.is_fav = is_fav;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

        }
    }
}
