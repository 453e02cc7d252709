package com.aldalio.athena_android.other.login.beans;

/**
 * The hot-tag settings of the home tab's top menu (startup.home_top_menu_tag_conf of the log-in answer):
 * a tag text per menu entry, how many days and how many times a day it shows, and when it was last changed.
 */
public class HomeHotBean {
    private TagBean drill;
    private TagBean history_exam;
    private TagBean mock;
    private TagBean vip;

    public TagBean getDrill() {
        return drill;
    }

    public void setDrill(TagBean drill) {
        this.drill = drill;
    }

    public TagBean getHistory_exam() {
        return history_exam;
    }

    public void setHistory_exam(TagBean history_exam) {
        this.history_exam = history_exam;
    }

    public TagBean getMock() {
        return mock;
    }

    public void setMock(TagBean mock) {
        this.mock = mock;
    }

    public TagBean getVip() {
        return vip;
    }

    public void setVip(TagBean vip) {
        this.vip = vip;
    }

    public static class TagBean {
        private String tag_name;
        private int show_day_count;
        private int daily_show_count;
        private String update_time;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getShow_day_count() {
            return show_day_count;
        }

        public void setShow_day_count(int show_day_count) {
            this.show_day_count = show_day_count;
        }

        public int getDaily_show_count() {
            return daily_show_count;
        }

        public void setDaily_show_count(int daily_show_count) {
            this.daily_show_count = daily_show_count;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
