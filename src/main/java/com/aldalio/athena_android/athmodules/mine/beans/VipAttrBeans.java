/*
 * A plain pair of strings, an option's id and its name, filled by name from the JSON keys id and
 * name.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** One option of a VIP attribute (attrs_dict). */
public class VipAttrBeans {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
