/*
 * Models praise notices: one DataBean holds a list of ListBean, each an int notice_type plus
 * Strings for the zone, the post id and three embedded texts. The nested PostInfoBean,
 * CommentInfo, PraiseInfoBean and PostFile are not fields of ListBean. They are shapes that those
 * texts and post_file_json can be parsed into, so a ListBean needs a second parse before display.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getPraiseListToMe: praise the user received. notice_type 4 is a praised post, 5 a
 * praised comment; post_info, comment_info and praise_info are JSON texts.
 */
public class MyPraiseBean extends XyResultBean {
    /**
     * Null until set; readers must check it before reaching list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null when the answer has no list; the setter stores the given list as it is.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * An int, so an entry without the key reads 0, which matches neither 4 nor 5; a switch
             * over it needs a default branch to cover that case.
             */
            private int notice_type;
            private String zone_id;
            private String zone_name;
            private String post_id;
            /**
             * These three are plain Strings; the nested bean types below give the shapes they can
             * be read into.
             */
            private String post_info;
            private String comment_info;
            private String praise_info;

            public int getNotice_type() {
                return notice_type;
            }

            public void setNotice_type(int notice_type) {
                this.notice_type = notice_type;
            }

            public String getZone_id() {
                return zone_id;
            }

            public void setZone_id(String zone_id) {
                this.zone_id = zone_id;
            }

            public String getZone_name() {
                return zone_name;
            }

            public void setZone_name(String zone_name) {
                this.zone_name = zone_name;
            }

            public String getPost_id() {
                return post_id;
            }

            public void setPost_id(String post_id) {
                this.post_id = post_id;
            }

            public String getPost_info() {
                return post_info;
            }

            public void setPost_info(String post_info) {
                this.post_info = post_info;
            }

            public String getComment_info() {
                return comment_info;
            }

            public void setComment_info(String comment_info) {
                this.comment_info = comment_info;
            }

            public String getPraise_info() {
                return praise_info;
            }

            public void setPraise_info(String praise_info) {
                this.praise_info = praise_info;
            }

            /**
             * Adds nickname and user_head to everything PostInfoBean holds, so a CommentInfo can
             * be used wherever a PostInfoBean is expected.
             */
            public static class CommentInfo extends PostInfoBean {
                private String nickname;
                private String user_head;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getUser_head() {
                    return user_head;
                }

                public void setUser_head(String user_head) {
                    this.user_head = user_head;
                }
            }

            public static class PostInfoBean implements Serializable {
                /**
                 * Declares both content and post_content, and both add_time and create_time. Any
                 * of them absent from the parsed text stays null, so each read needs a null check.
                 */
                private String content;
                private String post_content;
                private String post_file_json;
                private String add_time;
                private String create_time;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPost_content() {
                    return post_content;
                }

                public void setPost_content(String post_content) {
                    this.post_content = post_content;
                }

                public String getPost_file_json() {
                    return post_file_json;
                }

                public void setPost_file_json(String post_file_json) {
                    this.post_file_json = post_file_json;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }

            /**
             * Adds nothing to PraiseBeans; it gives the praise text a type nested with the other
             * notice shapes.
             */
            public static class PraiseInfoBean extends PraiseBeans {
            }

            /**
             * Adds nothing to PostPicBeans, so parsed media text exposes the same four lists as
             * post media elsewhere.
             */
            public static class PostFile extends PostPicBeans {
            }
        }
    }
}
