/*
 * Holds a status and one DataBean of three whole-number percentages. They are plain ints with no
 * range check here, so a value outside 0..100 passes through unchanged to whatever shows it.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

/** Answer of getCoursePlayData: how far the course, the user and the average learner got. */
public class CoursePlayData {
    private int status;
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
        /**
         * Each percentage stays 0 when never set, so a missing value reads the same as no progress
         * at all.
         */
        private int course_end_percent;
        private int my_complete_precent;
        /**
         * This is the average over users, kept beside the user's own figure so the two can be
         * compared on one scale.
         */
        private int user_avg_complete_percent;

        public int getCourse_end_percent() {
            return course_end_percent;
        }

        public void setCourse_end_percent(int course_end_percent) {
            this.course_end_percent = course_end_percent;
        }

        public int getMy_complete_precent() {
            return my_complete_precent;
        }

        public void setMy_complete_precent(int my_complete_precent) {
            this.my_complete_precent = my_complete_precent;
        }

        public int getUser_avg_complete_percent() {
            return user_avg_complete_percent;
        }

        public void setUser_avg_complete_percent(int user_avg_complete_percent) {
            this.user_avg_complete_percent = user_avg_complete_percent;
        }
    }
}
