/*
 * Models a group-buy reply as an envelope of an int status, a message and a DataBean that pairs
 * two parts: a ConfigBean with the group-buy settings for a course, and a GroupBean for one group,
 * whose peoples list holds a PeoplesBean per member. Apart from status, every leaf value is a
 * String, so prices, counts, times and flags must be parsed or compared as text by the reader.
 * Accessors store and return values as given; getGroup_type is the only one that replaces null,
 * with an empty string.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

public class GroupBuyBeans {

    /**
     * Left unset this reads as 0, so 0 and a never-assigned status look the same.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called; getData().getGroup() throws NullPointerException if it was
     * not.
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
     * Config and group are set separately, so either can be null while the other is present;
     * nothing links group.config_id to config.id.
     */
    public static class DataBean {

        private ConfigBean config;
        private GroupBean group;

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        /**
         * Group-buy settings for a course; every field is text and only getGroup_type guards
         * against null.
         */
        public static class ConfigBean {
            /**
             * id : 拼团配置id
             * course_id : 课程id
             * group_type : 拼团类型
             * on_time : 开团时间
             * off_time : 关团时间
             * origin_price : 原始价格
             * detail : 拼团说明
             * reach_count : 成团人数
             * effect_seconds : 有效时间（以此计算团关闭时间）
             * appoint_price : 预约金
             * sponsor_discount_price : 团长优惠价
             * sponsor_price : 团长价格
             * follower_price : 跟随者价格
             * course_name : 课程名
             * user_id : UC人员id
             * discount_limit : 优惠价有效机制
             */

            private String id;
            private String course_id;
            private String group_type;
            private String on_time;
            private String off_time;
            /**
             * origin_price and the four price fields below it are separate texts; none is computed
             * from another, so a difference such as 199 minus 149 giving 50 needs both parsed
             * first.
             */
            private String origin_price;
            private String detail;
            /**
             * A member count as text; comparing it with GroupBean.join_count as Strings goes
             * wrong, since "10".compareTo("3") is negative, so parse both first.
             */
            private String reach_count;
            /**
             * Held as text; a value such as "3600" needs parsing to a number before any time
             * arithmetic, and parsing null throws.
             */
            private String effect_seconds;
            private String appoint_price;
            private String sponsor_discount_price;
            private String sponsor_price;
            private String follower_price;
            private String course_name;
            private String user_id;
            /**
             * Stored as given; whatever rule it names is not applied anywhere in this class.
             */
            private String discount_limit;

            public String getGroup_type() {
                // Returns "" when the field is null, so callers can call equals or length on the
                // result directly, unlike every other getter here; a fresh ConfigBean gives ""
                // here but null from getDetail().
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

            public String getSponsor_price() {
                return sponsor_price;
            }

            public void setSponsor_price(String sponsor_price) {
                this.sponsor_price = sponsor_price;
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
         * One group instance with its members; the group-level nickname and headimgurl are
         * separate from those inside peoples and are never copied between them.
         */
        public static class GroupBean {
            /**
             * id : 拼团信息id
             * user_id : UC人员id
             * sponsor_id : 团长id
             * course_id : 课程id
             * config_id : 拼团配置id
             * user_price : 用户报名价格
             * state : 拼团状态
             * create_time : 参团时间
             * join_time : 参团时间
             * finish_time : 完成时间
             * group_snapshot : 拼团快照
             * join_count : 参团人数
             * nickname : 团长昵称
             * headimgurl : 团长头像
             * sponsor_group_id : 团长那一团id
             * is_leader : 用户是不是团长
             */

            private String id;
            private String user_id;
            private String sponsor_id;
            private String course_id;
            /**
             * Stored apart from ConfigBean.id; the class does not check that the two match.
             */
            private String config_id;
            private String user_price;
            /**
             * Group state is a text code, so test it with String equals rather than numeric
             * comparison.
             */
            private String state;
            private String create_time;
            private String join_time;
            private String finish_time;
            private String group_snapshot;
            /**
             * Held apart from peoples; the class does not keep join_count equal to peoples.size(),
             * so a count of "3" may sit beside a list of any length or null.
             */
            private String join_count;
            private String nickname;
            private String headimgurl;
            private String sponsor_group_id;
            /**
             * A flag as text; compare with String equals, putting the literal on the left so a
             * null field gives false instead of throwing.
             */
            private String is_leader;
            /**
             * Null until setPeoples is called; no empty list is created by default.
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

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this bean.
             */
            public List<PeoplesBean> getPeoples() {
                return peoples;
            }

            /**
             * Keeps the caller's list reference; later changes the caller makes to that list show
             * through getPeoples().
             */
            public void setPeoples(List<PeoplesBean> peoples) {
                this.peoples = peoples;
            }

            /**
             * One member of a group; equals is not overridden, so two entries with the same
             * user_id are different objects and List.contains or indexOf match only the same
             * instance.
             */
            public static class PeoplesBean {
                private String user_id;
                private String nickname;
                private String headimgurl;

                /**
                 * Returns the member's id text untouched; duplicates across entries are not
                 * detected.
                 */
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

                /**
                 * Returns the image link as stored, null if unset, with no fallback to
                 * GroupBean.headimgurl.
                 */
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
