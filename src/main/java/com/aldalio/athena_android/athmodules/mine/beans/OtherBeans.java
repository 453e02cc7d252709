/*
 * Wraps one DataBean holding the list of comment rows for a teacher comment. Each CommentListBean
 * stores two id/user/name groups, the comment text, and the ids of the teacher comment it belongs
 * to and of that comment's user, all as strings; nothing is validated or linked here, so any
 * matching between rows by their ids happens in callers.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Comments of a teacher comment (getToStudentComments). */
public class OtherBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Returned by reference; a row added through the getter appears in the bean.
         */
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean {
            private String id;
            private String user_id;
            private String nick_name;
            /**
             * puser_id, pnick_name and pid form a second id/user/name group beside id, user_id and
             * nick_name; each may be null on its own and none is checked against another.
             */
            private String puser_id;
            private String pnick_name;
            private String pid;
            private String content;
            /**
             * Every row carries both teacher comment ids, so rows can be grouped or filtered by
             * them without another lookup.
             */
            private String teacher_comment_id;
            private String teacher_comment_user_id;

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

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getPuser_id() {
                return puser_id;
            }

            public void setPuser_id(String puser_id) {
                this.puser_id = puser_id;
            }

            public String getPnick_name() {
                return pnick_name;
            }

            public void setPnick_name(String pnick_name) {
                this.pnick_name = pnick_name;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTeacher_comment_id() {
                return teacher_comment_id;
            }

            public void setTeacher_comment_id(String teacher_comment_id) {
                this.teacher_comment_id = teacher_comment_id;
            }

            public String getTeacher_comment_user_id() {
                return teacher_comment_user_id;
            }

            /**
             * Assigns as given; null or empty text is stored unchanged.
             */
            public void setTeacher_comment_user_id(String teacher_comment_user_id) {
                this.teacher_comment_user_id = teacher_comment_user_id;
            }
        }
    }
}
