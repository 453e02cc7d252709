package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getComments: the comments of a post, each with its replies (sub_comment_list).
 * The answer of addComment is one CommentListBean.
 */
public class CommentInfoComBeans implements Serializable {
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
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean implements Serializable {
            private String id;
            private String post_id;
            private String user_id;
            private String nickname;
            private String user_head;
            private String pid;
            private String pnickname;
            private String puser_id;
            private String content;
            private String post_file_json;
            private String add_time;
            private List<SubCommentListBean> sub_comment_list;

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

            public List<SubCommentListBean> getSub_comment_list() {
                return sub_comment_list;
            }

            public void setSub_comment_list(List<SubCommentListBean> sub_comment_list) {
                this.sub_comment_list = sub_comment_list;
            }

            public static class SubCommentListBean implements Serializable {
                private String id;
                private String post_id;
                private String user_id;
                private String nickname;
                private String user_head;
                private String pid;
                private String pnickname;
                private String puser_id;
                private String content;
                private String add_time;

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
        }
    }
}
