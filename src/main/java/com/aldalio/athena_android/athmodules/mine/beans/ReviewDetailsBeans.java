package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Punch-in sub-tasks (getSubTaskList). */
public class ReviewDetailsBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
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
            private String begin_time;
            private String end_time;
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
