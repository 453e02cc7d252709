/*
 * Wraps one flat DataBean describing a bought course, with every field held as a String. Fields
 * whose names read like flags, such as is_col_course, are text too, so a caller compares them
 * against the exact text it expects instead of testing a boolean. Nothing is parsed or validated,
 * and the DataBean may be null.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** Answer of getMyCourseInfo: what a bought course offers (QQ/WeChat group, notice, outline). */
public class CourseInfoBeans {
    /**
     * Null until set; callers reach every field through getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String delivery_code;
        private String teacher_intro;
        private String show_notice;
        private String course_id;
        /**
         * Text compared by callers as text; this class gives its values no meaning.
         */
        private String group_status;
        /**
         * Kept as given; nothing here checks its format, nor that it or wx_img is set.
         */
        private String qq_group_key_android;
        /**
         * Held beside group_status with no rule tying the two together here.
         */
        private String student_group_type;
        private String wx_img;
        private String course_name;
        private String pic_url;
        private String is_col_course;

        public String getDelivery_code() {
            return delivery_code;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }

        public String getTeacher_intro() {
            return teacher_intro;
        }

        public void setTeacher_intro(String teacher_intro) {
            this.teacher_intro = teacher_intro;
        }

        public String getShow_notice() {
            return show_notice;
        }

        public void setShow_notice(String show_notice) {
            this.show_notice = show_notice;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }

        public String getQq_group_key_android() {
            return qq_group_key_android;
        }

        public void setQq_group_key_android(String qq_group_key_android) {
            this.qq_group_key_android = qq_group_key_android;
        }

        public String getStudent_group_type() {
            return student_group_type;
        }

        public void setStudent_group_type(String student_group_type) {
            this.student_group_type = student_group_type;
        }

        public String getWx_img() {
            return wx_img;
        }

        public void setWx_img(String wx_img) {
            this.wx_img = wx_img;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getIs_col_course() {
            return is_col_course;
        }

        public void setIs_col_course(String is_col_course) {
            this.is_col_course = is_col_course;
        }
    }
}
