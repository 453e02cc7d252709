package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** The lessons of one day (old my-course screen). */
public class MyDateCourseBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String begin_time;
        private String end_time;
        private String parent_course_name;
        private String course_name;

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

        public String getParent_course_name() {
            return parent_course_name;
        }

        public void setParent_course_name(String parent_course_name) {
            this.parent_course_name = parent_course_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }
    }
}
