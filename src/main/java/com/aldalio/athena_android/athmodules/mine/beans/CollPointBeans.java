/*
 * Stores one collected point entry as ids, two ordering values, type and type_string, content,
 * fav_id, show_status and two source identifiers. Each field has only a getter and setter. No
 * getter defaults a null, and no setter checks its input.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/**
 * 类描述：　考点的id，考点名称，知识树标志，对应的课程id，
 */
public class CollPointBeans {
    /**
     * the_order is a string, while orders is a separate int. Nothing here keeps the two in step,
     * so a caller sorting entries must pick one.
     */
    private String id, list_id, the_order, type, type_string;
    private String content,fav_id,show_status;
    /**
     * Reads 0 when never set, so an entry without an order sorts before one with order 1.
     */
    private int orders;
    /**
     * Nothing in this class enforces the requirement stated here. Both getters return null if the
     * fields were never set, so callers must check before sending them on.
     */
    private String source_id,source_module_id;//两个参数是标识，必须要传回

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

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_module_id() {
        return source_module_id;
    }

    public void setSource_module_id(String source_module_id) {
        this.source_module_id = source_module_id;
    }
}
