/*
 * Holds the find page configuration as a list of entries, each with display text, a picture, a
 * type, a url, further routing strings and two int flags. It only stores values through plain
 * getters and setters, with no checks.
 */
package com.aldalio.athena_android.athmodules.find.bean;

import java.util.List;

/** The find page configuration (startup.find_page_conf / assets find.json). */
public class FindBeans {
    private List<MainConfBean> main_conf;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean; the list is null until it is set.
     */
    public List<MainConfBean> getMain_conf() {
        return main_conf;
    }

    public void setMain_conf(List<MainConfBean> main_conf) {
        this.main_conf = main_conf;
    }

    public static class MainConfBean {
        private String title;
        private String subtitle;
        private String pic;
        /**
         * type is free text; nothing here checks it against a fixed set of values.
         */
        private String type;
        private String url;
        private String wxoriid;
        private String page_index;
        /**
         * is_hot and is_new are ints while the other fields are strings, so a missing flag reads
         * as 0 rather than null.
         */
        private int is_hot;
        private int is_new;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWxoriid() {
            return wxoriid;
        }

        public void setWxoriid(String wxoriid) {
            this.wxoriid = wxoriid;
        }

        public String getPage_index() {
            return page_index;
        }

        public void setPage_index(String page_index) {
            this.page_index = page_index;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }
    }
}
