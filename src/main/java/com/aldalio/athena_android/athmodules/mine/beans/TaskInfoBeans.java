/*
 * Holds one punch-in task under data.task_info: its title, intro, begin and end times and four
 * counters. Every field is a String as sent, counts and times included. Any arithmetic or date
 * handling therefore has to parse the value first and handle null when a key is missing. Field
 * names mirror the JSON keys so the setters are matched by name.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** One punch-in task (getTaskInfo). */
public class TaskInfoBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private TaskInfoBean task_info;

        public TaskInfoBean getTask_info() {
            return task_info;
        }

        public void setTask_info(TaskInfoBean task_info) {
            this.task_info = task_info;
        }

        public static class TaskInfoBean {
            private String task_title;
            private String task_intro;
            /**
             * Times are kept as raw text, and no date format is assumed here.
             */
            private String begin_time;
            private String end_time;
            /**
             * The counts are strings too, and comparing them as text misorders numbers: "10" sorts
             * before "9". Parse them with Integer before comparing or adding.
             */
            private String finish_task_count;
            private String total_task_num;
            /**
             * user_finish_task_num and user_unfinish_task_num are separate values from the answer,
             * and nothing here ties their sum to total_task_num.
             */
            private String user_finish_task_num;
            private String user_unfinish_task_num;

            public String getTask_title() {
                return task_title;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public String getTask_intro() {
                return task_intro;
            }

            public void setTask_intro(String task_intro) {
                this.task_intro = task_intro;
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

            public String getFinish_task_count() {
                return finish_task_count;
            }

            public void setFinish_task_count(String finish_task_count) {
                this.finish_task_count = finish_task_count;
            }

            public String getTotal_task_num() {
                return total_task_num;
            }

            public void setTotal_task_num(String total_task_num) {
                this.total_task_num = total_task_num;
            }

            public String getUser_finish_task_num() {
                return user_finish_task_num;
            }

            public void setUser_finish_task_num(String user_finish_task_num) {
                this.user_finish_task_num = user_finish_task_num;
            }

            public String getUser_unfinish_task_num() {
                return user_unfinish_task_num;
            }

            public void setUser_unfinish_task_num(String user_unfinish_task_num) {
                this.user_unfinish_task_num = user_unfinish_task_num;
            }
        }
    }
}
