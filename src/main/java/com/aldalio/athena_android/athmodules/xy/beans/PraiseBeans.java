package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * One praise of a post (praise_list): who praised it. LikesView shows the nicknames and opens
 * the user by user_id. A comment (CollegeCommentBeans) starts with the same fields: who wrote it
 * on which post.
 */
public class PraiseBeans implements Serializable {
    private String id;
    private String post_id;
    private String user_id;
    private String nickname;
    private String user_head;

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

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }
}
