/*
 * Data holder for one question's analysis: its order, result, user score, counts for options A to
 * F, total count, error count, answer, duration, type and question id. Every field is a String
 * with a plain getter and setter, and no setter checks or converts its value.
 */
package com.aldalio.athena_android.other.modeltest.beans;

public class AnalyzeBeans {

    /**
     * orders is text here, so it compares with cell labels as a string without conversion.
     */
    private String orders;
    private String result;
    private String user_score;
    /**
     * The option counts are strings, so a caller must parse them before any arithmetic; each is
     * null until set.
     */
    private String a_count;
    private String b_count;
    private String c_count;
    private String d_count;
    private String e_count;
    private String f_count;
    private String answer;
    private String duration;
    private String type;
    private String question_id;
    /**
     * count and error_count follow the same rule: strings, null until set.
     */
    private String count;
    private String error_count;

    public String getA_count() {
        return a_count;
    }

    public void setA_count(String a_count) {
        this.a_count = a_count;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getB_count() {
        return b_count;
    }

    public void setB_count(String b_count) {
        this.b_count = b_count;
    }

    public String getC_count() {
        return c_count;
    }

    public void setC_count(String c_count) {
        this.c_count = c_count;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getD_count() {
        return d_count;
    }

    public void setD_count(String d_count) {
        this.d_count = d_count;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getE_count() {
        return e_count;
    }

    public void setE_count(String e_count) {
        this.e_count = e_count;
    }

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }

    public String getF_count() {
        return f_count;
    }

    public void setF_count(String f_count) {
        this.f_count = f_count;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }
}
