/*
 * Holds a user's class ranking inside a status, message and data wrapper. The outer object owns a
 * DataBean that owns one UserClassRankBean, so a reader calls getData() and then
 * getUser_class_rank(), and either step returns null if it was never set. Unlike the other beans
 * here, the ranking mixes types: counts and ranks are ints, while ids, names, scores and times are
 * strings.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class MyClassRankBeans {

    /**
     * Null until setData is called; check it before calling getUser_class_rank on it.
     */
    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * A single object rather than a list, and null until setUser_class_rank is called.
         */
        private UserClassRankBean user_class_rank;

        public UserClassRankBean getUser_class_rank() {
            return user_class_rank;
        }

        public void setUser_class_rank(UserClassRankBean user_class_rank) {
            this.user_class_rank = user_class_rank;
        }

        /**
         * Static nested, so it can be built without DataBean or the outer class.
         */
        public static class UserClassRankBean {

            /**
             * class_count, class_rank, delta_rank and the two prev_ fields are ints, so each reads
             * as 0 when unset and cannot be told apart from a real 0.
             */
            private int class_count;
            private String class_id;
            /**
             * A string, unlike the int ranks, so comparing a score against it needs a parse; a
             * null or non-numeric value makes the parse throw.
             */
            private String class_mean_score;
            private String class_name;
            private int class_rank;
            private String course_id;
            /**
             * Signed int that is set independently. Nothing here computes it from class_rank and
             * prev_class_rank, so the three values can disagree if callers set them separately.
             */
            private int delta_rank;
            private String id;
            private String mock_type;
            private String paper_id;
            private String paper_time;
            /**
             * Paired with prev_class_rank below; both default to 0, so a ranking with no earlier
             * result also shows 0 of 0.
             */
            private int prev_class_count;
            private int prev_class_rank;

            public int getClass_count() {
                return class_count;
            }

            public void setClass_count(int class_count) {
                this.class_count = class_count;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_mean_score() {
                return class_mean_score;
            }

            public void setClass_mean_score(String class_mean_score) {
                this.class_mean_score = class_mean_score;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getClass_rank() {
                return class_rank;
            }

            public void setClass_rank(int class_rank) {
                this.class_rank = class_rank;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public int getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(int delta_rank) {
                this.delta_rank = delta_rank;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }

            public int getPrev_class_count() {
                return prev_class_count;
            }

            public void setPrev_class_count(int prev_class_count) {
                this.prev_class_count = prev_class_count;
            }

            public int getPrev_class_rank() {
                return prev_class_rank;
            }

            public void setPrev_class_rank(int prev_class_rank) {
                this.prev_class_rank = prev_class_rank;
            }
        }
    }
}
