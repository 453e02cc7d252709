package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of addComment for a reply: the new reply.
 */
public class SubCommentBean extends XyResultBean {
    private CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean data;

    public CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean getData() {
        return data;
    }

    public void setData(CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean data) {
        this.data = data;
    }
}
