package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getToStudentComments: the replies under one comment.
 */
public class CommentDetatilBean implements Serializable {
    private int status;
    private String message;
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

    public static class DataBean implements Serializable {
        private List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> comment_list;

        public List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> comment_list) {
            this.comment_list = comment_list;
        }
    }
}
