package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * One comment shown under a post in the post list (comment_list), and the comment handed back
 * from CommentInfoActivity. pid "0" is a comment on the post itself.
 */
public class CollegeCommentBeans implements Serializable {
    private String id;
    private String post_id;
    private String user_id;
    private String nickname;
    private String pid;
    private String pnickname;
    private String puser_id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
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
}
