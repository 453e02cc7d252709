/*
 * Models a page of posts: CollegePostBeans holds one DataBean, whose post_list holds PostListBean
 * entries built on PostBean. PostBean carries the fields its subclasses share, and each subclass
 * adds the quoted post in the form its own answer uses; here PostListBean adds it as a String.
 * DyNamivBeans.PostListBean and HomeWorkTop.RankListBean also extend PostBean, and CollegeTopBeans
 * extends CollegePostBeans, so an edit to PostBean changes all of those answers at once. Every
 * accessor reads or stores its field directly, with no copying or checks.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getPostList, getTopPostList, getTagPostList, searchPost and getUserPostList: a page of
 * posts of a zone. A post card (CollegePostAdapter) shows one PostListBean; it is also passed to
 * the detail, homework and ranking screens.
 */
public class CollegePostBeans extends XyResultBean {
    /**
     * Null until set; readers must check it before asking for post_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A post as every post list carries it, all but the quoted post (quotes_post_info), which
     * PostListBean reads as JSON text and CollegeAnswerBean and DyNamivBeans as an object.
     */
    public static class PostBean implements Serializable {
        /**
         * Identifiers such as id, zone_id and outline_id are Strings, so comparisons must use
         * equals rather than ==.
         */
        private String id;
        private String zone_id;
        private String zone_name;
        private String outline_id;
        private String type;
        private String user_id;
        private String user_nickname;
        private String user_head;
        /**
         * Yes/no values such as is_teacher, is_praise and is_fav are Strings, not booleans. An
         * absent key leaves them null, so put the literal on the left when comparing, as in
         * "1".equals(value), to avoid a NullPointerException.
         */
        private String is_teacher;
        /**
         * quotes_post_id only names the quoted post. The quoted post's content lives in the
         * subclasses' quotes_post_info, whose type differs between PostListBean here and
         * DyNamivBeans.PostListBean.
         */
        private String quotes_post_id;
        private String ask_user_id;
        private String ask_user_nickname;
        private String post_content;
        /**
         * Holds the media as text in PostPicBeans' shape; it must be parsed before its images,
         * videos, recordings or files can be read.
         */
        private String post_file_json;
        private String add_time;
        /**
         * The counts are ints, so an absent key reads as 0 rather than null. Nothing here ties
         * them to the sizes of praise_list or comment_list, so a screen that adds a praise or
         * comment locally must update them itself through the setters.
         */
        private int comment_count;
        private int praise_count;
        /**
         * top_weight and highlight_weight are Strings. Any ordering by them needs parsing first,
         * and null must be handled when the key is absent.
         */
        private String top_weight;
        private String highlight_weight;
        private String is_praise;
        private String is_fav;
        /**
         * Unlike is_fav, fav_id is an int, so when the key is absent it reads 0 instead of null.
         */
        private int fav_id;
        private String share_title;
        private String share_desc;
        private String share_url;
        /**
         * The three lists hold element types from other beans: TagBeans, PraiseBeans and
         * CollegeCommentBeans. Each may be null when its key is absent, and the setters keep the
         * caller's list without copying it.
         */
        private List<TagBeans> tag_list;
        private List<PraiseBeans> praise_list;
        private List<CollegeCommentBeans> comment_list;
        private String status; // "2": a question that has been answered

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

        public String getOutline_id() {
            return outline_id;
        }

        public void setOutline_id(String outline_id) {
            this.outline_id = outline_id;
        }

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

        public String getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(String is_teacher) {
            this.is_teacher = is_teacher;
        }

        public String getQuotes_post_id() {
            return quotes_post_id;
        }

        public void setQuotes_post_id(String quotes_post_id) {
            this.quotes_post_id = quotes_post_id;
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

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public String getTop_weight() {
            return top_weight;
        }

        public void setTop_weight(String top_weight) {
            this.top_weight = top_weight;
        }

        public String getHighlight_weight() {
            return highlight_weight;
        }

        public void setHighlight_weight(String highlight_weight) {
            this.highlight_weight = highlight_weight;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public int getFav_id() {
            return fav_id;
        }

        public void setFav_id(int fav_id) {
            this.fav_id = fav_id;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<TagBeans> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<TagBeans> tag_list) {
            this.tag_list = tag_list;
        }

        public List<PraiseBeans> getPraise_list() {
            return praise_list;
        }

        public void setPraise_list(List<PraiseBeans> praise_list) {
            this.praise_list = praise_list;
        }

        public List<CollegeCommentBeans> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CollegeCommentBeans> comment_list) {
            this.comment_list = comment_list;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Implements Serializable itself, so the page's data and its posts can be handed on without
     * the outer answer object.
     */
    public static class DataBean implements Serializable {
        /**
         * May be null, so check it before iterating or appending the posts of a following page.
         */
        private List<PostListBean> post_list;

        public List<PostListBean> getPost_list() {
            return post_list;
        }

        public void setPost_list(List<PostListBean> post_list) {
            this.post_list = post_list;
        }

        /**
         * Adds only quotes_post_info to PostBean. The same class name in DyNamivBeans is a
         * different class that holds an object, so imports must pick the outer class deliberately.
         */
        public static class PostListBean extends PostBean {
            private String quotes_post_info; // the quoted post as JSON text, empty when none

            public String getQuotes_post_info() {
                return quotes_post_info;
            }

            public void setQuotes_post_info(String quotes_post_info) {
                this.quotes_post_info = quotes_post_info;
            }
        }
    }
}
