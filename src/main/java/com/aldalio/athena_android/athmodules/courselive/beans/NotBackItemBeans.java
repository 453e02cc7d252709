/*
 * Holds one item's fields as plain strings and is Serializable, so it can go through Java
 * serialization; setters store values and getters return them unchanged, null when never set.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.io.Serializable;

public class NotBackItemBeans implements Serializable {

    private String id;
    private String list_id;
    /**
     * the_order is a String, so sorting by it as text puts "10" before "9" unless callers parse
     * it.
     */
    private String the_order;
    private String type;
    private String type_string;
    private String content;
    /**
     * show_status is a String, so any check on it is a string comparison.
     */
    private String show_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getThe_order() {
        return the_order;
    }

    public void setThe_order(String the_order) {
        this.the_order = the_order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }
}
