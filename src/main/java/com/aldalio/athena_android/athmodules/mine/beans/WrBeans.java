package com.aldalio.athena_android.athmodules.mine.beans;

/** The last answer recorded for a wrong question. */
public class WrBeans {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
