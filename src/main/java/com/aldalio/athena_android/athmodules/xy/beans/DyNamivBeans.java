package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUpdatingPosts: new posts in the user's colleges; an answer carries the question
 * it quotes.
 */
public class DyNamivBeans implements Serializable {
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
            private String user_id;
            private String user_nickname;
            private String user_head;
            private String post_content;
            private String post_file_json;
            private String add_time;
            private QuotesPostInfoBean quotes_post_info; // null when nothing is quoted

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

            public String getUser_head() {
                return user_head;
            }

            public void setUser_head(String user_head) {
                this.user_head = user_head;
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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public QuotesPostInfoBean getQuotes_post_info() {
                return quotes_post_info;
            }

            public void setQuotes_post_info(QuotesPostInfoBean quotes_post_info) {
                this.quotes_post_info = quotes_post_info;
            }

            public static class QuotesPostInfoBean implements Serializable {
                private String user_id;
                private String ask_user_id;
                private String ask_user_nickname;
                private String ask_user_head;
                private String post_content;
                private String add_time;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getAsk_user_id() {
                    return ask_user_id;
                }

                public void setAsk_user_id(String ask_user_id) {
                    this.ask_user_id = ask_user_id;
                }

                public String getAsk_user_nickname() {
                    return ask_user_nickname;
                }

                public void setAsk_user_nickname(String ask_user_nickname) {
                    this.ask_user_nickname = ask_user_nickname;
                }

                public String getAsk_user_head() {
                    return ask_user_head;
                }

                public void setAsk_user_head(String ask_user_head) {
                    this.ask_user_head = ask_user_head;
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
            }
        }
    }
}
