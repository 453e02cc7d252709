/*
 * Holds the comment returned as data: its content with nick_name, pnick_name and pid, all text.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** The comment a teacher-comment reply adds (addCommentToStudent). */
public class CommentComBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        /**
         * The names here have an underscore (nick_name, pnick_name), unlike nickname and pnickname
         * in AnswerCommentBeans.CommentsBean. The two types therefore share no getter names for
         * these values and can't be read through each other.
         */
        private String nick_name;
        private String pnick_name;
        private String pid;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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
    }
}
