package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * One comment shown under a post in the post list (comment_list), and the comment handed back
 * from CommentInfoActivity. pid "0" is a comment on the post itself. Who wrote it on which post
 * are PraiseBeans' fields; the comments of getComments (CommentInfoComBeans) are these too.
 */
public class CollegeCommentBeans extends PraiseBeans {
    private String pid;
    private String pnickname;
    private String puser_id;
    private String content;
    private String add_time;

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

    public String getPuser_id() {
        return puser_id;
    }

    public void setPuser_id(String puser_id) {
        this.puser_id = puser_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
