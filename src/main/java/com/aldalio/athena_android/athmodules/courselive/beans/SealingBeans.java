/*
 * Holds one parsed response in three levels: a status code and message, then a data object, then a
 * single configuration plus a list of groups, each group carrying its own list of members. Every
 * class is a plain holder with a getter and setter per field, and none of them parses, validates
 * or checks any value. A caller reads from the top down (getData, then getConfig or getGroups,
 * then getPeoples), and each level may be null wherever it was never set. Prices, counts, times
 * and flags are all kept as text, so each reader must convert them.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/**
 * Top-level envelope: status is a primitive int, so it reads 0 when never set, while message and
 * data stay null, so check getData before walking further.
 */
public class SealingBeans {

    private int status;
    private String message;
    /**
     * Stays null until setData is called; every nested read starts here.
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

    /**
     * Pairs one configuration object with a list of groups; nothing in the code links the two, so
     * a group's config_id is never checked against config.id.
     */
    public static class DataBean {

        private ConfigBean config;
        /**
         * The setter stores the list reference it is given and the getter returns that same list,
         * so adding or removing entries through either side changes the shared list.
         */
        private List<GroupsBean> groups;

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        /**
         * Every field here is a String, including prices, counts and seconds, so arithmetic needs
         * an explicit parse; for example Integer.parseInt(getReach_count()) gives 5 for "5" but
         * throws NumberFormatException for null or "5.0".
         */
        public static class ConfigBean {

            private String id;
            private String user_id;
            private String course_id;
            private String origin_price;
            private String sponsor_discount_price;
            private String discount_limit;
            private String follower_price;
            private String appoint_price;
            private String reach_count;
            /**
             * Kept as text; turning "3600" into a duration needs Long.parseLong, and a null value
             * throws there.
             */
            private String effect_seconds;
            private String on_time;
            private String off_time;
            private String group_type;
            private String course_name;
            private String detail;

            /**
             * The only getter in this class that maps null to "", so getGroup_type().equals(x) is
             * always safe, while getDetail() or getCourse_name() on an unset field return null.
             */
            public String getGroup_type() {
                return group_type == null ? "" : group_type;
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
            /**
             * Reads the field declared just below these accessors; Java resolves fields regardless
             * of declaration order, so it behaves like any other field.
             */
            public String getSponsor_price() {
                return sponsor_price;
            }

            public void setSponsor_price(String sponsor_price) {
                this.sponsor_price = sponsor_price;
            }

            /**
             * Separate from sponsor_discount_price; setting one leaves the other unchanged.
             */
            private String sponsor_price;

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReach_count() {
                return reach_count;
            }

            public void setReach_count(String reach_count) {
                this.reach_count = reach_count;
            }
        }

        /**
         * One group entry. Its own user_id, nickname and headimgurl sit alongside a peoples list
         * whose entries carry the same three fields, and the code never keeps the two in step.
         */
        public static class GroupsBean {

            private String id;
            private String user_id;
            private String sponsor_group_id;
            /**
             * A String rather than a boolean, so tests must compare text, for example
             * "1".equals(getIs_leader()), which also stays false when the field is null.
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
             * Text with no link to the size of peoples, so a join_count of "3" does not guarantee
             * three entries in getPeoples().
             */
            private String join_count;
            private String nickname;
            private String headimgurl;
            private String sponsor_id;
            /**
             * May be null if never set; iterate only after a null check.
             */
            private List<PeoplesBean> peoples;

            /**
             * Declared before the user_id accessors and separated from setId; the order of methods
             * has no effect.
             */
            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }



            public void setId(String id) {
                this.id = id;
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

            /**
             * Returns the stored list itself, not a copy, so callers that sort or filter it change
             * the data for every other reader.
             */
            public List<PeoplesBean> getPeoples() {
                return peoples;
            }

            public void setPeoples(List<PeoplesBean> peoples) {
                this.peoples = peoples;
            }

            /**
             * Minimal member record with three text fields; no null-safe getters, so each may
             * return null.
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
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }
            }
        }
    }
}
