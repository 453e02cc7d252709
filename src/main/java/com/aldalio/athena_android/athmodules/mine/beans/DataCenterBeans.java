/*
 * Holds data with the user's study figures as ints, plus first_user with a nickname and
 * headimgurl. Unlike the other beans here, these counts are ints. A figure that is never set reads
 * 0 rather than null, so an unset figure can't be told from a real zero.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** Global study figures of a user (getGlobalStudyData). */
public class DataCenterBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A count of seconds. Example: 5400 gives 5400 / 3600 = 1 hour and 5400 % 3600 / 60 = 30
         * minutes.
         */
        private int today_study_seconds;
        /**
         * Also seconds. An int holds up to 2147483647 seconds, about 68 years, so a month's total
         * fits.
         */
        private int last_month_play_seconds;
        private int lianxu_study_days;
        private int total_study_days;
        private int medal_count;
        private int rank;
        /**
         * An object, not a number, so it stays null when never set and must be checked before its
         * nickname is read.
         */
        private FirstUserBean first_user;

        public int getToday_study_seconds() {
            return today_study_seconds;
        }

        public void setToday_study_seconds(int today_study_seconds) {
            this.today_study_seconds = today_study_seconds;
        }

        public int getLast_month_play_seconds() {
            return last_month_play_seconds;
        }

        public void setLast_month_play_seconds(int last_month_play_seconds) {
            this.last_month_play_seconds = last_month_play_seconds;
        }

        public int getLianxu_study_days() {
            return lianxu_study_days;
        }

        public void setLianxu_study_days(int lianxu_study_days) {
            this.lianxu_study_days = lianxu_study_days;
        }

        public int getTotal_study_days() {
            return total_study_days;
        }

        public void setTotal_study_days(int total_study_days) {
            this.total_study_days = total_study_days;
        }

        public int getMedal_count() {
            return medal_count;
        }

        public void setMedal_count(int medal_count) {
            this.medal_count = medal_count;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public FirstUserBean getFirst_user() {
            return first_user;
        }

        public void setFirst_user(FirstUserBean first_user) {
            this.first_user = first_user;
        }

        public static class FirstUserBean {
            private String nickname;
            /**
             * Kept as text; nothing here checks that it is a usable address.
             */
            private String headimgurl;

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
        }
    }
}
