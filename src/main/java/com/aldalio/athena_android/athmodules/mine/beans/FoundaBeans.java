/*
 * Holds data.mock_list, one MockListBean per mock. Each entry has paper_id, mock_type and
 * paper_time, the user's score, ranks and rank changes, jibai_percent and is_absent, all as text.
 * DataMockBeans extends this class without adding members, so any change here also changes what
 * that answer holds.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** The user's mock history (getUserMockList); the latest mock results (DataMockBeans) are the same rows. */
public class FoundaBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; an empty list means no mocks.
         */
        private List<MockListBean> mock_list;

        public List<MockListBean> getMock_list() {
            return mock_list;
        }

        public void setMock_list(List<MockListBean> mock_list) {
            this.mock_list = mock_list;
        }

        public static class MockListBean {
            private String paper_id;
            private String mock_type;
            private String paper_time;
            /**
             * Text; parse it before computing averages or drawing charts.
             */
            private String user_score;
            private String user_rank;
            /**
             * The ranks and their deltas are strings. A delta such as "-3" keeps its sign as text,
             * and Integer.parseInt accepts the leading minus, but it throws NumberFormatException
             * on an empty string or null.
             */
            private String delta_rank;
            private String class_rank;
            private String class_delta_rank;
            /**
             * Stays text; any conversion to a number is the reader's.
             */
            private String jibai_percent;
            /**
             * A string flag, null when unset, so handle null before comparing it.
             */
            private String is_absent;

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }

            public String getUser_rank() {
                return user_rank;
            }

            public void setUser_rank(String user_rank) {
                this.user_rank = user_rank;
            }

            public String getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(String delta_rank) {
                this.delta_rank = delta_rank;
            }

            public String getClass_rank() {
                return class_rank;
            }

            public void setClass_rank(String class_rank) {
                this.class_rank = class_rank;
            }

            public String getClass_delta_rank() {
                return class_delta_rank;
            }

            public void setClass_delta_rank(String class_delta_rank) {
                this.class_delta_rank = class_delta_rank;
            }

            public String getJibai_percent() {
                return jibai_percent;
            }

            public void setJibai_percent(String jibai_percent) {
                this.jibai_percent = jibai_percent;
            }

            public String getIs_absent() {
                return is_absent;
            }

            public void setIs_absent(String is_absent) {
                this.is_absent = is_absent;
            }
        }
    }
}
