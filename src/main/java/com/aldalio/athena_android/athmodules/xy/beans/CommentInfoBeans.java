/*
 * Holds one parsed post or comment response: a status code, a message and a DataBean with the
 * post's author, content, counters, flags, sharing text and three lists. Every member is a plain
 * field behind a getter and setter, so values are whatever the caller or deserializer stored. Only
 * four getters add logic: an empty share title or description is replaced with fixed text, and a
 * null praise list or quote list is replaced with a new empty list. Both classes are Serializable,
 * so a filled instance can be written with Java serialization together with the objects its lists
 * hold.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * status and message sit beside data at the top level, and nothing here checks status. A caller
 * reading getData() must handle null when the data key was absent or the object was built without
 * setting it.
 */
public class CommentInfoBeans implements Serializable {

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

    /**
     * Counts are split between types: comment_count, praise_count and fav_id are int and read 0
     * when never set. view_count and fav_count are Strings and read null, so numeric use of them
     * needs parsing by the caller. The is_ fields are Strings too, so checking them means
     * comparing text, not numbers or booleans.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String zone_id;
        private String outline_id;
        private String type;
        private String user_id;
        private String user_nickname;
        private String user_head;
        private String is_teacher;
        private String quotes_post_id;
        private String ask_user_id;
        private String ask_user_nickname;
        private String ask_user_head;
        private String post_content;
        private String post_file_json;
        private String add_time;
        private String view_count;
        private int comment_count;//被评论数量
        private int praise_count;
        private String fav_count;
        private String top_weight;
        private String highlight_weight;
        /**
         * This status is a String and is separate from the int status on the outer response.
         */
        private String status;
        private String is_file_post;
        private String is_img_post;
        private String is_praise;
        private String is_fav;
        private int fav_id;
        private String share_title;
        private String share_desc;
        private String share_url;
        private List<TagBeans> tag_list;
        /**
         * The element type is unknown (List<?>), so elements come out as Object, and no element
         * except null can be added through this reference.
         */
        private List<?> quotes_post_info;
        private List<PraiseBeans> praise_list;


        /**
         * Only the exact empty string is swapped for the fixed fallback title. Null is returned as
         * is, because "".equals(null) is false, and a blank string such as " " also passes through
         * unchanged.
         */
        public String getShare_title() {
            return "".equals(share_title) ? "示例机构" : share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        /**
         * Same rule as getShare_title: only "" gets the fixed fallback text, while null stays
         * null.
         */
        public String getShare_desc() {
            return "".equals(share_desc) ? "示例机构分享" : share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        /**
         * There is no fallback here: an empty or null URL is returned unchanged.
         */
        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * When unset, this returns a fresh empty ArrayList that is not stored in the field, so
         * each call gets a different list and items added to it are lost; call setPraise_list to
         * keep changes. When set, the stored list itself is returned, so edits to it change this
         * bean.
         */
        public List<PraiseBeans> getPraise_list() {
            return praise_list == null ? new ArrayList<>() : praise_list;
        }

        public void setPraise_list(List<PraiseBeans> praise_list) {
            this.praise_list = praise_list;
        }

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

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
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

        public String getFav_count() {
            return fav_count;
        }

        public void setFav_count(String fav_count) {
            this.fav_count = fav_count;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_file_post() {
            return is_file_post;
        }

        public void setIs_file_post(String is_file_post) {
            this.is_file_post = is_file_post;
        }

        public String getIs_img_post() {
            return is_img_post;
        }

        public void setIs_img_post(String is_img_post) {
            this.is_img_post = is_img_post;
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

        /**
         * Unlike getPraise_list, this returns null when no tag list was set, so callers must check
         * before iterating.
         */
        public List<TagBeans> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<TagBeans> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * Same null-to-new-list rule as getPraise_list. The fresh list is returned under the
         * List<?> type and is never stored in the field.
         */
        public List<?> getQuotes_post_info() {
            return quotes_post_info == null ? new ArrayList<>() : quotes_post_info;
        }

        public void setQuotes_post_info(List<?> quotes_post_info) {
            this.quotes_post_info = quotes_post_info;
        }
    }
}
