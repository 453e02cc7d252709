/*
 * Wraps one DataBean whose comment_list reuses CommentInfoComBeans' SubCommentListBean. Each reply
 * here therefore has exactly CollegeCommentBeans' fields, with no media text and no further
 * replies.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getToStudentComments: the replies under one comment.
 */
public class CommentDetatilBean extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null when the answer lacks the list; any change to SubCommentListBean changes
         * this answer's entries too.
         */
        private List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> comment_list;

        public List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> comment_list) {
            this.comment_list = comment_list;
        }
    }
}
