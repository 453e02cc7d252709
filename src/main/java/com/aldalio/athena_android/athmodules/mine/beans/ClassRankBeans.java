/*
 * Holds a class-ranking response: status, message and a DataBean that pairs the user's own class
 * entry with a list of ranking entries. UserClassRankBean and RankListBean declare the same ten
 * fields with identical types and accessors but are separate classes. An object of one therefore
 * cannot be put in the other's place, and copying between them must go field by field. Rank and
 * rank change are ints, while ids, scores, type and time are strings. Nothing here sorts, searches
 * or validates.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/**
 * 类描述：　班级排名
 */
public class ClassRankBeans {

    /**
     * Unset data stays null. getData().getRank_list() therefore needs a null check at both levels.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive int that reads 0 when never set.
     */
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

    /**
     * Static nested, so it is created independently of ClassRankBeans. Its two members start as
     * null.
     */
    public static class DataBean {

        private UserClassRankBean user_class_rank;
        /**
         * The list is kept and returned as the same reference, in the order received. This class
         * neither sorts by class_rank nor rejects duplicate ranks.
         */
        private List<RankListBean> rank_list;

        public UserClassRankBean getUser_class_rank() {
            return user_class_rank;
        }

        public void setUser_class_rank(UserClassRankBean user_class_rank) {
            this.user_class_rank = user_class_rank;
        }

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        /**
         * Same fields as RankListBean. When a field is added to one, add it to the other, or the
         * two stop matching.
         */
        public static class UserClassRankBean {

            private String class_id;
            /**
             * The score is a string, and string order puts "85.5" before "9.0" because '8' < '9',
             * the reverse of numeric order. Parse it before comparing.
             */
            private String class_mean_score;
            private String class_name;
            /**
             * class_rank and delta_rank are ints that read 0 when absent, so 0 can mean unset. The
             * sign of delta_rank is not interpreted anywhere here.
             */
            private int class_rank;
            private String course_id;
            private int delta_rank;
            private String id;
            private String mock_type;
            private String paper_id;
            private String paper_time;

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
        }

        /**
         * One entry of rank_list. Its accessors mirror UserClassRankBean one for one.
         */
        public static class RankListBean {

            private String class_id;
            /**
             * As in UserClassRankBean, this score is a string and must be parsed for numeric
             * ordering.
             */
            private String class_mean_score;
            private String class_name;
            /**
             * Reads 0 when absent, so sorting the list by class_rank puts unset entries first.
             */
            private int class_rank;
            private String course_id;
            private int delta_rank;
            private String id;
            private String mock_type;
            private String paper_id;
            private String paper_time;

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
        }
    }
}
