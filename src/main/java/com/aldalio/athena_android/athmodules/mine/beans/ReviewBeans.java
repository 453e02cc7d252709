/*
 * Wraps one DataBean with a list of task rows. Each TaskListBean keeps its id, title, two counts,
 * a begin and an end time and a finish status as strings, and the class computes nothing, so
 * progress, date checks and status tests happen in callers.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Punch-in root tasks of a VIP segment (getVipRootTaskList); the sub-tasks (ReviewDetailsBeans) are the same task rows with their times and state. */
public class ReviewBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Returned by reference, not copied; null until set and possibly empty.
         */
        private List<TaskListBean> task_list;

        public List<TaskListBean> getTask_list() {
            return task_list;
        }

        public void setTask_list(List<TaskListBean> task_list) {
            this.task_list = task_list;
        }

        public static class TaskListBean {
            private String id;
            private String task_title;
            /**
             * Counts are text: "10".compareTo("9") is negative, so parse before comparing; a share
             * like 3 of 5 needs a floating or scaled division, since 3 / 5 in int arithmetic is 0.
             */
            private String task_count;
            private String finish_task_count;
            /**
             * Times are kept as received, with no format, zone or order check; a begin_time after
             * end_time is stored as given.
             */
            private String begin_time;
            private String end_time;
            /**
             * Opaque status string; test it with equals.
             */
            private String finish_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTask_title() {
                return task_title;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public String getTask_count() {
                return task_count;
            }

            public void setTask_count(String task_count) {
                this.task_count = task_count;
            }

            public String getFinish_task_count() {
                return finish_task_count;
            }

            public void setFinish_task_count(String finish_task_count) {
                this.finish_task_count = finish_task_count;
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

            public String getFinish_status() {
                return finish_status;
            }

            public void setFinish_status(String finish_status) {
                this.finish_status = finish_status;
            }
        }
    }
}
