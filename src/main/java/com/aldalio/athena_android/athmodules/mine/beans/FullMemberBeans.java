/*
 * Holds data with rank_list, the ranked rows, and user_rank, a single UserRankBean row kept apart
 * from the list. RankListBean extends UserRankBean and adds only user_id. List rows therefore have
 * every field of the single row plus user_id, and code that takes a UserRankBean can show either
 * kind. ClassInsedeBeans extends this class unchanged.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/**
 * Ranking of everyone for one mock (getMockUserRank). The class ranking (ClassInsedeBeans) has the
 * same shape; a row carries its rank as user_rank here and as class_rank there.
 */
public class FullMemberBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Order and length come as received; nothing here sorts or trims them.
         */
        private List<RankListBean> rank_list;
        /**
         * This field is a UserRankBean, while UserRankBean has its own String user_rank.
         * data.getUser_rank().getUser_rank() therefore reads the rank text of that single row.
         */
        private UserRankBean user_rank;

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        public UserRankBean getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(UserRankBean user_rank) {
            this.user_rank = user_rank;
        }

        /**
         * Adds only user_id, so a change to UserRankBean's fields reaches every list row too.
         */
        public static class RankListBean extends UserRankBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        public static class UserRankBean {
            private String nickname;
            private String headimgurl;
            /**
             * Text; parse it before comparing scores.
             */
            private String user_score;
            private String user_rank;
            private String class_rank;
            /**
             * Text that may carry a sign such as "-2"; parse it before any arithmetic.
             */
            private String delta_rank;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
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

            public String getClass_rank() {
                return class_rank;
            }

            public void setClass_rank(String class_rank) {
                this.class_rank = class_rank;
            }

            public String getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(String delta_rank) {
                this.delta_rank = delta_rank;
            }
        }
    }
}
