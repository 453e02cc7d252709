package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUserPostList for the user's own answers (post_type 3): each answer with the
 * question it quotes.
 */
public class CollegeAnswerBean implements Serializable {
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
        private List<PostListBean> post_list;

        public List<PostListBean> getPost_list() {
            return post_list;
        }

        public void setPost_list(List<PostListBean> post_list) {
            this.post_list = post_list;
        }

        public static class PostListBean implements Serializable {
            private String id;
            private String zone_id;
            private String zone_name;
            private String user_nickname;
            private String post_content;
            private String add_time;
            private String quotes_post_id;
            private QuotesPostInfoBean quotes_post_info; // null for a question

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getZone_id() {
                return zone_id;
            }

            public void setZone_id(String zone_id) {
                this.zone_id = zone_id;
            }

            public String getZone_name() {
                return zone_name;
            }

            public void setZone_name(String zone_name) {
                this.zone_name = zone_name;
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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getQuotes_post_id() {
                return quotes_post_id;
            }

            public void setQuotes_post_id(String quotes_post_id) {
                this.quotes_post_id = quotes_post_id;
            }

            public QuotesPostInfoBean getQuotes_post_info() {
                return quotes_post_info;
            }

            public void setQuotes_post_info(QuotesPostInfoBean quotes_post_info) {
                this.quotes_post_info = quotes_post_info;
            }

            public static class QuotesPostInfoBean implements Serializable {
                private String user_nickname;
                private String post_content;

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
            }
        }
    }
}
