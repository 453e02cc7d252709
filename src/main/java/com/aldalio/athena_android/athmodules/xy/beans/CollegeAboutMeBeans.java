/*
 * Adds a data field to XyResultBean: a list of events, each naming the zone and the post it
 * happened in, with the comment involved and the post itself. The comment and post types extend
 * the beans of other answers, so most of their fields come from those classes and change with
 * them. DataBean, ListBean and ParentCommentInfoBean implement Serializable, so when comment_info
 * or post_info is set, its inherited class must be serializable too for an entry to be written.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUpdateingAboutMe: what happened to the user's posts and comments (comments,
 * replies, answers, questions to the user).
 */
public class CollegeAboutMeBeans extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * zone_id and post_id are strings as received, not numbers, so compare them with
             * equals.
             */
            private String zone_id;
            private String zone_name;
            private String post_id;
            private CommentInfoBean comment_info; // null when no comment
            /**
             * May be null when the answer omits the post; check it before reading its fields.
             */
            private PostInfoBean post_info;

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

            public CommentInfoBean getComment_info() {
                return comment_info;
            }

            public void setComment_info(CommentInfoBean comment_info) {
                this.comment_info = comment_info;
            }

            public PostInfoBean getPost_info() {
                return post_info;
            }

            public void setPost_info(PostInfoBean post_info) {
                this.post_info = post_info;
            }

            /**
             * Extends the sub-comment bean of CommentInfoComBeans, so the fields a comment shows
             * come from that class; this one adds only create_time and the parent comment.
             */
            public static class CommentInfoBean extends CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean {
                /**
                 * Kept as the raw string from the answer; no date parsing happens here.
                 */
                private String create_time;
                private ParentCommentInfoBean parent_comment_info; // null for a comment on the post

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public ParentCommentInfoBean getParent_comment_info() {
                    return parent_comment_info;
                }

                public void setParent_comment_info(ParentCommentInfoBean parent_comment_info) {
                    this.parent_comment_info = parent_comment_info;
                }

                /**
                 * Holds only two strings and implements Serializable, so it never stops the
                 * comment that holds it from being serialized.
                 */
                public static class ParentCommentInfoBean implements Serializable {
                    private String content;
                    /**
                     * A string, not an int: parse it before doing arithmetic, and expect the parse
                     * to throw on a value that is not numeric.
                     */
                    private String comment_count;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getComment_count() {
                        return comment_count;
                    }

                    public void setComment_count(String comment_count) {
                        this.comment_count = comment_count;
                    }
                }
            }

            /**
             * Adds nothing, so a post here has exactly the fields of a post-list entry, under a
             * type of its own.
             */
            public static class PostInfoBean extends CollegePostBeans.DataBean.PostListBean {
            }
        }
    }
}
