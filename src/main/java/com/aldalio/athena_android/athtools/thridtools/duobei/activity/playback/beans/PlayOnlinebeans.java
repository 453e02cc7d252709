/*
 * Holds a reply with an int status, a message and a list of DataBean lesson entries. Each entry
 * keeps its id, name, begin and end time, teacher intro, zhibo_status and zhibo_url as strings.
 * Nothing is validated or converted here.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans;

import java.util.List;

/**
 * Answer of /api/course/getMyCourseSubList as the playback screens read it: the lessons of a course.
 */
public class PlayOnlinebeans {
    private int status;
    private String message;
    /**
     * The list stays null until setData is called. getData returns the same list object, so
     * callers share it and can change it.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String course_name;
        /**
         * Times are plain strings with no format enforced here. Sorting or comparing lessons by
         * time needs parsing by the caller.
         */
        private String begin_time;
        private String end_time;
        private String teachers_intro;
        /**
         * zhibo_status is text too, so any status check is a string comparison, not a numeric one.
         */
        private String zhibo_status;
        private String zhibo_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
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

        public String getTeachers_intro() {
            return teachers_intro;
        }

        public void setTeachers_intro(String teachers_intro) {
            this.teachers_intro = teachers_intro;
        }

        public String getZhibo_status() {
            return zhibo_status;
        }

        public void setZhibo_status(String zhibo_status) {
            this.zhibo_status = zhibo_status;
        }

        /**
         * Returns null when the entry was never given a URL; nothing here checks for that.
         */
        public String getZhibo_url() {
            return zhibo_url;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }
    }
}
