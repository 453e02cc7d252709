/*
 * Nests data into two independent parts: ConfigBean holds the course id, a group type and three
 * prices, and MygroupBean holds the user's sponsor group id. There is no status field, and either
 * part is null if its key is absent, so readers must check both before use.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** Answer of getMyGroup: the group-buy prices of a course and the user's own group. */
public class MyGroupBuyBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * config and mygroup are set separately, so a present config does not imply a mygroup, nor
         * the reverse.
         */
        private ConfigBean config;
        private MygroupBean mygroup;

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public MygroupBean getMygroup() {
            return mygroup;
        }

        public void setMygroup(MygroupBean mygroup) {
            this.mygroup = mygroup;
        }

        public static class ConfigBean {
            private String course_id;
            private String group_type;
            /**
             * All three prices are strings; choosing which one applies and turning it into a
             * number is left to the caller, which must handle null or non-numeric text.
             */
            private String appoint_price;
            private String sponsor_price;
            private String follower_price;

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getGroup_type() {
                return group_type;
            }

            public void setGroup_type(String group_type) {
                this.group_type = group_type;
            }

            public String getAppoint_price() {
                return appoint_price;
            }

            public void setAppoint_price(String appoint_price) {
                this.appoint_price = appoint_price;
            }

            public String getSponsor_price() {
                return sponsor_price;
            }

            public void setSponsor_price(String sponsor_price) {
                this.sponsor_price = sponsor_price;
            }

            public String getFollower_price() {
                return follower_price;
            }

            public void setFollower_price(String follower_price) {
                this.follower_price = follower_price;
            }
        }

        public static class MygroupBean {
            /**
             * Null when the key is missing; because it is a String, an empty value is a separate
             * case from null.
             */
            private String sponsor_group_id;

            public String getSponsor_group_id() {
                return sponsor_group_id;
            }

            public void setSponsor_group_id(String sponsor_group_id) {
                this.sponsor_group_id = sponsor_group_id;
            }
        }
    }
}
