/*
 * Holds the reply to the page ad request as nested beans: an int status, then data, whose ad_list
 * groups ads by page place, and each place holds its own list of ads. Every field is private with
 * a plain getter and setter and no logic, so readers walk data, then ad_list, then list. Nothing
 * is checked or defaulted: unset objects and lists stay null and unset ints stay 0, so each level
 * must be null-checked before it is read.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** Ads of one app page (getPageAdList): the ad places of the page, each with its ads. */
public class AdDetatilsBeans {
    /**
     * The reply status is an int, so when it is never set it reads 0 and cannot be told apart from
     * a missing value.
     */
    private int status;
    /**
     * This is a single object rather than a list, unlike BannerBeans' data; it is null until set.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AdListBean> ad_list;

        /**
         * Returns the stored list as is, with no copy, so changes made through it alter this bean.
         */
        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        public static class AdListBean {
            /**
             * The page place key appears both here and on each ad; nothing here keeps the two in
             * step, so a reader picking one must not assume they match.
             */
            private String page_position;
            private List<ListBean> list;

            public String getPage_position() {
                return page_position;
            }

            public void setPage_position(String page_position) {
                this.page_position = page_position;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One ad. Every field except location_module_type is a string, including those that
             * look like counts, flags, seconds or times, so readers must parse them and handle
             * null or non-numeric text themselves.
             */
            public static class ListBean {
                private String id;
                private String title;
                private String page_position;
                private String ad_img_url;
                private String pop_img_url;
                /**
                 * is_pop and has_close_btn are flag values kept as strings; comparing them needs
                 * equals, not ==.
                 */
                private String is_pop;
                private String has_close_btn;
                /**
                 * This is the only int field, so an absent value reads as 0 rather than null, and
                 * the reader must decide whether a 0 is a real type or unset.
                 */
                private int location_module_type;
                /**
                 * location_module_id and location_h5_url are kept as plain strings beside
                 * location_module_type; this bean does not tie one to the other.
                 */
                private String location_module_id;
                private String location_h5_url;
                /**
                 * pop_show_count, pop_show_cycle and pop_show_time_sec are three separate strings;
                 * converting one to a number, for example "5" to 5, is left to the caller.
                 */
                private String pop_show_count;
                private String pop_show_cycle;
                private String pop_show_time_sec;
                /**
                 * click_count_hide and its cycle field are strings as well, with no default.
                 */
                private String click_count_hide;
                private String click_count_hide_cycle;
                /**
                 * update_time is stored as raw text, with no parsing or time zone applied.
                 */
                private String update_time;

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

                public String getPage_position() {
                    return page_position;
                }

                public void setPage_position(String page_position) {
                    this.page_position = page_position;
                }

                public String getAd_img_url() {
                    return ad_img_url;
                }

                public void setAd_img_url(String ad_img_url) {
                    this.ad_img_url = ad_img_url;
                }

                public String getPop_img_url() {
                    return pop_img_url;
                }

                public void setPop_img_url(String pop_img_url) {
                    this.pop_img_url = pop_img_url;
                }

                public String getIs_pop() {
                    return is_pop;
                }

                public void setIs_pop(String is_pop) {
                    this.is_pop = is_pop;
                }

                public String getHas_close_btn() {
                    return has_close_btn;
                }

                public void setHas_close_btn(String has_close_btn) {
                    this.has_close_btn = has_close_btn;
                }

                public int getLocation_module_type() {
                    return location_module_type;
                }

                public void setLocation_module_type(int location_module_type) {
                    this.location_module_type = location_module_type;
                }

                public String getLocation_module_id() {
                    return location_module_id;
                }

                public void setLocation_module_id(String location_module_id) {
                    this.location_module_id = location_module_id;
                }

                public String getLocation_h5_url() {
                    return location_h5_url;
                }

                public void setLocation_h5_url(String location_h5_url) {
                    this.location_h5_url = location_h5_url;
                }

                public String getPop_show_count() {
                    return pop_show_count;
                }

                public void setPop_show_count(String pop_show_count) {
                    this.pop_show_count = pop_show_count;
                }

                public String getPop_show_cycle() {
                    return pop_show_cycle;
                }

                public void setPop_show_cycle(String pop_show_cycle) {
                    this.pop_show_cycle = pop_show_cycle;
                }

                public String getPop_show_time_sec() {
                    return pop_show_time_sec;
                }

                public void setPop_show_time_sec(String pop_show_time_sec) {
                    this.pop_show_time_sec = pop_show_time_sec;
                }

                public String getClick_count_hide() {
                    return click_count_hide;
                }

                public void setClick_count_hide(String click_count_hide) {
                    this.click_count_hide = click_count_hide;
                }

                public String getClick_count_hide_cycle() {
                    return click_count_hide_cycle;
                }

                public void setClick_count_hide_cycle(String click_count_hide_cycle) {
                    this.click_count_hide_cycle = click_count_hide_cycle;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }
            }
        }
    }
}
