package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * Answer of addComment for a reply: the new reply.
 */
public class SubCommentBean implements Serializable {
    private int status;
    private String message;
    private CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean data;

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

    public CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean getData() {
        return data;
    }

    public void setData(CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean data) {
        this.data = data;
    }
}
