/*
 * Holds a status and a flat list of lesson rows, each row a DataBean of eight String fields with
 * plain getters and setters. Here data is a List directly, with no inner wrapper object, so
 * callers iterate getData() after a null check. An unset status reads as 0.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getTeacherCourses: a teacher's lessons with their review scores. */
public class TeacherEvaBeans {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One lesson row. comment_score and comment_count are Strings, so showing a score or summing
     * counts needs parsing first, and begin_time and end_time are kept as text with no time
     * parsing here.
     */
    public static class DataBean {
        private String teacher_id;
        private String course_name;
        private String comment_score;
        private String comment_count;
        private String course_id;
        private String begin_time;
        private String end_time;
        /**
         * pic_url is stored as given; nothing here loads or checks it.
         */
        private String pic_url;

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
