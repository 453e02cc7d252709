/*
 * Carries a comment list answer: an int status plus a list of top-level DataBean comments, each
 * nesting a list of SubCommentListBean replies. Replies go only one level deep; each names its
 * parent through pid and pnick_name instead of holding children. All values except the status and
 * the remaining count are text, and none is parsed or checked here.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getTeacherCourseComments: the comments of a lesson, each with its sub-comments. */
public class CommentBeans {
    /**
     * An int, so it reads 0 when never set, which can't be told apart from an explicit zero.
     */
    private int status;
    /**
     * Null, not empty, when never set; the getter hands out the stored list itself.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        private String user_nickname;
        private String update_time;
        private String create_time;
        private String headimgurl;
        /**
         * A score kept as text; a caller needing a number has to parse it and handle a blank or
         * non-numeric value itself.
         */
        private String comment_score;
        /**
         * Flat list of replies; SubCommentListBean has no list of its own, so deeper nesting
         * cannot be held.
         */
        private List<SubCommentListBean> sub_comment_list;
        /**
         * An int beside the list; this class keeps no link between the two, so no rule ties it to
         * the size of sub_comment_list.
         */
        private int sub_comment_left_count;
        private String id;
        private String user_id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }

        public List<SubCommentListBean> getSub_comment_list() {
            return sub_comment_list;
        }

        public void setSub_comment_list(List<SubCommentListBean> sub_comment_list) {
            this.sub_comment_list = sub_comment_list;
        }

        public int getSub_comment_left_count() {
            return sub_comment_left_count;
        }

        public void setSub_comment_left_count(int sub_comment_left_count) {
            this.sub_comment_left_count = sub_comment_left_count;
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

        public static class SubCommentListBean {
            /**
             * Held as text and not matched against any id in this answer.
             */
            private String pid;
            private String nick_name;
            private String content;
            private String pnick_name;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPnick_name() {
                return pnick_name;
            }

            public void setPnick_name(String pnick_name) {
                this.pnick_name = pnick_name;
            }
        }
    }
}
