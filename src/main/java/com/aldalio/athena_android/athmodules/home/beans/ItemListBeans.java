/*
 * Adds two string ids, pid and question_id, to everything QuestionListItemBeans carries, so a
 * sub-question can stand wherever that base type is expected.
 */
package com.aldalio.athena_android.athmodules.home.beans;

/** One sub-question of a material question (item_list value). */
public class ItemListBeans extends QuestionListItemBeans {
    private String pid;
    private String question_id;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
