/*
 * Holds a flat list of course segments at the top level, with no data wrapper. Each SegsBean keeps
 * its id, type, title, course link, display type, images, intro text and detail as strings, and
 * the class adds no logic over storing and returning them.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** VIP course segments (the detail_segment of getVipCourseInfo). */
public class InterestBeans {
    /**
     * Null until set; an empty list and an absent list differ, so check both before iterating.
     */
    private List<SegsBean> segs;

    public List<SegsBean> getSegs() {
        return segs;
    }

    public void setSegs(List<SegsBean> segs) {
        this.segs = segs;
    }

    public static class SegsBean {
        private String id;
        /**
         * type and course_show_type are opaque strings; branch on them with equals and keep a
         * default branch for values not handled.
         */
        private String type;
        private String title;
        private String course_id;
        private String course_show_type;
        private String seg_img;
        private String intro_text;
        private String intro_img;
        /**
         * detail is kept as one string; any markup or structure inside it is left for the reader
         * to interpret.
         */
        private String detail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_show_type() {
            return course_show_type;
        }

        public void setCourse_show_type(String course_show_type) {
            this.course_show_type = course_show_type;
        }

        public String getSeg_img() {
            return seg_img;
        }

        public void setSeg_img(String seg_img) {
            this.seg_img = seg_img;
        }

        public String getIntro_text() {
            return intro_text;
        }

        public void setIntro_text(String intro_text) {
            this.intro_text = intro_text;
        }

        public String getIntro_img() {
            return intro_img;
        }

        public void setIntro_img(String intro_img) {
            this.intro_img = intro_img;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
