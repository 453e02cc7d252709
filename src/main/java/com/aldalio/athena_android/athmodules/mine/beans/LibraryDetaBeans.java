/*
 * Wraps a list of Q&A item rows; each row keeps identifiers, display text, counters and per-user
 * flags as strings and a progress value as an int. The class only stores and returns values, so
 * parsing counts and testing flags is left to callers.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Q&A items (getHot, getTodayUpdate, getOlItems). */
public class LibraryDetaBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * id and qaol_id are separate fields and neither is derived from the other.
         */
        private String qaol_id;
        private String title;
        private String content_preview;
        private String content_url;
        /**
         * files is one string, not a list; if it holds several entries the reader must split or
         * parse them.
         */
        private String files;
        /**
         * Counts are strings, so "10".compareTo("9") is negative; parse to int before comparing or
         * adding, e.g. before incrementing a praise count.
         */
        private String coment_count;
        private String praise_count;
        /**
         * is_praise and is_fav are flag strings: test them with equals, since == compares
         * identity.
         */
        private String is_praise;
        private String is_fav;
        private String fav_id;
        /**
         * The only int in the row: 0 when absent, so missing progress and zero progress look the
         * same.
         */
        private int progress;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent_preview() {
            return content_preview;
        }

        public void setContent_preview(String content_preview) {
            this.content_preview = content_preview;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public String getComent_count() {
            return coment_count;
        }

        public void setComent_count(String coment_count) {
            this.coment_count = coment_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public String getFav_id() {
            return fav_id;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Updates the row in place, so any list holding this object sees the new progress.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
