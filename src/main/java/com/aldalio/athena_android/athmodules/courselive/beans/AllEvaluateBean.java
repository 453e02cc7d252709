/*
 * Holds a status code and a data part whose list gives, per review, the reviewer's nickname and
 * avatar URL, the time, the text, the score and a list of tags. Each field has a plain getter and
 * setter with no checks, so any field or list may be null until set.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getCourseCommentList / getTeacherCommentList: a page of reviews with their tags. */
public class AllEvaluateBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload, which holds only the list of reviews.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A single review.
         */
        public static class ListBean {
            private String user_nickname;
            /**
             * Kept as a string as received, so callers format or parse it themselves.
             */
            private String create_time;
            private String content;
            private String headimgurl;
            private List<TagListBean> tag_list;
            /**
             * The score is a string too, so callers must parse it before doing any arithmetic with
             * it.
             */
            private String comment_score;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public List<TagListBean> getTag_list() {
                return tag_list;
            }

            public void setTag_list(List<TagListBean> tag_list) {
                this.tag_list = tag_list;
            }

            public String getComment_score() {
                return comment_score;
            }

            public void setComment_score(String comment_score) {
                this.comment_score = comment_score;
            }

            /**
             * A single tag on a review, holding only its name.
             */
            public static class TagListBean {
                private String tag_name;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}
