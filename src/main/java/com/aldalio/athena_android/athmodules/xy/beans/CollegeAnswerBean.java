/*
 * Adds a data field to XyResultBean that holds a post_list. Its entries extend
 * CollegePostBeans.PostBean with one quoted question typed from CollegeQuotesBeans. DataBean
 * implements Serializable, but whether its entries can be serialized depends on
 * CollegePostBeans.PostBean and CollegeQuotesBeans.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUserPostList for the user's own answers (post_type 3): each answer with the
 * question it quotes.
 */
public class CollegeAnswerBean extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, so an answer without a list leaves it null rather than empty.
         */
        private List<PostListBean> post_list;

        public List<PostListBean> getPost_list() {
            return post_list;
        }

        public void setPost_list(List<PostListBean> post_list) {
            this.post_list = post_list;
        }

        public static class PostListBean extends CollegePostBeans.PostBean {
            private QuotesPostInfoBean quotes_post_info; // null for a question

            public QuotesPostInfoBean getQuotes_post_info() {
                return quotes_post_info;
            }

            public void setQuotes_post_info(QuotesPostInfoBean quotes_post_info) {
                this.quotes_post_info = quotes_post_info;
            }

            /**
             * Empty subclass: the quoted question keeps all of CollegeQuotesBeans' fields under a
             * type nested here.
             */
            public static class QuotesPostInfoBean extends CollegeQuotesBeans {
            }
        }
    }
}
