/*
 * Holds one answer of comments. data gives total_count and the comments list, and each comment
 * carries an id, the writer's user_id, nickname and user_head, the pid and pnickname fields, and
 * the content. Every field is text and stays null until set.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Comments of a Q&A item or punch-in record (getComments). */
public class AnswerCommentBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text, held apart from the list. comments.size() counts only the entries held, and
         * nothing ties the two together, so they need not agree.
         */
        private String total_count;
        private List<CommentsBean> comments;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * One comment. id identifies it, and user_id, nickname and user_head describe its writer.
         */
        public static class CommentsBean {
            private String id;
            private String user_id;
            private String nickname;
            /**
             * Held as text; loading it as an image is left to the caller.
             */
            private String user_head;
            private String pid;
            private String pnickname;
            /**
             * The comment text as received, with no trimming or escaping here.
             */
            private String content;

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

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPnickname() {
                return pnickname;
            }

            public void setPnickname(String pnickname) {
                this.pnickname = pnickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
