package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUpdateingAboutMe: what happened to the user's posts and comments (comments,
 * replies, answers, questions to the user).
 */
public class CollegeAboutMeBeans implements Serializable {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String zone_id;
            private String zone_name;
            private String post_id;
            private CommentInfoBean comment_info; // null when no comment
            private PostInfoBean post_info;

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

            public String getPost_id() {
                return post_id;
            }

            public void setPost_id(String post_id) {
                this.post_id = post_id;
            }

            public CommentInfoBean getComment_info() {
                return comment_info;
            }

            public void setComment_info(CommentInfoBean comment_info) {
                this.comment_info = comment_info;
            }

            public PostInfoBean getPost_info() {
                return post_info;
            }

            public void setPost_info(PostInfoBean post_info) {
                this.post_info = post_info;
            }

            public static class CommentInfoBean implements Serializable {
                private String user_id;
                private String nickname;
                private String user_head;
                private String pnickname;
                private String content;
                private String create_time;
                private ParentCommentInfoBean parent_comment_info; // null for a comment on the post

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

                public String getPnickname() {
                    return pnickname;
                }

                public void setPnickname(String pnickname) {
                    this.pnickname = pnickname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public ParentCommentInfoBean getParent_comment_info() {
                    return parent_comment_info;
                }

                public void setParent_comment_info(ParentCommentInfoBean parent_comment_info) {
                    this.parent_comment_info = parent_comment_info;
                }

                public static class ParentCommentInfoBean implements Serializable {
                    private String content;
                    private String comment_count;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getComment_count() {
                        return comment_count;
                    }

                    public void setComment_count(String comment_count) {
                        this.comment_count = comment_count;
                    }
                }
            }

            public static class PostInfoBean implements Serializable {
                private String type;
                private String user_id;
                private String user_nickname;
                private String user_head;
                private String ask_user_id;
                private String post_content;
                private String post_file_json;
                private String add_time;
                private String quotes_post_info; // JSON text, empty when none

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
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

                public String getAsk_user_id() {
                    return ask_user_id;
                }

                public void setAsk_user_id(String ask_user_id) {
                    this.ask_user_id = ask_user_id;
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

                public String getQuotes_post_info() {
                    return quotes_post_info;
                }

                public void setQuotes_post_info(String quotes_post_info) {
                    this.quotes_post_info = quotes_post_info;
                }
            }
        }
    }
}
