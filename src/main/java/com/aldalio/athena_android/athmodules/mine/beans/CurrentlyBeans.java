/*
 * Holds a response whose data wraps a list of course records, each with dates, times, a name,
 * prices and several int status fields. CurrentlyBeans owns a DataBean, which owns a List of
 * CourseListBean. Reaching one course takes getData().getCourse_list() and then an index, and
 * either of the first two calls can return null when nothing was set. None of the three classes
 * validates, copies or converts anything.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

public class CurrentlyBeans {

    /**
     * The response status is an int, so it reads 0 if it was never set.
     */
    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stores the list reference, not a copy. It is null until set, and null differs from an
         * empty list, so code that loops over it needs a null check first.
         */
        private List<CourseListBean> course_list;

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        /**
         * Static nested class, so an instance can be created without an outer DataBean. Each
         * instance holds the fields of one course entry.
         */
        public static class CourseListBean {

            private String id;
            private String begin_date;
            private String begin_time;
            private String end_time;
            private String ex_json;
            private String teachers_intro;
            private String course_name;
            private String valid_off_time;
            private String pic_url;
            private String trial_study;
            private String group_status;
            private String price;
            private String price_disc;
            /**
             * total_count is a String here while sales_count is an int. Comparing the two, for
             * example sales 30 against total "100", needs Integer.parseInt on total_count first,
             * and that call throws NumberFormatException on null or non-numeric text.
             */
            private String total_count;
            private int sales_count;
            /**
             * is_col_course, is_expired and zhibo_status are ints, so an unset value reads 0 and
             * can't be told apart from an explicit 0. In CommissionBeans.DataBean, is_col_course
             * is a String instead, so values from the two classes don't compare directly.
             */
            private int is_col_course;
            private int is_expired;
            private int zhibo_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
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

            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getTeachers_intro() {
                return teachers_intro;
            }

            public void setTeachers_intro(String teachers_intro) {
                this.teachers_intro = teachers_intro;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getValid_off_time() {
                return valid_off_time;
            }

            public void setValid_off_time(String valid_off_time) {
                this.valid_off_time = valid_off_time;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getTrial_study() {
                return trial_study;
            }

            public void setTrial_study(String trial_study) {
                this.trial_study = trial_study;
            }

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice_disc() {
                return price_disc;
            }

            public void setPrice_disc(String price_disc) {
                this.price_disc = price_disc;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public int getSales_count() {
                return sales_count;
            }

            public void setSales_count(int sales_count) {
                this.sales_count = sales_count;
            }

            public int getIs_col_course() {
                return is_col_course;
            }

            public void setIs_col_course(int is_col_course) {
                this.is_col_course = is_col_course;
            }

            public int getIs_expired() {
                return is_expired;
            }

            public void setIs_expired(int is_expired) {
                this.is_expired = is_expired;
            }

            public int getZhibo_status() {
                return zhibo_status;
            }

            public void setZhibo_status(int zhibo_status) {
                this.zhibo_status = zhibo_status;
            }
        }
    }
}
