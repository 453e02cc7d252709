/*
 * Maps one row of the ORMLite table "storage", with each annotated field as a column. The row ties
 * an answer and the time spent on it to a question, by id and by position.
 */
package com.aldalio.athena_android.other.modeltest.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** One answer given while doing a question set, kept on the device until the set is handed in. */
@DatabaseTable(tableName = "storage")
public class StorageBeans {
    /**
     * ORMLite assigns the id on insert, so a new object holds 0 until it is saved. No getter or
     * setter exposes the id here.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The question's position is an int. bigorders below is a string with a getter but no setter,
     * so outside this class only ORMLite fills it, when it reads a row.
     */
    @DatabaseField
    private int orders;
    @DatabaseField
    private String bigorders;
    @DatabaseField
    private String question_id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String answer;
    /**
     * The time spent as an int; a new object holds 0 until setDuration runs.
     */
    @DatabaseField
    private int duration;
    /**
     * Columns a to f are six free string columns, each null until its setter runs.
     */
    @DatabaseField
    private String a;
    @DatabaseField
    private String b;
    @DatabaseField
    private String c;
    @DatabaseField
    private String d;
    @DatabaseField
    private String e;
    @DatabaseField
    private String f;

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getBigorders() {
        return bigorders;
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }
}
