/*
 * Holds data.class_data, one object with the class's max_score, mean_score and min_score as text.
 * A reader goes from data to class_data to a score, and either level is null until set.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** Score statistics of one class for one mock (getClassMockData). */
public class ClassMockBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ClassDataBean class_data;

        public ClassDataBean getClass_data() {
            return class_data;
        }

        public void setClass_data(ClassDataBean class_data) {
            this.class_data = class_data;
        }

        public static class ClassDataBean {
            /**
             * The scores are strings. Compared as text, "100" comes before "95", so parse them
             * before comparing or plotting.
             */
            private String max_score;
            private String mean_score;
            private String min_score;

            public String getMax_score() {
                return max_score;
            }

            public void setMax_score(String max_score) {
                this.max_score = max_score;
            }

            public String getMean_score() {
                return mean_score;
            }

            public void setMean_score(String mean_score) {
                this.mean_score = mean_score;
            }

            public String getMin_score() {
                return min_score;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }
        }
    }
}
