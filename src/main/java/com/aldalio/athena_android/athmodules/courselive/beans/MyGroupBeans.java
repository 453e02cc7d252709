/*
 * Holds a response whose data carries two separate records: a config record of prices, timing and
 * limits, and a mygroup record describing one member entry together with a list of people. The
 * caller reaches them through getData().getConfig() and getData().getMygroup(), and reaches the
 * people through getPeoples(). Every field is stored and returned without computation, and prices,
 * counts and times are strings the caller must parse. Only getGroup_type substitutes an empty
 * string for null; every other reference-typed getter, at every level, can return null when the
 * value was not set.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

public class MyGroupBeans {

    /**
     * Primitive int, reading 0 when unset.
     */
    private int status;
    private String message;
    /**
     * Null until set; both getConfig and getMygroup sit behind it, so one null check here guards
     * both.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * config and mygroup are separate references, and either may be null while the other is
         * set; this class does not check that their course ids match.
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

        /**
         * Config record in which all sixteen fields are strings. The price fields are kept
         * separately; this class neither compares them nor derives one from another, so any price
         * difference must be computed by the caller after parsing.
         */
        public static class ConfigBean {

            private String id;
            private String user_id;
            private String course_id;
            private String appoint_price;
            private String sponsor_discount_price;
            private String sponsor_price;
            private String origin_price;
            private String follower_price;
            /**
             * A string, so a duration such as "3600" must be parsed, for example with
             * Integer.parseInt, before use; Integer.parseInt throws NumberFormatException on null
             * or non-numeric text.
             */
            private String effect_seconds;
            private String detail;
            private String on_time;
            private String off_time;
            private String discount_limit;
            private String group_type;
            /**
             * reach_count is text as well; comparing it with join_count from the mygroup record
             * needs both parsed, since string comparison ranks "10" below "9".
             */
            private String reach_count;
            private String course_name;

            public String getGroup_type() {
                // The only getter in this file that replaces null, returning an empty string so
                // comparisons on it cannot throw NullPointerException.
                return group_type ==null?"":group_type;
            }

            public void setGroup_type(String group_type) {
                this.group_type = group_type;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getEffect_seconds() {
                return effect_seconds;
            }

            public void setEffect_seconds(String effect_seconds) {
                this.effect_seconds = effect_seconds;
            }

            public String getOrigin_price() {
                return origin_price;
            }

            public void setOrigin_price(String origin_price) {
                this.origin_price = origin_price;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getSponsor_price() {
                return sponsor_price;
            }

            public void setSponsor_price(String sponsor_price) {
                this.sponsor_price = sponsor_price;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getFollower_price() {
                return follower_price;
            }

            public void setFollower_price(String follower_price) {
                this.follower_price = follower_price;
            }

            public String getOn_time() {
                return on_time;
            }

            public void setOn_time(String on_time) {
                this.on_time = on_time;
            }

            public String getAppoint_price() {
                return appoint_price;
            }

            public void setAppoint_price(String appoint_price) {
                this.appoint_price = appoint_price;
            }

            public String getSponsor_discount_price() {
                return sponsor_discount_price;
            }

            public void setSponsor_discount_price(String sponsor_discount_price) {
                this.sponsor_discount_price = sponsor_discount_price;
            }

            public String getOff_time() {
                return off_time;
            }

            public void setOff_time(String off_time) {
                this.off_time = off_time;
            }

            public String getDiscount_limit() {
                return discount_limit;
            }

            public void setDiscount_limit(String discount_limit) {
                this.discount_limit = discount_limit;
            }

            public String getReach_count() {
                return reach_count;
            }

            public void setReach_count(String reach_count) {
                this.reach_count = reach_count;
            }
        }

        /**
         * Member record. It repeats user_id, nickname and headimgurl, the same three fields each
         * PeoplesBean holds, and adds ids, a price, a state, times and counts, all as strings.
         */
        public static class MygroupBean {

            private String id;
            private String user_id;
            private String nickname;
            private String headimgurl;
            private String sponsor_id;
            /**
             * is_leader and state are free text here; the class does not restrict them to any set
             * of values.
             */
            private String is_leader;
            private String course_id;
            private String config_id;
            private String user_price;
            private String state;
            private String create_time;
            private String join_time;
            private String finish_time;
            private String group_snapshot;
            /**
             * Stored independently of peoples; nothing here keeps join_count equal to
             * peoples.size().
             */
            private String join_count;
            private String sponsor_group_id;
            /**
             * Null unless set, and it may be empty or hold duplicates; its order is the order of
             * the list passed to setPeoples.
             */
            private List<PeoplesBean> peoples;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getSponsor_id() {
                return sponsor_id;
            }

            public void setSponsor_id(String sponsor_id) {
                this.sponsor_id = sponsor_id;
            }

            public String getIs_leader() {
                return is_leader;
            }

            public void setIs_leader(String is_leader) {
                this.is_leader = is_leader;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getConfig_id() {
                return config_id;
            }

            public void setConfig_id(String config_id) {
                this.config_id = config_id;
            }

            public String getUser_price() {
                return user_price;
            }

            public void setUser_price(String user_price) {
                this.user_price = user_price;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getJoin_time() {
                return join_time;
            }

            public void setJoin_time(String join_time) {
                this.join_time = join_time;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public void setFinish_time(String finish_time) {
                this.finish_time = finish_time;
            }

            public String getGroup_snapshot() {
                return group_snapshot;
            }

            public void setGroup_snapshot(String group_snapshot) {
                this.group_snapshot = group_snapshot;
            }

            public String getJoin_count() {
                return join_count;
            }

            public void setJoin_count(String join_count) {
                this.join_count = join_count;
            }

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

            public String getSponsor_group_id() {
                return sponsor_group_id;
            }

            public void setSponsor_group_id(String sponsor_group_id) {
                this.sponsor_group_id = sponsor_group_id;
            }

            public List<PeoplesBean> getPeoples() {
                return peoples;
            }

            public void setPeoples(List<PeoplesBean> peoples) {
                // Stores the caller's list reference, not a copy, so later edits to that list are
                // visible through getPeoples.
                this.peoples = peoples;
            }

            /**
             * One person in the list, with three plain string fields and no defaults, so each
             * getter can return null.
             */
            public static class PeoplesBean {
                private String user_id;
                private String nickname;
                private String headimgurl;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHeadimgurl() {
                    // Returns the stored text as is; no URL check or formatting is done here.
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }
            }
        }
    }
}
