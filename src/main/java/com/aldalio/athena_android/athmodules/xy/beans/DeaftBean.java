/*
 * Holds a response that lists saved drafts: status and message at the top, and data wrapping
 * draft_list. Each DraftListBean carries a draft's ids, its reply target, its content, raw JSON
 * strings for files and tags, an add time, and zone and outline names. The classes only store
 * values, and the sample payloads in the comments show the expected key names and shapes. Getters
 * return fields unchanged, except that getQuotes_post_info turns null into an empty string.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * This class, its nested DataBean and DraftListBean all implement Serializable, so an instance
 * with all its drafts can go through Java serialization as one object graph.
 */
public class DeaftBean implements Serializable{


    /**
     * status : 1
     * message :
     * data : {"draft_list":[{"id":"15","type":"2","outline_id":"39","zone_id":"1","user_id":"70","quotes_post_id":"89","ask_user_id":"0","ask_user_nickname":"","ask_user_head":"","post_content":"这是草稿论坛\");","post_file_json":"[]","tag_json":"[]","add_time":"04/10 15:01","zone_name":"新品体验","outline_name":"草稿测试提纲"}]}
     */

    private int status;
    /**
     * The sample shows message as an empty string alongside status 1, so an empty message is an
     * expected value here.
     */
    private String message;
    /**
     * This is null when the data key is absent, and getData does no substitution.
     */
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

    public static class DataBean  implements Serializable{
        private List<DraftListBean> draft_list;

        /**
         * Returns the stored list or null, with no empty-list fallback, so iterate only after a
         * null check.
         */
        public List<DraftListBean> getDraft_list() {
            return draft_list;
        }

        public void setDraft_list(List<DraftListBean> draft_list) {
            this.draft_list = draft_list;
        }

        /**
         * All fields are Strings, including ids and counts of nothing numeric. add_time in the
         * sample is already formatted text rather than a numeric timestamp.
         */
        public static class DraftListBean implements Serializable{
            /**
             * id : 15
             * type : 2
             * outline_id : 39
             * zone_id : 1
             * user_id : 70
             * quotes_post_id : 89
             * ask_user_id : 0
             * ask_user_nickname :
             * ask_user_head :
             * post_content : 这是草稿论坛");
             * post_file_json : []
             * tag_json : []
             * add_time : 04/10 15:01
             * zone_name : 新品体验
             * outline_name : 草稿测试提纲
             */

            private String id;
            private String type;
            private String outline_id;
            private String zone_id;
            private String user_id;
            private String quotes_post_id;
            /**
             * The sample pairs "0" here with an empty nickname and head. Because the field is a
             * String, it must be compared as text, for example "0".equals(getAsk_user_id()).
             */
            private String ask_user_id;
            private String ask_user_nickname;
            private String ask_user_head;
            private String post_content;
            /**
             * post_file_json and tag_json hold JSON arrays as text ("[]" in the sample), not
             * parsed lists. A caller must parse them, and an empty array arrives as the
             * two-character string "[]", not null.
             */
            private String post_file_json;
            private String tag_json;
            private String add_time;
            private String zone_name;
            private String outline_name;
            private String quotes_post_info; //引用的引用论坛信息，是字符串需要解析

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

            public String getTag_json() {
                return tag_json;
            }

            public void setTag_json(String tag_json) {
                this.tag_json = tag_json;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getZone_name() {
                return zone_name;
            }

            public void setZone_name(String zone_name) {
                this.zone_name = zone_name;
            }

            public String getOutline_name() {
                return outline_name;
            }

            public void setOutline_name(String outline_name) {
                this.outline_name = outline_name;
            }

            /**
             * Turns null into "" so callers can check isEmpty() before parsing. Any non-null
             * value, even whitespace, is passed through unchanged, and the field itself stays
             * null.
             */
            public String getQuotes_post_info() {
                return quotes_post_info == null ? "" : quotes_post_info;
            }

            public void setQuotes_post_info(String quotes_post_info) {
                this.quotes_post_info = quotes_post_info;
            }
        }
    }
}
