/*
 * Holds the four fields of a quoted question, a subset of PostBean's names, without inheriting
 * from it. DyNamivBeans.QuotesPostInfoBean extends this class, so a field added here reaches that
 * answer too.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * The quoted question of an answer post (quotes_post_info), parsed from its JSON text.
 */
public class CollegeQuotesBeans implements Serializable {
    private String user_id;
    private String user_nickname;
    private String post_content;
    /**
     * Media text in PostPicBeans' shape, null when the key is absent; it needs parsing before use.
     */
    private String post_file_json;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_file_json() {
        return post_file_json;
    }

    public void setPost_file_json(String post_file_json) {
        this.post_file_json = post_file_json;
    }
}
