/*
 * Holds the user's zone list as nested beans: CollegeBeans wraps one DataBean, whose zone_list
 * holds one ZoneListBean per zone, and callers reach them through getData().getZone_list(). Each
 * accessor reads or stores its field directly, with no checks or copies. An absent key leaves a
 * String or List null and the boolean false. The mode and update flags are strings, so they must
 * be compared as text, as in "1".equals(value), not as numbers.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUserZoneList: the colleges (zones) of the user, in the user's order. A zone is
 * passed to CgCollegeInfoActivity as "zone_bean".
 */
public class CollegeBeans extends XyResultBean {
    /**
     * Null until set; callers must check it before reading zone_list, since nothing here fills in
     * a default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The setter stores the given list itself, so later changes made through getZone_list()
         * alter this bean's contents.
         */
        private List<ZoneListBean> zone_list;

        public List<ZoneListBean> getZone_list() {
            return zone_list;
        }

        public void setZone_list(List<ZoneListBean> zone_list) {
            this.zone_list = zone_list;
        }

        /**
         * Implements Serializable on its own, so a single zone can be handed on without its
         * enclosing answer; that holds only while every field stays serializable, as the Strings
         * and the boolean are.
         */
        public static class ZoneListBean implements Serializable {
            private String id;
            private String zone_name;
            private String pic_url;
            private String has_updateing_post; // "1": new posts since the last visit
            private String add_question_mode; // "1": asking teachers is open
            private String add_topic_mode; // "1": managers publish, "2": everyone
            private boolean is_select; // chosen in the favourites tab's filter row (ZoneListBeans)

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getZone_name() {
                return zone_name;
            }

            public void setZone_name(String zone_name) {
                this.zone_name = zone_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getHas_updateing_post() {
                return has_updateing_post;
            }

            public void setHas_updateing_post(String has_updateing_post) {
                this.has_updateing_post = has_updateing_post;
            }

            public String getAdd_question_mode() {
                return add_question_mode;
            }

            public void setAdd_question_mode(String add_question_mode) {
                this.add_question_mode = add_question_mode;
            }

            public String getAdd_topic_mode() {
                return add_topic_mode;
            }

            public void setAdd_topic_mode(String add_topic_mode) {
                this.add_topic_mode = add_topic_mode;
            }

            public boolean isIs_select() {
                return is_select;
            }

            public void setIs_select(boolean is_select) {
                this.is_select = is_select;
            }
        }
    }
}
