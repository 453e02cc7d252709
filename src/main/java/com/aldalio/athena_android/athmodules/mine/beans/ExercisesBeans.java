/*
 * Holds data as a list of DataBean, each with outline_title, start_time and is_finished as text.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** One practice record. */
public class ExercisesBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String outline_title;
        private String start_time;
        /**
         * A string, not a boolean. Calling equals on a null value throws, so compare from the
         * constant side or check for null first.
         */
        private String is_finished;

        public String getOutline_title() {
            return outline_title;
        }

        public void setOutline_title(String outline_title) {
            this.outline_title = outline_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(String is_finished) {
            this.is_finished = is_finished;
        }
    }
}
