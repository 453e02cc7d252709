/*
 * Holds one string, num, and getNum returns "" in place of null.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class WrongRemoveBean {

    private String num;

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
