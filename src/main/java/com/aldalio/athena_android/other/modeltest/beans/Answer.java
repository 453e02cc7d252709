/*
 * Data holder for one answering session on a paper: paper id, begin time, last orders, did count,
 * last item orders, duration, ritht_count, error count and answers. The nested AnswersBean holds a
 * single question's entry. Every field is a String, and each accessor stores or returns the value
 * as it is.
 */
package com.aldalio.athena_android.other.modeltest.beans;

public class Answer {

    private String paper_id;
    private String begin_time;
    private String last_orders;
    /**
     * Counts here are strings; a caller must parse them before adding or comparing them as
     * numbers.
     */
    private String did_count;
    private String last_item_orders;
    private String duration;
    private String ritht_count;
    private String error_count;
    /**
     * answers is one String, not a list of AnswersBean; this class does no conversion between the
     * two.
     */
    private String answers;


    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getDid_count() {
        return did_count;
    }

    public void setDid_count(String did_count) {
        this.did_count = did_count;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }

    public String getLast_item_orders() {
        return last_item_orders;
    }

    public void setLast_item_orders(String last_item_orders) {
        this.last_item_orders = last_item_orders;
    }

    public String getLast_orders() {
        return last_orders;
    }

    public void setLast_orders(String last_orders) {
        this.last_orders = last_orders;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getRitht_count() {
        return ritht_count;
    }

    public void setRitht_count(String ritht_count) {
        this.ritht_count = ritht_count;
    }

    /**
     * Static nested class, so an instance can be made without an Answer; it has accessors for
     * answer, question_id and type.
     */
    public static class AnswersBean {

        private String question_id;
        private String orders;
        private String answer;
        private String type;
        private String duration;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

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
    }
}
