/*
 * Carries one collected question or answer item as flat string properties: ids, item and question
 * type, content and analysis with their URLs, a title, counters, weights, two time values and a
 * preview. Each member has only a plain getter and setter, and none touches another member's
 * field. The field set matches AnswerDetailsBeans.DataBean except for its is_fav, fav_id and
 * is_praise. Counts, weights and times are all strings, so any arithmetic or ordering is left to
 * the caller.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class AnCollSubBeans {
    private String id;
    private String item_type;
    private String question_type;
    private String content;
    /**
     * The counters are strings, so sorting them without parsing gives text order. For example,
     * "9".compareTo("12") is positive, so "9" sorts after "12". Callers must parse them and handle
     * null or non-numeric values.
     */
    private String qaol_id, content_url, title, coment_count, fav_count, praise_count, view_count;
    /**
     * The weights and time values are kept in whatever string form the setter receives. Nothing
     * here parses or normalises them, so comparing two times only works if both share one format.
     */
    private String analysis, analysis_url, manual_weight, hot_weight, static_time, update_time, content_preview;

    /**
     * No getter in this class supplies a default: an unset field reads as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQaol_id() {
        return qaol_id;
    }

    public void setQaol_id(String qaol_id) {
        this.qaol_id = qaol_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getAnalysis_url() {
        return analysis_url;
    }

    public void setAnalysis_url(String analysis_url) {
        this.analysis_url = analysis_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComent_count() {
        return coment_count;
    }

    public void setComent_count(String coment_count) {
        this.coment_count = coment_count;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getManual_weight() {
        return manual_weight;
    }

    public void setManual_weight(String manual_weight) {
        this.manual_weight = manual_weight;
    }

    public String getHot_weight() {
        return hot_weight;
    }

    public void setHot_weight(String hot_weight) {
        this.hot_weight = hot_weight;
    }

    public String getStatic_time() {
        return static_time;
    }

    public void setStatic_time(String static_time) {
        this.static_time = static_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getContent_preview() {
        return content_preview;
    }

    public void setContent_preview(String content_preview) {
        this.content_preview = content_preview;
    }
}
