/*
 * Wraps one DataBean whose post_list holds this file's PostListBean, a PostBean that keeps the
 * quoted post as a QuotesPostInfoBean object instead of JSON text. QuotesPostInfoBean extends
 * CollegeQuotesBeans with the asker and a time, so quoted content is read straight from the object
 * with no second parse. This PostListBean shares its name with
 * CollegePostBeans.DataBean.PostListBean, but the two are not interchangeable.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUpdatingPosts: new posts in the user's colleges; an answer carries the question
 * it quotes.
 */
public class DyNamivBeans extends XyResultBean {
    private DataBean data;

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

        public static class PostListBean extends CollegePostBeans.PostBean {
            /**
             * Has the same name as CollegePostBeans' String field but an object type, so code that
             * reads one cannot be pointed at the other without changes.
             */
            private QuotesPostInfoBean quotes_post_info; // null when nothing is quoted

            public QuotesPostInfoBean getQuotes_post_info() {
                return quotes_post_info;
            }

            public void setQuotes_post_info(QuotesPostInfoBean quotes_post_info) {
                this.quotes_post_info = quotes_post_info;
            }

            public static class QuotesPostInfoBean extends CollegeQuotesBeans {
                private String ask_user_id;
                private String ask_user_nickname;
                private String ask_user_head;
                /**
                 * A separate field from the add_time that the enclosing PostListBean inherits from
                 * PostBean, so the two times can differ.
                 */
                private String add_time;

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
