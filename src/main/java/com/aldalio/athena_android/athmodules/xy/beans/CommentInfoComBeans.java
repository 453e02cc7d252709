/*
 * Nests comments two levels deep: DataBean holds CommentListBean entries, and each of those can
 * hold SubCommentListBean replies. Both extend CollegeCommentBeans, but only the top level adds
 * post_file_json and sub_comment_list. A reply therefore carries neither, and replies to replies
 * have no field to land in.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getComments: the comments of a post, each with its replies (sub_comment_list).
 * The answer of addComment is one CommentListBean.
 */
public class CommentInfoComBeans extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean extends CollegeCommentBeans {
            private String post_file_json;
            /**
             * Null when a comment has no replies key. CommentDetatilBean lists the same
             * SubCommentListBean type, so replies from both answers are interchangeable.
             */
            private List<SubCommentListBean> sub_comment_list;

            public String getPost_file_json() {
                return post_file_json;
            }

            public void setPost_file_json(String post_file_json) {
                this.post_file_json = post_file_json;
            }

            public List<SubCommentListBean> getSub_comment_list() {
                return sub_comment_list;
            }

            public void setSub_comment_list(List<SubCommentListBean> sub_comment_list) {
                this.sub_comment_list = sub_comment_list;
            }

            /**
             * Declares nothing beyond CollegeCommentBeans; it gives reply lists their own type,
             * separate from top-level comments.
             */
            public static class SubCommentListBean extends CollegeCommentBeans {
            }
        }
    }
}
