/*
 * Pairs a question id with the question type and the answer the user gave, all as strings, so that
 * an earlier answer can be matched back to its question by id.
 */
package com.aldalio.athena_android.other.modeltest.beans;

/** One answer the user gave earlier (records of a paper). */
public class RecordBeans {
    private String question_id;
    private String type;
    private String answer;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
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
}
