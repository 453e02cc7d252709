/*
 * Stores a question as text pieces: the stem and the analysis are lists of TitleBean pieces, each
 * with a type and a content string, and the options sit in six lists, one per letter from a to f.
 * The answer is a single String, and the analysis exists in three independent forms, none derived
 * from another. Every class here is Serializable, so a question and all its pieces serialize
 * together; none declares a serialVersionUID, so changing a field changes the derived one.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.io.Serializable;
import java.util.List;

/**
 * What every question of the question JSON carries: its stem, options, answer and analysis.
 * The question beans add their order (orders) in the type their callers read it in.
 */
public class QuestionBodyBeans implements Serializable {
    private String id;
    private String type;
    private String answer;
    private List<TitleBean> title;
    /**
     * Each option list is null until set; a question with fewer options has its later lists null
     * or empty, so callers check before iterating.
     */
    private List<ItemABean> item_a;
    private List<ItemBBean> item_b;
    private List<ItemCBean> item_c;
    private List<ItemDBean> item_d;
    private List<ItemEBean> item_e;
    private List<ItemFBean> item_f;
    /**
     * analysis, rich_analysis and rich_analysis_file are stored apart and never kept in step, so a
     * question may carry any mix of them.
     */
    private List<AnalysisBean> analysis;
    private String rich_analysis;
    private String rich_analysis_file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<TitleBean> getTitle() {
        return title;
    }

    public void setTitle(List<TitleBean> title) {
        this.title = title;
    }

    public List<ItemABean> getItem_a() {
        return item_a;
    }

    public void setItem_a(List<ItemABean> item_a) {
        this.item_a = item_a;
    }

    public List<ItemBBean> getItem_b() {
        return item_b;
    }

    public void setItem_b(List<ItemBBean> item_b) {
        this.item_b = item_b;
    }

    public List<ItemCBean> getItem_c() {
        return item_c;
    }

    public void setItem_c(List<ItemCBean> item_c) {
        this.item_c = item_c;
    }

    public List<ItemDBean> getItem_d() {
        return item_d;
    }

    public void setItem_d(List<ItemDBean> item_d) {
        this.item_d = item_d;
    }

    public List<ItemEBean> getItem_e() {
        return item_e;
    }

    public void setItem_e(List<ItemEBean> item_e) {
        this.item_e = item_e;
    }

    public List<ItemFBean> getItem_f() {
        return item_f;
    }

    public void setItem_f(List<ItemFBean> item_f) {
        this.item_f = item_f;
    }

    public List<AnalysisBean> getAnalysis() {
        return analysis;
    }

    public void setAnalysis(List<AnalysisBean> analysis) {
        this.analysis = analysis;
    }

    public String getRich_analysis() {
        return rich_analysis;
    }

    public void setRich_analysis(String rich_analysis) {
        this.rich_analysis = rich_analysis;
    }

    public String getRich_analysis_file() {
        return rich_analysis_file;
    }

    public void setRich_analysis_file(String rich_analysis_file) {
        this.rich_analysis_file = rich_analysis_file;
    }

    /**
     * The base piece type; all seven subclasses below inherit its two fields and its Serializable.
     */
    public static class TitleBean implements Serializable {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Adds nothing; the letter classes exist only so each list has its own element type, and since
     * each is a TitleBean, code written for TitleBean handles every one of them.
     */
    public static class ItemABean extends TitleBean {
    }

    public static class ItemBBean extends TitleBean {
    }

    public static class ItemCBean extends TitleBean {
    }

    public static class ItemDBean extends TitleBean {
    }

    public static class ItemEBean extends TitleBean {
    }

    public static class ItemFBean extends TitleBean {
    }

    public static class AnalysisBean extends TitleBean {
    }
}
